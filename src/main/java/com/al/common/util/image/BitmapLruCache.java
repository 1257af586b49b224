/*
 * LRU cache of Drawables keyed by path, where each entry's size is its bitmap's byte count, so the
 * maximum size given to the constructor is in bytes. The untyped overrides cast their arguments
 * and forward to the typed methods.
 */
package com.al.common.util.image;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache
{

    // 计算每个缓存项占用的字节数
    protected int bitmapSize(String key, Drawable drawable)
    {
        // A null value counts as zero bytes; a value that is not a BitmapDrawable throws
        // ClassCastException.
        return drawable != null ? ImageMemoryCache.sizeOf(((BitmapDrawable)drawable).getBitmap()) : 0;
    }

    /**
     * Removal hook that takes no action.
     */
    protected void onEntryRemoved(boolean evicted, String key, Drawable oldValue, Drawable newValue)
    {
    }

    BitmapLruCache(int size)
    {
        super(size);
    }

	@Override                                                             
	protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {                                
		onEntryRemoved(evicted, (String)key, (Drawable)oldValue, (Drawable)newValue);
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		return bitmapSize((String)key, (Drawable)value);
	}
}
