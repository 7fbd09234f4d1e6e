/*
 * Abstraction over image loading. Every display method takes placeholder and error resource ids,
 * and some variants take a circle-crop flag. Because it extends Serializable, implementations can
 * be placed where serialization is required.
 */
package com.hk.velrelor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView, int placeholder, int error, boolean isCircle);

    /**
     * Variant that reports load progress through the listener instead of taking a circle flag.
     */
    void displayImage(Context context, String path, ImageView imageView, int placeholder, int error, GlideImageLoader.LoadListener listener);

    void displayImageByUrl(Context context, String path, ImageView imageView, int placeholder, int error, boolean isCircle);

    void clearMemoryCache();
    void clearRequest(View view);
    /**
     * Fetches the image at imageUrl without binding it to a view and reports through the listener.
     */
    void downloadImage(Context applicationContext, String imageUrl, GlideImageLoader.LoadListener listener);
}
