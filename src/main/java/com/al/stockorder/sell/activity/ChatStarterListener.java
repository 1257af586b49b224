/*
 * Click listener on the order detail screen that opens a one-to-one chat with the contact held by
 * the detail activity.
 */
package com.al.stockorder.sell.activity;

import android.content.Intent;
import android.view.View;

import com.app.social.OneToOneChatActivity;

class ChatStarterListener implements View.OnClickListener {

    final StockOrderSellDetailActivity activity;

    ChatStarterListener(StockOrderSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The three extras are read from the detail activity at click time: tempIndex goes in as
        // "userId", remark as "account" and memo as "nickName", so later changes to those fields
        // apply to the next click.
        Intent intent = new Intent(activity,
                OneToOneChatActivity.class);
        // 填充意图
        intent.putExtra("userId", activity.tempIndex);
        intent.putExtra("account", activity.remark);
        intent.putExtra("nickName", activity.memo);
        activity.startActivity(intent);
    }
}
