/*
 * Loads an image for an ImageView off the UI thread, using the view's tag as the source. It checks
 * a shared in-memory LRU cache first, then a file under cache_img named after the last path
 * segment, and finally downloads an http URL into that file and decodes it. On the UI thread, the
 * image is shown only if the view's tag still equals the tag read when loading began, so a
 * recycled row never shows another row's picture. A null result shows the default product picture.
 */
package com.al.index.image;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.app.R;
import com.app.common.util.FileUtil;
import com.app.common.util.LruMemoryCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * This task is used to load and cache images to the ImageView
 */
public class ImageLoadTask extends AsyncTask {

	/**
	 * This static cache is shared by every task instance, is keyed by the tag string, and has its
	 * capacity set to 100.
	 */
	public static final LruMemoryCache memoryCache = new LruMemoryCache();

	static {
		memoryCache.setCapacity(100);
	}

	private ImageView target;

	/**
	 * The tag at load time, compared in showDrawable to detect that the view was bound to another
	 * row in the meantime.
	 */
	private Object loadedTag;

	@Override
	protected Object doInBackground(Object... objects) {
		// Callers pass one ImageView, alone or in an ImageView array.
		return loadDrawable((ImageView) objects[0]);
	}

	protected Drawable loadDrawable(ImageView... target) {
		Drawable image = null;

		this.target = target[0];
		this.loadedTag = this.target.getTag();
		if (this.target.getTag() != null) {
			
			// A memory hit returns at once, without touching the disk or the network.
			if(memoryCache.get(this.target.getTag().toString())!=null){
				image = (Drawable) memoryCache.get(this.target.getTag().toString());
				if(image!=null){
					return image;
				}
				
			}
			try {
				// A slash is inserted before "photoalbum". The text from the last slash onward,
				// for example "/b.jpg", becomes the cache file name, so two URLs ending in the
				// same segment share one file.
				String imgurl =this.target.getTag().toString().replace("photoalbum", "/photoalbum");
				File f = new File(FileUtil.getCachePath("cache_img/" + imgurl.substring(imgurl.lastIndexOf("/"))));
				if (f.exists()) {
					FileInputStream fileInput = new FileInputStream(f);
					try {
						image = Drawable.createFromStream(fileInput, "file");
					} finally {
						fileInput.close();
					}
					memoryCache.put(this.target.getTag().toString(), image);
					return image;
				} else {
					if (URLUtil.isHttpUrl(this.target.getTag().toString())) {
						HttpURLConnection connection = (HttpURLConnection) new URL(
								imgurl).openConnection();
						try {
							connection.setDoInput(true);
							connection.connect();
							InputStream input = connection.getInputStream();
							try {
								// The response is written straight into the cache file, so the
								// next load of this name is served from disk.
								org.apache.commons.io.FileUtils.copyInputStreamToFile(input, f);
							} catch (java.io.IOException e) {
								// A partial file would be decoded from the cache on every later load.
								f.delete();
								throw e;
							} finally {
								input.close();
							}
						} finally {
							connection.disconnect();
						}
						FileInputStream fileInput = new FileInputStream(f);
						try {
							image = Drawable.createFromStream(fileInput, "src");
						} finally {
							fileInput.close();
						}
						memoryCache.put(this.target.getTag().toString(), image);
						return image;
					}
				}
			} catch (Exception e) {
				// Any IO or decode failure returns null, which showDrawable turns into the default
				// picture.
				return null;
			}
		}
		// Reached with null when the tag is null, or when it is neither cached nor an http URL.
		return image;
	}

	@Override
	protected void onPostExecute(Object result) {
		showDrawable((Drawable) result);
	}

	protected void showDrawable(Drawable image) {
		Object tag = target.getTag();
		// Example: a row is recycled from tag A to tag B while A is still loading. B differs from
		// loadedTag A, so A's image is dropped and B's own task sets the view.
		if (tag == null ? loadedTag != null : !tag.equals(loadedTag)) {
			// target is set to null on every path, so the finished task keeps no reference to the
			// view.
			target = null;
			return;
		}
		if (image != null) {
			target.setImageDrawable(image);
			target = null;
		} else {
			target.setImageResource(R.drawable.pro_default);
			target = null;
		}
	}
}
