/*
 * Loads an image for an ImageView through AsyncTask, trying the memory cache, then the disk cache,
 * then a download, and copies what it finds into the faster caches. The view's tag holds the image
 * path. doInBackground records that tag and loads the image. onPostExecute draws the result only
 * if the tag is still the same, so a view reused for another image is not overwritten with a stale
 * one.
 */
package com.al.common.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.app.R;

public class ImageLoadTask extends AsyncTask {

    private ImageView imageView;
    private Object loadedTag;
    private boolean fade;
    private Context context;

    public ImageLoadTask(Context context, boolean fade) {
        this.context = context;
        this.fade = fade;
    }

    // 内存->SD->Download
    public static Drawable loadDrawable(String url) {
        // Static, so it can be called without a task; it returns null when all three sources fail,
        // and nothing is cached in that case.
        Drawable drawable = null;
        drawable = ImageMemoryCache.getInstance().get(url);
        if (drawable == null) {
            System.out.println("内存没有");
            DiskImageCache diskcache = new DiskImageCache();
            Bitmap bm = diskcache.get(url);
            if (bm != null) {
                drawable = new BitmapDrawable(bm);
            } else {
                drawable = null;
            }
            if (drawable == null) {
                System.out.println("SD卡也没有");
                // The path is appended to the host taken from the system property app.imagesHost,
                // or to the built-in default when the property is unset.
                bm = ImageDownloader.download(System.getProperty("app.imagesHost", "http://www.images.example") + url);
                if (bm != null) {
                    drawable = new BitmapDrawable(bm);
                } else {
                    System.out.println("服务器获取也失败");
                    drawable = null;
                }
                // A downloaded image is written to both disk and memory, while a disk hit is only
                // copied into memory.
                if (drawable != null) {
                    // 放入硬盘缓存中
                    diskcache.put(bm, url);
                    // 放入内存缓存中
                    ImageMemoryCache.getInstance().put(url, drawable);
                }
            } else {
                // 硬盘里有、内存里没有时，把硬盘的数据放入内存
                ImageMemoryCache.getInstance().put(url, drawable);
            }
        }
        return drawable;
    }

    // 绘制图片和动画
    private void setDrawable(ImageView imageView, Drawable drawable, boolean fade) {
        if (fade) {
            // Cross-fades from a transparent layer to the image over 100 ms.
            final TransitionDrawable td = new TransitionDrawable(new Drawable[] { new ColorDrawable(android.graphics.Color.TRANSPARENT), drawable });
            td.setCrossFadeEnabled(true);
            imageView.setImageDrawable(td);
            td.startTransition(100);
        } else
            imageView.setImageDrawable(drawable);
    }

    protected Drawable loadInBackground(ImageView... imageViews) {

        imageView = imageViews[0];
        loadedTag = imageView.getTag();
        Drawable drawable = null;
        // A missing tag, or one of 20 characters or fewer after trimming, loads nothing, so the
        // default image is shown if the tag stays the same.
        if (imageView.getTag() != null && imageView.getTag().toString().trim().length() > 20) {
            drawable = ImageLoadTask.loadDrawable(imageView.getTag().toString());
        }
        return drawable;

    }

    protected void applyDrawable(Drawable drawable) {

        Object tag = imageView.getTag();
        // Null-safe on both sides; a changed tag means the view now shows another path, so the
        // result is discarded.
        if (tag == null ? loadedTag != null : !tag.equals(loadedTag)) {
            imageView = null;
            return;
        }
        if (drawable != null) {
            setDrawable(imageView, drawable, fade);
            // Clearing imageView after each outcome keeps the finished task from holding the view.
            imageView = null;

        } else {
            imageView.setImageResource(R.drawable.pro_default);
            imageView = null;
        }

    }

    @Override
    protected Object doInBackground(Object... params) {
        // The first element of the arguments is the target view; any others are ignored.
        return loadInBackground((ImageView[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyDrawable((Drawable) result);
    }
}
