/*
 * Slides the tab cursor under the selected page of the product pager. It keeps the current tab
 * index in the activity.
 */
package com.al.index.usercenter;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class ProductTabPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	int tabWidth;
	final ProductDetilActivity activity;

	ProductTabPageListener(ProductDetilActivity activity) {
		super();
		this.activity = activity;
		// One tab slot is the cursor plus the padding on both sides. For example, offset 10 and
		// cursor 60 give 80.
		tabWidth = activity.offset * 2 + activity.cursorWidth;
	}

	public void onPageSelected(int num) {
		// The start x uses the old tabIndex, which is why the index is updated only after this
		// line. Going from tab 0 to 2 with width 80 slides from 0 to 160.
		Animation animation = new TranslateAnimation(tabWidth
				* activity.tabIndex, tabWidth * num, 0, 0);
		activity.tabIndex = num;
		// Fill-after keeps the cursor at its end position after the 300 ms animation.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.cursorImage.startAnimation(animation);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}

}
