/*
 * Moves an EditText's cursor to the end of its current text.
 */
package com.hk.calnovan;

import android.widget.EditText;

public class EditUtil {
    public static void setSelection(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
