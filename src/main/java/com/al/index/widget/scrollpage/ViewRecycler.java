/*
 * Keeps detached page views in per-type SparseArrays keyed by position so adapters can reuse them.
 * addScrapView files a view on removal and getScrapView takes one back, preferring the same
 * position. setViewTypeCount must run first, because it creates the arrays that the other methods
 * index into.
 */
package com.al.index.widget.scrollpage;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {

	private View[] activeViews = new View[0];
	private int[] activeViewPositions = new int[0];

	private SparseArray[] scrapArrays;
	private SparseArray currentScrapArray;
	private int viewTypeCount;

	// 优先取出该位置缓存的View，否则取出最后一个
	static View findScrapView(SparseArray scrapViews, int position) {
		// SparseArray keeps its keys sorted, so the fallback returns the largest position: with
		// scraps at 2, 5 and 9 and position 4 requested, the view at 9 is removed and returned.
		int size = scrapViews.size();
		if (size > 0) {
			View scrap;
			for (int i = 0; i < size; i++) {
				int key = scrapViews.keyAt(i);
				scrap = (View) scrapViews.get(key);
				if (key == position) {
					scrapViews.remove(key);
					return scrap;
				}
			}
			int last = size - 1;
			scrap = (View) scrapViews.valueAt(last);
			scrapViews.remove(scrapViews.keyAt(last));
			return scrap;
		}
		return null;
	}

	/**
	 * Cuts each type's scrap array down to the length of activeViews, removing from the highest
	 * key downward; 5 scraps against 3 active slots drop the two largest positions, and fewer
	 * scraps than slots remove nothing.
	 */
	private void trimToActiveCount() {
		int maxViews = this.activeViews.length;
		int typeCount = this.viewTypeCount;
		SparseArray[] scraps = this.scrapArrays;
		for (int type = 0;; type++) {
			if (type >= typeCount) {
				return;
			}
			SparseArray scrapViews = scraps[type];
			int extras = scrapViews.size() - maxViews;
			int lastIndex = -1 + scrapViews.size();
			for (int i = 0; i < extras; i++) {
				scrapViews.remove(scrapViews.keyAt(lastIndex));
				lastIndex--;
			}
		}
	}

	View getScrapView(int position, int viewType) {

		// With a single type the viewType argument is ignored; otherwise an out-of-range type
		// returns null and the adapter builds a fresh view.
		if (this.viewTypeCount == 1)
			return findScrapView(this.currentScrapArray, position);

		if ((viewType < 0) || (viewType >= this.scrapArrays.length)) {
			return null;
		}

		return findScrapView(this.scrapArrays[viewType], position);
	}

	/**
	 * Moves each non-null active view into the scrap array for its recorded type, keyed by its
	 * slot index, resets the slot to null and -1, then trims. Views with a negative type are
	 * dropped rather than scrapped.
	 */
	void scrapActiveViews() {
		View[] views = this.activeViews;
		int[] viewTypes = this.activeViewPositions;
		int typeCount = viewTypeCount;
		boolean multipleScraps = false;
		if (typeCount > 1) {
			multipleScraps = true;
		}

		SparseArray currentScrap = this.currentScrapArray;
		int lastIndex = -1 + views.length;
		for (int i = lastIndex; i >= 0; i--) {
			SparseArray scrapViews;
			View view = views[i];

			if (view == null)
				continue;

			int viewType = viewTypes[i];
			views[i] = null;
			viewTypes[i] = -1;

			if (!isViewTypeValid(viewType))
				continue;

			if (multipleScraps) {
				scrapViews = this.scrapArrays[viewType];
			} else {
				scrapViews = currentScrap;
			}
			scrapViews.put(i, view);
			// setAccessibilityDelegate exists only from API level 14, hence the version check.
			if (Build.VERSION.SDK_INT >= 14)
				view.setAccessibilityDelegate(null);

		}
		trimToActiveCount();
	}

	/**
	 * Replaces all scrap arrays, so views already scrapped are discarded; counts below one throw
	 * IllegalArgumentException.
	 */
	public void setViewTypeCount(int viewTypeCount) {
		if (viewTypeCount < 1)
			throw new IllegalArgumentException("Can't have a viewTypeCount < 1");

		SparseArray[] newScrapArrays = new SparseArray[viewTypeCount];
		for (int i = 0; i < viewTypeCount; i++) {
			newScrapArrays[i] = new SparseArray();
		}

		this.viewTypeCount = viewTypeCount;
		this.currentScrapArray = newScrapArrays[0];
		this.scrapArrays = newScrapArrays;
	}

	void addScrapView(View scrap, int position, int viewType) {
		if (this.viewTypeCount == 1) {
			this.currentScrapArray.put(position, scrap);
		} else {
			// Unlike getScrapView, this does no range check, so viewType must be below the type
			// count.
			this.scrapArrays[viewType].put(position, scrap);
		}

		if (Build.VERSION.SDK_INT >= 14)
			scrap.setAccessibilityDelegate(null);
	}

	protected boolean isViewTypeValid(int viewType) {
		return viewType >= 0;
	}
}
