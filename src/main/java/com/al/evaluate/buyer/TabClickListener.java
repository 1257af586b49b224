/*
 * Switches between the two evaluation tabs. The clicked tab turns blue and bold and the other
 * black and normal, and evaluateType becomes 0 or 1. currentPage is then reset so loadPage fetches
 * page 1, whose response replaces the list. A tab with any other id does nothing.
 */
package com.al.evaluate.buyer;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.app.R;

class TabClickListener implements View.OnClickListener {
    final BuyEvaluateActivity activity;
    private final TextView tab;

    TabClickListener(BuyEvaluateActivity activity, TextView tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        switch (tab.getId()) {
            case R.id.evaluate_type1:
                tab.setTextColor(Color.BLUE);
                tab.getPaint().setFakeBoldText(true);
                activity.secondTypeTab.setTextColor(Color.BLACK);
                activity.secondTypeTab.getPaint().setFakeBoldText(false);
                activity.evaluateType = 0;
                // Reset to 0 because loadPage increments before sending, which makes this request
                // page 1.
                activity.currentPage = 0;
                activity.loadPage();
                break;
            case R.id.evaluate_type2:
                tab.setTextColor(Color.BLUE);
                tab.getPaint().setFakeBoldText(true);
                activity.firstTypeTab.setTextColor(Color.BLACK);
                activity.firstTypeTab.getPaint().setFakeBoldText(false);
                activity.evaluateType = 1;
                activity.currentPage = 0;
                activity.loadPage();
                break;
            default:
                break;
        }

    }
}
