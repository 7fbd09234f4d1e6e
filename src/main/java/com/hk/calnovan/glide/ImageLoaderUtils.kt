/*
 * Loads the picture at url into imageView through Glide with default options.
 */
package com.hk.calnovan.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoaderUtils {

    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }
}
