/*
 * Wraps an AlertDialog.Builder. The left button is the builder's negative button and the right one
 * its positive button, and show creates and displays the dialog in one call.
 */
package com.hk.zalrefen.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A message with a left and a right button; each setter returns this for chaining.
 */
class NormalMsgDialog(context: Context) {

    private val builder = AlertDialog.Builder(context)

    fun setMessage(message: String): NormalMsgDialog {
        builder.setMessage(message)
        return this
    }

    fun setLeftButtonInfo(text: String, listener: DialogInterface.OnClickListener): NormalMsgDialog {
        builder.setNegativeButton(text, listener)
        return this
    }

    fun setRightButtonInfo(text: String, listener: DialogInterface.OnClickListener): NormalMsgDialog {
        builder.setPositiveButton(text, listener)
        return this
    }

    /**
     * Each call creates a new dialog from the same builder, so two calls show two dialogs.
     */
    fun show(): AlertDialog = builder.show()
}
