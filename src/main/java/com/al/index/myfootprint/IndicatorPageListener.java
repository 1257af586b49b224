/*
 * When the ViewPager selects a new page, the activity's cover image slides from the old page's
 * position to the new one, and activity.currentPage is updated.
 */
package com.al.index.myfootprint;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** 翻页时的平移动画 */
class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    
	final RecommendInfoActivity activity;

	IndicatorPageListener(RecommendInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		// The start x is pageCount times the old page and the end x is pageCount times the new
		// index, so currentPage must be read here before it is overwritten.
		Animation animation = new TranslateAnimation(activity.pageCount * activity.currentPage, activity.pageCount * index, 0, 0);
		activity.currentPage = index;
		animation.setFillAfter(true);
		animation.setDuration(300L);
		activity.coverImage.startAnimation(animation);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
