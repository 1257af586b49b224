/*
 * Maps message codes from update to UI work on the activity's handler. 1 shows the indexes, 2
 * toasts a failure and closes the screen, 3 refreshes the adapter after an append, and 4 toasts a
 * failed page load. Other codes do nothing.
 */
package com.al.evaluate.buyer;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.app.R;

class BuyEvaluateHandler implements Handler.Callback {
    final BuyEvaluateActivity activity;

    BuyEvaluateHandler(BuyEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.showIndexes();
                break;
            case 2:
                Toast.makeText(activity.getApplicationContext(), "获取数据失败！", Toast.LENGTH_SHORT).show();
                activity.finish();
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case 3:
                activity.adapter.notifyDataSetChanged();
                break;
            case 4:
                Toast.makeText(activity.getApplicationContext(), "获取评价列表失败！", Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }
}
