package com.lorlerex.app.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * ImageCache backed by an LruCache
 */

public class BitmapCache implements ImageLoader.ImageCache {
    /**
     * Cache size: 1/8 of the app's max memory, in bytes
     */
    private int cacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
    /**
     * LruCache <key, value>
     */
    private LruCache<String, Bitmap> cache;

    public BitmapCache() {
        // Sizes are in bytes because sizeOf returns byte counts, so the limit is one eighth of the
        // max heap. A 256 MB heap gives 268435456 / 8 = 33554432 bytes, or 32 MB.
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return bitmapSize(key, value);
            }

            /**
             * Size of a bitmap in bytes
             */
            protected int bitmapSize(String key, Bitmap value) {
                // Row stride times height. For example, a 100x50 ARGB_8888 bitmap usually takes
                // 400 * 50 = 20000 bytes.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    /**
     * LruCache getBitmap by Url
     *
     * @param url image url
     * @return cached bitmap or null
     */
    @Override
    public Bitmap getBitmap(String url) {
        return this.cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        this.cache.put(url, bitmap);
    }

}
