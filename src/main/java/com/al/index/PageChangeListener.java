/*
 * Keeps the ad pager's dot indicator and auto-scroll in step. On each page change it moves the
 * focused dot and attaches touch and click listeners to the new page view. currentPage remembers
 * the focused dot's index, and autoScroll is shared with DotTouchListener.
 */
package com.al.index;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final IndexFragment fragment;
    private int currentPage;
    boolean autoScroll;

    PageChangeListener(IndexFragment fragment){
        this.fragment = fragment;
        currentPage = 0;
        autoScroll = true;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions wrap onto the dots. Example: with 5 dots, position 7 focuses dot 2 and
        // unfocuses the previous dot.
        if (fragment.dotViews.size() > 0) {
            ((View) fragment.dotViews.get(currentPage)).setBackgroundResource(R.drawable.dot_normal);
            ((View) fragment.dotViews.get(position % fragment.dotViews.size())).setBackgroundResource(R.drawable.dot_focused);
        }
        // Page views are looked up by an id equal to their position.
        if (fragment.adPager.findViewById(position) != null) {
            fragment.adPager.findViewById(position).setOnTouchListener(new DotTouchListener(this));
            fragment.adPager.findViewById(position).setOnClickListener(new DotClickListener(this));
        }
        if(fragment.dotViews.size() > 0)
            currentPage = position % fragment.dotViews.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Resume auto-scrolling once the pager settles after a user interaction
        if(!autoScroll && state == ViewPager.SCROLL_STATE_IDLE) {
            fragment.adPager.startAutoScroll();
            autoScroll = true;
        }
    }
}
