/*
 * Implements ImageLoader with Glide. Each display method builds its request through the private
 * load, which binds Glide to the context and applies the given RequestOptions to the path. The
 * methods differ in their options (placeholder and error resources, an optional circle crop, or a
 * fixed override size) and in their target. The listener variant wraps a DrawableImageViewTarget,
 * so the ImageView gets the picture before the listener hears of it. downloadImage fetches a File
 * into a CustomTarget that only reports to the listener.
 */
package com.hk.velrelor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * ImageLoader on Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView, int placeholder, int error, boolean isCircle) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        // circleCrop returns the options with the crop added, so the placeholder and error set
        // above are kept.
        load(context, path, isCircle ? options.circleCrop() : options).into(imageView);
    }

    @Override
    public void displayImage(Context context, String path, ImageView imageView, int placeholder, int error, LoadListener listener) {
        load(context, path, new RequestOptions().placeholder(placeholder).error(error))
                .into(new DrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Calling super first puts the drawable on the view before the listener
                        // runs.
                        super.onResourceReady(resource, transition);
                        listener.onSuccess(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        listener.onFail();
                    }
                });
    }

    /**
     * Loads the picture at width by height pixels, as HomeActivity's header asks.
     */
    @Override
    public void displayImageByUrl(Context context, String path, ImageView imageView, int width, int height, boolean isCircle) {
        RequestOptions options = new RequestOptions().override(width, height);
        load(context, path, isCircle ? options.circleCrop() : options).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Glide.get needs a context: the app's, through the one Glide was first given
        Glide.get(com.blankj.utilcode.util.Utils.getApp()).clearMemory();
    }

    @Override
    public void clearRequest(View view) {
        // Glide.with(view) finds the request bound to that view, so clear cancels a load still
        // running into it and frees its resource.
        Glide.with(view).clear(view);
    }

    @Override
    public void downloadImage(Context applicationContext, String imageUrl, LoadListener listener) {
        Glide.with(applicationContext).download(imageUrl).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                listener.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onFail();
            }

            // Nothing to release here: no view holds the downloaded File.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Shared by the display methods so every request is built in the same order: context, then
     * path, then options.
     */
    private RequestBuilder<Drawable> load(Context context, String path, RequestOptions options) {
        return Glide.with(context).load(path).apply(options);
    }

    /**
     * The outcome of a load: the picture (a Drawable, or the File of a download), or a failure.
     */
    public interface LoadListener {
        void onSuccess(Object resource);

        void onFail();
    }
}
