/*
 * Collects the id of every checked row in the activity's stockInfos into a comma-separated string
 * and passes it, with an endpoint and flag chosen by the clicked button, to the activity's
 * showConfirmDialog. If nothing is checked, it only shows a toast. The button is matched first by
 * its label ("上架" or "下架") and then by its view id, so a button with one of those labels never
 * reaches the id checks.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.entity.ProductStockInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 现货库存:  按钮 【buttonlotlistener】
 */
class BatchActionClickListener implements View.OnClickListener {

    final StockListActivity activity;
    private final Button button;

    BatchActionClickListener(StockListActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < activity.stockInfos.size(); i++) {
            if (activity.stockInfos.get(i).isIscheck()) {
                sb.append( activity.stockInfos.get(i).getId() + "," );
            }
        }

        if (sb.length() > 0) {

            // Drops the trailing comma left by the loop; for example, ids 3 and 7 build "3,7,"
            // which becomes "3,7".
            sb.deleteCharAt(sb.length() - 1);

            Map map = new HashMap<>();

            map.put("productStockId", sb.toString());

            // A button whose text and id match none of the four branches does nothing here, not
            // even a toast.
            if (button.getText().toString().equals("上架")) {

                // 批量上架
                activity.showConfirmDialog(AppConfig.baseUrl + "android_stock/stocksetUp.htmls", map, "stockupFlag", "确定将选中库存上架？");

            } else if (button.getText().toString().equals("下架")) {

                // 批量下架
                activity.showConfirmDialog(AppConfig.baseUrl + "android_stock/stocksetDown.htmls", map, "stockdownFlag", "确定将选中库存下架？");

            } else if (button.getId() == R.id.offlinesell) {


                // 批量线下销售
                activity.showConfirmDialog(AppConfig.baseUrl + "android_stock/stocklotbelowlsale.htmls", map, "lotbelowlinesaleflag", "确定将选中库存线下销售？");


            } else if (button.getId() == R.id.delete) {

                // 批量删除
                activity.showConfirmDialog(AppConfig.baseUrl + "android_stock/stocklotdelete.htmls", map, "lotdeletestockflag", "确定删除选中库存？");
            }

        } else {
            Toast.makeText(activity.getApplicationContext(), "请先选择库存!", Toast.LENGTH_SHORT).show();
        }


    }
}
