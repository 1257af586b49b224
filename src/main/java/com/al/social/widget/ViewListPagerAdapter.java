/*
 * Pages through a fixed list of views. The view at a position is added to the container when
 * instantiated and removed when destroyed. The view itself is the page key, which is why
 * isViewFromObject compares by identity, and the page count is the list size.
 */
package com.al.social.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class ViewListPagerAdapter extends android.support.v4.view.PagerAdapter {
    final ChatInputPanel chatInputPanel;
    private List views;

    public ViewListPagerAdapter(ChatInputPanel chatInputPanel, List views) {
        this.chatInputPanel = chatInputPanel;
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) this.views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) this.views.get(position), 0);
        return this.views.get(position);
    }

    @Override
    public int getCount() {
        return this.views.size();
    }
}
