/*
 * Switches an EditText between showing its text as plain characters and masking it as a password
 * by swapping its transformation method.
 */
package com.hk.calnovan

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText

object PassEditUtil {

    fun setPassShow(intput: EditText, show: Boolean) {
        if (show) {
            intput.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            intput.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }
}
