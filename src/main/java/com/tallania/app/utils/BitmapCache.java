/*
 * In-memory LRU store of decoded bitmaps, which Volley's ImageLoader reads and fills under the
 * keys it supplies.
 */
package com.tallania.app.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley ImageLoader的内存缓存
 */
class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    BitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Entries are weighed in bytes, so maxSize is a byte count. A 100x100 ARGB_8888 bitmap
        // weighs 400 x 100 = 40000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
