/*
 * Opens ImageActivity with a URL list and a start index clamped into the list's range.
 */
package com.hk.selviro

import android.content.Context
import android.content.Intent

object ImageActivityUtil {
    fun start(context: Context, url: ArrayList<String>, position: Int) {
        var pos = 0
        // For example, -1 becomes 0 and 7 with three URLs becomes 2; an empty list yields -1 for
        // any non-negative position.
        if (position < 0) {
            pos = 0
        } else if (position > url.size - 1) {
            pos = url.size - 1
        } else {
            pos = position
        }

        val intent = Intent(context, ImageActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("position", pos)
        context.startActivity(intent)
    }
}
