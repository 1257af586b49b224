/*
 * Passes the select-all box's new checked state straight to the activity's setAllChecked; the
 * parameter named checkedId holds that boolean state, not an id.
 */
package com.app.stockmanagement;

import android.widget.CompoundButton;

/**
 * 现货库存: 全选监听 【selectAllCheckOnCheckedChangeListener】
 */
class StockListSelectAllListener implements CompoundButton.OnCheckedChangeListener {

    final StockListActivity activity;

    StockListSelectAllListener(StockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton group, boolean checkedId) {

        activity.setAllChecked(checkedId);

    }

}
