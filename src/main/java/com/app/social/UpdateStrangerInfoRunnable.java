/*
 * Fills the stranger-info screen from a JSON object: head image, contact fields, verification
 * badges, a summary line with the nick name and business type, and the names of product categories
 * sold and bought. It hides the loading indicator first. The product fields are comma-separated
 * category ids, which are turned into names through SortFactory.
 */
package com.app.social;

import android.text.Html;
import android.view.View;

import com.app.R;
import com.al.common.entity.SortFactory;
import com.app.common.util.ImageLoader;
import com.alibaba.fastjson.JSONObject;

class UpdateStrangerInfoRunnable implements Runnable {
    final StrangerInfoActivity activity;
    private final JSONObject info;

    UpdateStrangerInfoRunnable(StrangerInfoActivity _activity, JSONObject _info) {
        activity = _activity;
        info = _info;
    }

    public void run() {
        activity.hideLoading();
        ImageLoader.display(activity, activity.headImgView, info.getString("headimg"));
        activity.userInfoView.setText("");
        activity.linkmanView.setText(info.getString("linkman"));
        activity.linkPhoneView.setText(info.getString("linkPhone"));
        activity.companyNameView.setText(info.getString("companyName"));
        activity.linkAddressView.setText(info.getString("linkAddress"));
        // The phone row is made visible without any condition once this runs.
        activity.findViewById(R.id.social_phone).setVisibility(View.VISIBLE);

        //校验状态：2：通过
        try {
            // A badge is shown only when its value is 2; any other value leaves its view as it
            // was. A NullPointerException anywhere in these checks ends them, so the badges after
            // it are not checked.
            if (info.getIntValue("zhizhao") == 2) {
                activity.findViewById(R.id.social_zhizhao).setVisibility(View.VISIBLE);
            }
            if (info.getIntValue("shuiwu") == 2) {
                activity.findViewById(R.id.social_shuiwu).setVisibility(View.VISIBLE);
            }
            if (info.getIntValue("geren") == 2) {
                activity.findViewById(R.id.social_geren).setVisibility(View.VISIBLE);
            }
            if (info.getIntValue("email") == 2) {
                activity.findViewById(R.id.social_email).setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
        }

        StringBuilder sb = new StringBuilder();
        sb.append("<p>").append(activity.getIntent().getStringExtra("nickName")).append("  <font color='red'>");
        // A manageMode of 1 shows producer and 2 shows trader; any other value shows other.
        if (info.getIntValue("manageMode") == 1) {
            sb.append("生产商");
        } else if (info.getIntValue("manageMode") == 2) {
            sb.append("贸易商");
        } else {
            sb.append("其他");
        }
        // The grey font element is appended with nothing inside it.
        sb.append("</font>").append("<br>").append("<font color='#a0a0a0'>").append("</font>");
        activity.userInfoView.setText(Html.fromHtml(sb.toString()));

        // The empty check runs before the null check, but "".equals(null) is false, so a null
        // value still reaches the second test and is skipped.
        if (!"".equals(info.getString("sellproduct")) && info.getString("sellproduct") != null) {
            String[] proIds = info.getString("sellproduct").split(",");
            StringBuilder proStr = new StringBuilder();
            for (String id : proIds) {
                try {
                    // A non-numeric id or a failed lookup throws and is skipped. For example,
                    // "3,x,5" gives the names for 3 and 5, each followed by two spaces.
                    proStr.append(SortFactory.sortFactory.getSortById(Integer.parseInt(id)).getName()).append("  ");
                } catch (Exception e) {
                }
            }
            activity.sellProductView.setText(proStr.toString());
        }
        // A missing or empty buyproduct leaves the view's existing text unchanged, as the
        // sellproduct branch does for its view.
        if (!"".equals(info.getString("buyproduct")) && info.getString("buyproduct") != null) {
            String[] proIds = info.getString("buyproduct").split(",");
            StringBuilder proStr = new StringBuilder();
            for (String id : proIds) {
                try {
                    proStr.append(SortFactory.sortFactory.getSortById(Integer.parseInt(id)).getName()).append("  ");
                } catch (Exception e) {
                }
            }
            activity.buyProductView.setText(proStr.toString());
        }
    }
}
