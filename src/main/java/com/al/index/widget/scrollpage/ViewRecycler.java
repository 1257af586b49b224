package com.al.index.widget.scrollpage;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * Keeps removed page views per view type, keyed by position, for RecyclingPagerAdapter to hand
 * back.
 */
public class ViewRecycler {

	private View[] activeViews = new View[0];
	private int[] activeViewPositions = new int[0];

	private SparseArray[] scrapArrays;
	private SparseArray currentScrapArray;
	private int viewTypeCount;

	// 优先取出该位置缓存的View，否则取出最后一个
	static View findScrapView(SparseArray paramSparseArray, int paramInt) {
		int i = paramSparseArray.size();
		if (i > 0) {
			View localView;
			for (int m = 0; m < i; m++) {
				int j = paramSparseArray.keyAt(m);
				localView = (View) paramSparseArray.get(j);
				if (j == paramInt) {
					paramSparseArray.remove(j);
					return localView;
				}
			}
			// With no exact match, the entry with the highest key is taken. Each returned view is
			// removed, so none is handed out twice.
			int l = i - 1;
			localView = (View) paramSparseArray.valueAt(l);
			paramSparseArray.remove(paramSparseArray.keyAt(l));
			return localView;
		}
		return null;
	}

	/**
	 * Cuts each type's scrap down to activeViews.length entries, dropping the highest keys first;
	 * 5 scrap views and 2 active views leave the 2 lowest keys.
	 */
	private void trimToActiveCount() {
		int i = this.activeViews.length;
		int j = this.viewTypeCount;
		SparseArray[] arrayOfSparseArray = this.scrapArrays;
		for (int k = 0;; k++) {
			if (k >= j) {
				return;
			}
			SparseArray localSparseArray = arrayOfSparseArray[k];
			int l = localSparseArray.size() - i;
			int i1 = -1 + localSparseArray.size();
			for (int i2 = 0; i2 < l; i2++) {
				localSparseArray.remove(localSparseArray.keyAt(i1));
				i1--;
			}
		}
	}

	/**
	 * With a single type the type argument is ignored. An out-of-range type returns null, so the
	 * caller builds a new view.
	 */
	View getScrapView(int paramInt1, int paramInt2) {

		if (this.viewTypeCount == 1)
			return findScrapView(this.currentScrapArray, paramInt1);

		if ((paramInt2 < 0) || (paramInt2 >= this.scrapArrays.length)) {
			return null;
		}

		return findScrapView(this.scrapArrays[paramInt2], paramInt1);
	}

	/**
	 * Moves active views into scrap and clears their slots. Entries whose stored value fails
	 * isViewTypeValid are dropped.
	 */
	void scrapActiveViews() {
		View[] arrayOfView = this.activeViews;
		int[] arrayOfInt = this.activeViewPositions;
		int i = viewTypeCount;
		boolean bool = false;
		if (i > 1) {
			bool = true;
		}

		SparseArray localSparseArray1 = this.currentScrapArray;
		int j = -1 + arrayOfView.length;
		for (int k = j; k >= 0; k--) {
			SparseArray localSparseArray2;
			View localView = arrayOfView[k];

			if (localView == null)
				continue;

			int m = arrayOfInt[k];
			arrayOfView[k] = null;
			arrayOfInt[k] = -1;

			if (!isViewTypeValid(m))
				continue;

			if (bool) {
				localSparseArray2 = this.scrapArrays[m];
			} else {
				localSparseArray2 = localSparseArray1;
			}
			localSparseArray2.put(k, localView);
			// Clears any accessibility delegate before reuse. The check exists because
			// setAccessibilityDelegate exists only from API 14.
			if (Build.VERSION.SDK_INT >= 14)
				localView.setAccessibilityDelegate(null);

		}
		trimToActiveCount();
	}

	/**
	 * Must run before any scrap use; counts below 1 are rejected. A new set of empty scrap arrays
	 * replaces the old one, discarding cached views.
	 */
	public void setViewTypeCount(int paramInt) {
		if (paramInt < 1)
			throw new IllegalArgumentException("Can't have a viewTypeCount < 1");

		SparseArray[] arraySparseArray = new SparseArray[paramInt];
		for (int i = 0; i < paramInt; i++) {
			arraySparseArray[i] = new SparseArray();
		}

		this.viewTypeCount = paramInt;
		this.currentScrapArray = arraySparseArray[0];
		this.scrapArrays = arraySparseArray;
	}

	/**
	 * Storing at an occupied position replaces the earlier view. With several types, the type must
	 * lie in [0, viewTypeCount).
	 */
	void addScrapView(View paramView, int paramInt1, int paramInt2) {
		if (this.viewTypeCount == 1) {
			this.currentScrapArray.put(paramInt1, paramView);
		} else {
			this.scrapArrays[paramInt2].put(paramInt1, paramView);
		}

		if (Build.VERSION.SDK_INT >= 14)
			paramView.setAccessibilityDelegate(null);
	}

	protected boolean isViewTypeValid(int paramInt) {
		return paramInt >= 0;
	}
}
