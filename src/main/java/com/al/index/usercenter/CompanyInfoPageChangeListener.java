/*
 * Slides the tab cursor under the page selected in CompanyInfoActivity's pager and keeps
 * currentIndex as the start point for the next slide.
 */
package com.al.index.usercenter;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class CompanyInfoPageChangeListener implements ViewPager.OnPageChangeListener {
    final CompanyInfoActivity activity;

    CompanyInfoPageChangeListener(CompanyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int pos) {
        // Cursor slides from currentIndex to pos in cursor widths; 2 to 1 with 360 px runs 720 to
        // 360.
        Animation animation = new TranslateAnimation(
                activity.cursorWidth*activity.currentIndex,//起始位置
                activity.cursorWidth*pos,//结束位置
                0,
                0
        );
        // This update must come after the animation is built, because the start offset uses the
        // old index.
        activity.currentIndex=pos;
        // setFillAfter keeps the cursor drawn at the end offset once the 300 ms slide finishes.
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.cursorView.startAnimation(animation);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
