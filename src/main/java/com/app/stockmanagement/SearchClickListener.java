/*
 * Routes clicks on the search screen's controls by view id. The global button opens
 * AddStockActivity, and the three other handled ids switch the activity's mode.
 */
package com.app.stockmanagement;

import android.view.View;

import com.app.R;
import com.app.common.util.ActivityStarter;

class SearchClickListener implements View.OnClickListener {
    final StockSearchListActivity activity;

    SearchClickListener(StockSearchListActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling bulk management sets mode 0, manage-all sets 1 and the stock-count control sets
     * 2. Any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.global_btn:
                new ActivityStarter(this.activity,
                        AddStockActivity.class, null, 0);
                break;
            case R.id.allmanage_cancel:
                this.activity.setMode(0);
                break;
            case R.id.manageall:
                this.activity.setMode(1);
                break;

            case R.id.stockcount:
                this.activity.setMode(2);
                break;

        }
    }
}
