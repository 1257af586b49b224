/*
 * Toggles whether the selected market is followed, using the button's own label as the state: the
 * label decides between inserting and deleting a user_market_attent row, the label is then
 * flipped, and the fragment's user-market list is refreshed.
 */
package com.al.tradenews.fragment;

import android.view.View;

import com.app.GoobleService;

// ---- 加关注/取消关注按钮点击：切换当前市场关注状态 ----
class AttentionClickListener implements View.OnClickListener {
    final TradePriceFragment fragment;

    AttentionClickListener(TradePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Rows are written under user id "0"; any label other than 加关注 takes the delete branch.
        if ("加关注".equals(fragment.marketAttentButton.getText().toString())) {
            GoobleService.session.getDbHelper().execSql("insert into user_market_attent(marketid,userid) values(?,?)",
                    new String[]{fragment.selectedMarket.id, "0"});
            fragment.marketAttentButton.setText("取消关注");
        } else {
            GoobleService.session.getDbHelper().execSql("delete from user_market_attent where marketid=? and userid=?",
                    new String[]{fragment.selectedMarket.id, "0"});
            fragment.marketAttentButton.setText("加关注");
        }
        fragment.refreshUserMarkets();
    }
}
