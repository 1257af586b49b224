/*
 * Base PagerAdapter that passes views removed by ViewPager to a ViewRecycler and offers them back
 * as convertView when new pages are created, so subclasses implement only getView. Each page
 * object is the View itself, which is why isViewFromObject compares identity.
 */
package com.al.index.widget.scrollpage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

	private final ViewRecycler recycler;

	public RecyclingPagerAdapter() {
		this(new ViewRecycler());
	}

	RecyclingPagerAdapter(ViewRecycler viewRecycler) {
		this.recycler = viewRecycler;
		// getViewTypeCount is called from the constructor, so an override runs before subclass
		// fields are initialized and must not depend on them.
		this.recycler.setViewTypeCount(getViewTypeCount());
	}

	public int getItemViewType(int position) {
		return 0;
	}

	public abstract View getView(int position, View convertView, ViewGroup container);

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {

		int viewType = getItemViewType(position);

		View view = null;

		// A view type of -1 takes a position out of recycling, both here and in destroyItem.
		if (viewType != -1) {
			view = recycler.getScrapView(position, viewType);
		}
		view = getView(position, view, container);
		container.addView(view);
		view.setId(position);
		return view;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		int viewType = getItemViewType(position);
		if (viewType != -1) {
			recycler.addScrapView(view, position, viewType);
		}
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void notifyDataSetChanged() {
		// Active views are moved to scrap before ViewPager re-queries its items.
		recycler.scrapActiveViews();
		super.notifyDataSetChanged();
	}

	public int getViewTypeCount() {
		return 1;
	}

}
