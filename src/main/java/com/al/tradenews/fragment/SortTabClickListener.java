/*
 * Switches the trade news category when a tab is clicked. The page resets to 1 and the tab's tag
 * becomes sortId. A reload with the overlay then replaces the list. Every tab is set to black and
 * the clicked one to orange.
 */
package com.al.tradenews.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class SortTabClickListener implements View.OnClickListener {
    final TradeNewsFragment fragment;
    private final TextView tab;
    private final int count;
    private final LinearLayout layout;

    SortTabClickListener(TradeNewsFragment fragment, TextView tab, int count, LinearLayout layout) {
        this.fragment = fragment;
        this.tab = tab;
        this.count = count;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        fragment.page = 1;
        fragment.sortId = tab.getTag().toString();
        new TradeLoadTask(fragment, true).execute(1);
        // Only even-index children are tabs, the same rule bindSortTabs uses when it attaches
        // listeners.
        for (int i = 0; i < count; i++) {
            if (i % 2 == 0) {
                TextView child = (TextView) layout.getChildAt(i);
                child.setTextColor(fragment.getResources().getColor(android.R.color.black));
            }
        }
        tab.setTextColor(0xFFFF5E26);
    }
}
