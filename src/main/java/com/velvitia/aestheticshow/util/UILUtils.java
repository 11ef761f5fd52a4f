/*
 * Every call goes through the shared ImageLoader singleton with options from options(defaultRes),
 * so one resource serves while loading, for an empty url and on failure, and pictures are cached
 * in memory and on disk. The two list overloads pass the loading and progress listeners through;
 * one also rounds corners. displayImage always uses the large loading drawable as its default
 * picture.
 */
package com.velvitia.aestheticshow.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Image display on Universal Image Loader, which the application initialises once; the
 * default picture shows while loading and on failure.
 */
public class UILUtils {

    /**
     * Returns the builder unbuilt so a caller can add a displayer before build(); a new builder
     * per call keeps callers from sharing settings.
     */
    private static DisplayImageOptions.Builder options(int defaultRes) {
        return new DisplayImageOptions.Builder().showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes)
                .cacheInMemory(true).cacheOnDisk(true);
    }

    public static void displayImageList(String url, ImageView imageView, int defaultRes,
            SimpleImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        ImageLoader.getInstance().displayImage(url, imageView, options(defaultRes).build(),
                listener, progressListener);
    }

    public static void displayImageList(String url, ImageView imageView, int defaultRes,
            SimpleImageLoadingListener listener, ImageLoadingProgressListener progressListener,
            int cornerRadius) {
        // RoundedBitmapDisplayer takes the corner radius in pixels.
        ImageLoader.getInstance().displayImage(url, imageView, options(defaultRes)
                .displayer(new RoundedBitmapDisplayer(cornerRadius)).build(), listener,
                progressListener);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView,
                options(com.lorvalin.NJJ.R.drawable.ic_loading_large).build());
    }

    public static void displayImageLogo(Context context, String url, ImageView imageView,
            int defaultRes) {
        ImageLoader.getInstance().displayImage(url, imageView, options(defaultRes).build());
    }
}
