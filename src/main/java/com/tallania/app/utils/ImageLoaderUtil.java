/*
 * Wraps the Universal Image Loader singleton for chat images. Every public call goes through
 * getLoader, which sets up the shared loader and the shared display options the first time either
 * is needed. loadImage hands a decoded bitmap of the requested size to the caller's listener.
 * displayImage puts the image straight into an ImageView and drives a ProgressBar through
 * ProgressLoadingListener.
 */
package com.tallania.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 聊天图片加载（Universal Image Loader）
 */
public class ImageLoaderUtil {

    /**
     * Created lazily by getLoader and used by both public methods; it stays null until getLoader
     * has run once.
     */
    private static DisplayImageOptions options;

    private static ImageLoader getLoader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            // The application context is used, so the process-wide loader is never configured with
            // a caller's Activity; the isInited check makes this run once per process.
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        if (options == null) {
            // RGB_565 stores two bytes per pixel instead of four, which halves bitmap memory but
            // drops alpha; images are also cached in memory and on disk and rotated by their EXIF
            // data.
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return loader;
    }

    /** 加载缩略图，结果交给listener */
    public static void loadImage(Context context, String uri, ImageSize size, ImageLoadingListener listener) {
        getLoader(context).loadImage(uri, size, options, listener);
    }

    /** 显示大图，加载期间显示进度条 */
    public static void displayImage(Context context, ImageView imageView, ProgressBar progressBar, String uri) {
        ImageLoader loader = getLoader(context);
        loader.displayImage(uri, imageView, options, new ProgressLoadingListener(progressBar));
    }
}
