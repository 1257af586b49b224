/*
 * Fills the sell-offer detail screen from the result object of a JSON response and stores the file
 * path as the download button's tag.
 */
package com.al.index.sortsearch;

import android.text.Html;

import org.json.JSONException;
import org.json.JSONObject;

class AgentSellDetailLoader implements Runnable {
    final AgentSellDetailActivity activity;
    private final JSONObject json;

    AgentSellDetailLoader(AgentSellDetailActivity activity, JSONObject json) {
        this.activity = activity;
        this.json = json;
    }

    public void run() {
        try {
            JSONObject obj = json.getJSONObject("result");
            activity.otherView.setText(Html.fromHtml(obj.getString("loadCount") + "次下载" + "\t\t" + obj.getString("rtime") + "上传"));
            activity.detailView.setText(Html.fromHtml("产品：" + obj.getString("productName") + "<br>" + "联系人：" + obj.getString("linkMan") + "<br>" + "联系方式：" + obj.getString("linkPhone") + "<br>" + "发货地：" + obj.getString("address")));
            activity.infoView.setText(Html.fromHtml(obj.getString("info")));
            activity.setTitle(obj.getString("companyName"));
            activity.downloadButton.setTag(obj.getString("filePath"));
            // Shows only the part after the last slash, so docs/2/list.xls gives list.xls. A path
            // with no slash is shown whole, and an empty path shows nothing.
            activity.fileNameView.setText(obj.getString("filePath").substring((obj.getString("filePath").lastIndexOf("/") == -1 ? 0 : obj.getString("filePath").lastIndexOf("/") + 1)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
