/*
 * A spinner dialog that back and outside touches cannot cancel.
 */
package com.hk.zalrefen.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * Shown while a request runs.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
