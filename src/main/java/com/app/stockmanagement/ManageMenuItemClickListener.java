/*
 * Handles a choice in the per-row manage popup. Edit opens StockUpdateActivity with the stock id.
 * The other entries ask for confirmation through StockInfoAdapter.showConfirmDialog, with a server
 * path under AppConfig.baseUrl. The row comes from the activity's defaultPosition, which
 * ManageButtonClickListener sets before the popup is shown.
 */
package com.app.stockmanagement;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.al.common.entity.AppConfig;
import com.app.common.util.ActivityStarter;

class ManageMenuItemClickListener implements AdapterView.OnItemClickListener {
    final StockInfoAdapter adapter;

    ManageMenuItemClickListener(StockInfoAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * menuIndex follows the order in which fillMenu adds entries: 0 edit, 1 listing toggle, 2
     * offline sale, 3 delete.
     */
    public void onItemClick(AdapterView parent, View view,
                            int menuIndex, long id) {
        int position = this.adapter.activity.defaultPosition;
        switch (menuIndex) {
            default:
                break;
            case 0:
                // The id is sent as a string under productStockId, the same key showConfirmDialog
                // uses for the other actions.
                Bundle bundle = new Bundle();
                bundle.putString("productStockId", new StringBuilder(String.valueOf(this.adapter.activity.stockInfos.get(position).getId())).toString());
                new ActivityStarter(this.adapter.context,
                        StockUpdateActivity.class,
                        bundle, 0);
                break;
            case 1:
                // The clicked label picks the direction. "上架" goes to stocksetUp and any other
                // text goes to stocksetDown, because fillMenu puts either "上架" or "下架" at index 1.
                String text = ((TextView) view).getText().toString();
                if (text.equals("上架")) {
                    this.adapter.showConfirmDialog(new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("android_stock/stocksetUp.htmls").toString(),
                            position, "singlestockup", "确定将此库存上架？");
                } else {
                    this.adapter.showConfirmDialog(new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("android_stock/stocksetDown.htmls").toString(),
                            position, "singlestockdown", "确定将此库存下架？");
                }
                break;
            case 2:
                this.adapter.showConfirmDialog(new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("android_stock/stockbelowlsale.htmls").toString(),
                        position, "belowlinesaleflag", "确定将此库存转为线下销售？");
                break;
            case 3:
                this.adapter.showConfirmDialog(new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("android_stock/stockdelete.htmls").toString(),
                        position, "deletestockflag", "确定将此库存删除？");
                break;

        }

        // Runs after every selection, including indexes outside 0–3. popupWindow is non-null here
        // because the menu is shown through it.
        this.adapter.activity.popupWindow.dismiss();
    }
}
