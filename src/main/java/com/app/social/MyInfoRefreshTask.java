/*
 * Fills the profile screen from a fastjson object: the avatar, the contact fields, the
 * verification badges, a rich-text header showing the business type, and the names of the product
 * categories the user sells and buys. It changes views directly, so it has to run on the UI
 * thread.
 */
package com.app.social;

import android.text.Html;
import android.view.View;

import com.app.GoobleService;
import com.app.R;
import com.al.common.entity.SortFactory;
import com.app.common.util.ImageLoader;
import com.alibaba.fastjson.JSONObject;

class MyInfoRefreshTask implements Runnable {

    final MyInfoActivity activity;

    private final JSONObject info;

    MyInfoRefreshTask(MyInfoActivity a, JSONObject j) {
        activity = a;
        info = j;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        ImageLoader.display(activity,
                activity.headImage, info.getString("headimg"));
        // Emptied here and filled with the HTML header further down.
        activity.userInfoText.setText("");
        activity.linkmenText.setText(info.getString("linkman"));
        activity.phoneText.setText(info.getString("linkPhone"));
        activity.companyText.setText(info.getString("companyName"));
        activity.addressText.setText(info.getString("linkAddress"));

        try {
            // A value of 2 shows the matching badge, and any other value leaves it as it is.
            // getIntValue gives 0 for a missing key. An exception skips the remaining badge checks
            // but not the rest of the refresh.
            if (info.getIntValue("zhizhao") == 2) {
                activity.findViewById(R.id.social_zhizhao).setVisibility(
                        View.VISIBLE);
            }
            if (info.getIntValue("shuiwu") == 2) {
                activity.findViewById(R.id.social_shuiwu).setVisibility(
                        View.VISIBLE);
            }
            if (info.getIntValue("geren") == 2) {
                activity.findViewById(R.id.social_geren).setVisibility(
                        View.VISIBLE);
            }
            if (info.getIntValue("email") == 2) {
                activity.findViewById(R.id.social_email).setVisibility(
                        View.VISIBLE);
            }
        } catch (Exception e) {
        }
        // The phone badge is always shown.
        activity.findViewById(R.id.social_phone).setVisibility(View.VISIBLE);

        StringBuilder userInfo = new StringBuilder();
        userInfo.append("<p>")
                .append(GoobleService.session.getUserInfo().getName())
                .append("  <font color='red'>");
        // manageMode 1 adds the producer label, 2 adds the trader label, and any other value adds
        // the label for other.
        if (info.getIntValue("manageMode") == 1) {
            userInfo.append("生产商");
        } else if (info.getIntValue("manageMode") == 2) {
            userInfo.append("贸易商");
        } else {
            userInfo.append("其他");
        }
        userInfo.append("</font>")
                .append("<br>").append("<font color='#a0a0a0'>")
                .append(GoobleService.session.getUserInfo().getDynamic()).append("</font>");
        activity.userInfoText.setText(Html.fromHtml(userInfo
                .toString()));

        // The list is parsed only when the value is non-empty; otherwise the text view keeps its
        // current text.
        if (!"".equals(info.getString("sellproduct"))
                && info.getString("sellproduct") != null) {
            // The value is a comma-separated list of category ids. For example, "3,7" looks up ids
            // 3 and 7 and shows their names, each followed by two spaces. An id that fails to
            // parse or resolve is skipped.
            String[] sell = info.getString("sellproduct")
                    .split(",");
            StringBuilder sellBuilder = new StringBuilder();
            for (String s : sell) {
                try {
                    sellBuilder.append(SortFactory.sortFactory.getSortById(
                            Integer.parseInt(s)).getName());
                    sellBuilder.append("  ");
                } catch (Exception e) {
                }
            }
            activity.sellProductText.setText(sellBuilder.toString());
        }

        // Bought products are parsed the same way as sold products.
        if (!"".equals(info.getString("buyproduct"))
                && info.getString("buyproduct") != null) {
            String[] buy = info.getString("buyproduct").split(
                    ",");
            StringBuilder buyBuilder = new StringBuilder();
            for (String s : buy) {
                try {
                    buyBuilder.append(SortFactory.sortFactory.getSortById(
                            Integer.parseInt(s)).getName());
                    buyBuilder.append("  ");
                } catch (Exception e) {
                }
            }
            activity.buyProductText.setText(buyBuilder.toString());
        }

    }

}
