/*
 * Click listener that opens a one-to-one chat, passing the detail activity's index, statusText and
 * detailText as the userId, account and nickName extras.
 */
package com.al.productordersell.activity;

import android.content.Intent;
import android.view.View;

import com.app.social.OneToOneChatActivity;

/**
 * 消息聊天的功能实现
 * **/
class SellDetailChatClickListener implements View.OnClickListener {

    final ProductOrderSellDetailActivity activity;

    SellDetailChatClickListener(ProductOrderSellDetailActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OneToOneChatActivity.class);
        // These fields are filled by SellDetailLoader; a click before it has run sends whatever
        // values they held.
        intent.putExtra("userId", activity.index);
        intent.putExtra("account", activity.statusText);
        intent.putExtra("nickName", activity.detailText);
        activity.startActivity(intent);
    }
}
