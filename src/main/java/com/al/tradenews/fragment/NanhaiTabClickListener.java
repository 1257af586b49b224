package com.al.tradenews.fragment;

import android.view.View;

/**
 * 南海有色 tab
 * 
 * @see View.OnClickListener
 */
class NanhaiTabClickListener implements View.OnClickListener {

    /** 行情界面 */
    final TradePriceFragment fragment;

    /**
     * 构建南海有色 tab
     * 
     * @param fragment
     *            行情界面
     */
    NanhaiTabClickListener(TradePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Index 2 counts 自选行情 at 0, so this opens the second market of the server list.
        fragment.selectMarket(2);
    }

}
