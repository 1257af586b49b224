/*
 * Process-wide memory cache of Drawables keyed by image path, backed by a BitmapLruCache that the
 * first get or put creates. Reads and writes lock on that cache object.
 */
package com.al.common.util.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.util.LruCache;

public class ImageMemoryCache {

    private static LruCache memoryCache;
    private static int cacheSize;

    public static int sizeOf(Bitmap value) {
        if (Build.VERSION.SDK_INT >= 12) {
            // Either branch gives 40000 for a 100x100 ARGB_8888 bitmap: 400 bytes per row times
            // 100 rows.
            return value.getByteCount();
        } else {
            return value.getRowBytes() * value.getHeight();
        }
    }

    private static final ImageMemoryCache instance = new ImageMemoryCache();

    public static ImageMemoryCache getInstance() {
        return instance;
    }

    public static void initCache() {
        if (memoryCache == null) {
            // 取最大可用内存的1/8作为缓存大小
            cacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
            memoryCache = new BitmapLruCache(cacheSize);
        }
    }

    public Drawable get(String url) {
        initCache();
        synchronized (memoryCache) {
            // 拿到里面缓存的drawable对象
            Drawable drawable = (Drawable) memoryCache.get(url);
            if (drawable != null) {
                // 按照LRU原则删除原来的
                memoryCache.remove(url);
                // 添加到最前
                memoryCache.put(url, drawable);
            }
            return drawable;
        }

    }

    public void put(String url, Drawable drawable) {
        initCache();
        if (drawable != null) {
            synchronized (memoryCache) {
                Drawable memDrawable = (Drawable) memoryCache.get(url);
                // An existing entry is kept, so a second put for the same path does not replace
                // it.
                if (memDrawable == null) {
                    memoryCache.put(url, drawable);
                }
            }
        }
    }

}
