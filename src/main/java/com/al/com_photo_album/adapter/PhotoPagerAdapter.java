/*
 * Shows one picture per ViewPager page, building a new ImageView for each position with the
 * picture path as its tag and loading it through ImageLoadTask. Pages are added to and removed
 * from the container directly.
 */
package com.al.com_photo_album.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.al.common.util.image.ImageLoadTask;

import java.util.List;
import java.util.Map;

public class PhotoPagerAdapter extends PagerAdapter {
	private Context context;
	private List items;

	public PhotoPagerAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	// POSITION_NONE: pages are always rebuilt on data change
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setTag(((Map) this.items.get(position)).get("picture"));
		new ImageLoadTask(context, true).execute(new ImageView[] { image });
		// The view is returned as the page key, which is why isViewFromObject compares by
		// identity.
		container.addView(image);
		return image;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		return items.size();
	}
}
