/*
 * Toggles the detail layout on each click: GONE becomes VISIBLE, and any other state, including
 * INVISIBLE, becomes GONE.
 */
package com.al.evaluate.buyer;

import android.view.View;

class DetailToggleListener implements View.OnClickListener {
    final BuyEvaluateActivity activity;

    DetailToggleListener(BuyEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.detailLayout.getVisibility() == View.GONE) {// 显示
            activity.detailLayout.setVisibility(View.VISIBLE);
        } else {// 隐藏
            activity.detailLayout.setVisibility(View.GONE);
        }
    }
}
