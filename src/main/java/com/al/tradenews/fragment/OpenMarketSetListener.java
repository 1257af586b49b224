/*
 * Opens the UserMarketSet screen with the current markets list as the "markets" extra and request
 * code 100, so the result comes back to the fragment's onActivityResult.
 */
package com.al.tradenews.fragment;

import android.content.Intent;
import android.view.View;

import com.al.tradenews.UserMarketSet;

// ---- 市场设置按钮点击：打开自选市场设置界面 ----
class OpenMarketSetListener implements View.OnClickListener {
    final TradePriceFragment fragment;

    OpenMarketSetListener(TradePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), UserMarketSet.class);
        intent.putExtra("markets", fragment.markets);
        fragment.startActivityForResult(intent, 100);
    }
}
