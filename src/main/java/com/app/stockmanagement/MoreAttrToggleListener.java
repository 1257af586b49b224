/*
 * Shows or hides the more_attr section of the add-stock form. The button's tag holds the state:
 * "0" means hidden and "1" means shown.
 */
package com.app.stockmanagement;

import android.view.View;

import com.app.R;

class MoreAttrToggleListener implements View.OnClickListener {
    final AddStockActivity activity;

    MoreAttrToggleListener(AddStockActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // A tag must be set before the first click, since getTag().toString() is called on it. Any
        // tag other than "0" takes the hide branch, and the button text always names the next
        // action.
        if ("0".equals(this.activity.moreButton.getTag().toString())) {
            this.activity.findViewById(R.id.more_attr).setVisibility(View.VISIBLE);
            this.activity.moreButton.setText("点击隐藏部分属性");
            this.activity.moreButton.setTag("1");

        } else {
            this.activity.findViewById(R.id.more_attr).setVisibility(View.GONE);
            this.activity.moreButton.setText("点击填写更多库存信息");
            this.activity.moreButton.setTag("0");
        }
    }
}
