/*
 * Sends toolbar clicks by view id. global_btn opens AddStockActivity, manageall, stockcount and
 * allmanage_cancel set the activity's mode to 1, 2 or 0 through setMode, and any other id does
 * nothing.
 */
package com.app.stockmanagement;

import android.view.View;

import com.app.R;
import com.app.common.util.ActivityStarter;

/**
 * 现货库存: 工具条
 */
class StockListToolbarClickListener implements View.OnClickListener {

    final StockListActivity activity;

    StockListToolbarClickListener(StockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.global_btn:

                //新增库存
                new ActivityStarter(activity, AddStockActivity.class, null, 0);
                break;

            case R.id.manageall:

                activity.setMode(1);

                break;

            case R.id.stockcount:

                activity.setMode(2);

                break;

            // Mode 0 is also what TabItemClickListener sets whenever the status tab changes.
            case R.id.allmanage_cancel:

                activity.setMode(0);

                break;
        }

    }

}
