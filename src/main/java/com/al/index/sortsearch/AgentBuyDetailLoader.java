/*
 * Fills the buy-request detail screen from the result object of a JSON response: the title block,
 * the quantity block and the HTML body. When the result carries a file path, it also reveals the
 * download row and wires a DownloadOrOpenClickListener, which reaches the button through this
 * loader's activity field.
 */
package com.al.index.sortsearch;

import android.text.Html;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class AgentBuyDetailLoader implements Runnable {
    final AgentBuyDetailActivity activity;
    private final JSONObject json;

    AgentBuyDetailLoader(AgentBuyDetailActivity activity, JSONObject json) {
        this.activity = activity;
        this.json = json;
    }

    public void run() {
        try {
            JSONObject obj = json.getJSONObject("result");
            activity.titleView.setText(Html.fromHtml("<font color='red'>" + obj.getString("title") + "</font><br>" + "产品：" + obj.getString("productName") + "<br>" + obj.getString("loadCount") + "条报价\t\t\t" + obj.getString("colDate") + "发布"));
            activity.infoView.setText(Html.fromHtml("采购量：" + obj.getString("amount") + obj.getString("unit") + "<br>" + "报价截止日期：" + obj.getString("endDate") + "<br>" + "收货地：" + obj.getString("address")));
            activity.detailView.setText(Html.fromHtml(obj.getString("info")));
            activity.setTitle(obj.getString("title"));
            // An empty filePath leaves the download row untouched, and any non-empty value shows
            // it.
            if(!"".equals(obj.getString("filePath"))) {
                View fileMenu =  (View) activity.downloadButton.getParent();
                fileMenu.setVisibility(View.VISIBLE);
                // Array handed to DownloadFileTask: the path, an unset slot, the label 下载 that the
                // click listener compares against, and 0.
                String[] params = new String[] {
                        obj.getString("filePath"),
                        null,
                        "下载",
                        "0"
                };
                activity.downloadButton.setOnClickListener(new DownloadOrOpenClickListener(this, params));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
