/*
 * Pager adapter over prebuilt sell views: each page's key object is the view itself, added to the
 * pager when requested and removed when dropped.
 */
package com.al.index.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class SellPagerAdapter extends PagerAdapter {

    /**
     * Views built by SpecialLoadTask, one per sell item.
     */
    private List pages;
    final ProductSpecialView view;

    public SellPagerAdapter(ProductSpecialView view, List pages) {
        this.view = view;
        this.pages = pages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the page view as its key.
        return view == object;
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
