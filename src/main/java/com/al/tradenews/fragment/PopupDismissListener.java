/*
 * Calls the fragment's reloadMarkets each time the popup it is attached to is dismissed, whatever
 * caused the dismissal.
 */
package com.al.tradenews.fragment;

import android.widget.PopupWindow;

// ---- 弹窗关闭时刷新市场 ----
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final TradePriceFragment fragment;

    PopupDismissListener(TradePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.reloadMarkets();
    }
}
