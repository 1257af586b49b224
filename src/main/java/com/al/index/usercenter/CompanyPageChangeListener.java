/*
 * Slides CompanyCenterActivity's tab cursor to the selected page. It records the page in
 * currentIndex, which is the next slide's start, and in the static pageIndex, which the
 * CompanyInfo back and close listeners also set.
 */
package com.al.index.usercenter;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class CompanyPageChangeListener implements ViewPager.OnPageChangeListener {
    final CompanyCenterActivity activity;

    CompanyPageChangeListener(CompanyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int pos) {
        // Offsets are cursor width times page index; with a width of 240, moving from page 0 to
        // page 2 slides from 0 to 480 px.
        Animation animation = new TranslateAnimation(
                activity.cursorWidth*activity.currentIndex,//起始位置
                activity.cursorWidth*pos,//结束位置
                0,
                0
        );
        activity.currentIndex=pos;
        CompanyCenterActivity.pageIndex=pos;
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
