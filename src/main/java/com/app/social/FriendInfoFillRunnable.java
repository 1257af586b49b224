/*
 * Fills the friend info screen from a server JSON object, the cached friend found by the "account"
 * extra, and other intent extras. It hides the loading indicator and sets the avatar and contact
 * fields. It shows verification badges and builds an HTML header from the nickname, business type
 * and the friend's dynamic text. It turns comma-separated category ids into readable product
 * lists. It changes views, so it must run on the UI thread.
 */
package com.app.social;

import android.text.Html;
import android.view.View;

import com.app.R;
import com.al.common.entity.SortFactory;
import com.app.common.util.ImageLoader;
import com.al.social.entity.FriendInfo;
import com.al.social.factory.FriendFactory;
import com.alibaba.fastjson.JSONObject;

class FriendInfoFillRunnable implements Runnable {
	final FriendInfoActivity activity;
	private final JSONObject info;

	FriendInfoFillRunnable(FriendInfoActivity activity,
			JSONObject info) {
		this.activity = activity;
		this.info = info;
	}

	public void run() {
		activity.hideLoading();
		// The remark and dynamic text come from this cached record, not from the JSON.
		FriendInfo friend = FriendFactory.FACTORY
				.getFriendByAccount(activity.getIntent().getStringExtra(
						"account"));
		ImageLoader.display(activity, activity.headImage, info.getString("headimg"));
		activity.userInfo.setText("");
		activity.linkman.setText(info.getString("linkman"));
		activity.linkPhone.setText(info.getString("linkPhone"));
		activity.companyName.setText(info.getString("companyName"));
		activity.linkAddress.setText(info.getString("linkAddress"));
		activity.remark.setText(friend.getRemark());
		activity.groupName.setText(activity.getIntent().getStringExtra("groupName"));
		// A badge shows only when its field equals 2; any exception here skips the remaining
		// badges but not the rest of the fill.
		try {
			if (info.getIntValue("zhizhao") == 2)
				activity.findViewById(R.id.social_zhizhao).setVisibility(View.VISIBLE);
			if (info.getIntValue("shuiwu") == 2)
				activity.findViewById(R.id.social_shuiwu).setVisibility(View.VISIBLE);
			if (info.getIntValue("geren") == 2)
				activity.findViewById(R.id.social_geren).setVisibility(View.VISIBLE);
			if (info.getIntValue("email") == 2)
				activity.findViewById(R.id.social_email).setVisibility(View.VISIBLE);
		} catch (Exception exception) {
		}
		// The phone badge is shown in every case.
		activity.findViewById(R.id.social_phone).setVisibility(View.VISIBLE);
		StringBuilder htmlBuilder = new StringBuilder("<p>")
				.append(activity.getIntent().getStringExtra("nickName"))
				.append("  <font color='red'>");
		// 1 shows 生产商 (manufacturer), 2 shows 贸易商 (trader); anything else, including a missing
		// field read as 0, shows 其他 (other).
		if (info.getIntValue("manageMode") == 1)
			htmlBuilder.append("生产商");
		else if (info.getIntValue("manageMode") == 2)
			htmlBuilder.append("贸易商");
		else
			htmlBuilder.append("其他");
		htmlBuilder
				.append("</font>")
				.append("<br>")
				.append("<font color='#a0a0a0'>")
				.append(friend.getDynamic() == null ? "" : friend
						.getDynamic()).append("</font>");
		activity.userInfo.setText(Html.fromHtml(htmlBuilder.toString()));
		// An empty or null field skips this block and leaves the view's current text.
		if (!"".equals(info.getString("sellproduct"))
				&& info.getString("sellproduct") != null) {
			// Example: "3,7" becomes the names of categories 3 and 7, each followed by two spaces;
			// an id that fails to parse or resolve is dropped.
			String sellIds[] = info.getString("sellproduct").split(",");
			htmlBuilder = new StringBuilder();
			String ids[] = sellIds;
			int count = ids.length;
			for (int index = 0; index < count; index++) {
				String id = ids[index];
				try {
					htmlBuilder.append(SortFactory.sortFactory
							.getSortById(Integer.parseInt(id)).getName());

					htmlBuilder.append("  ");
				} catch (Exception ignored) {
				}
			}

			activity.sellProduct.setText(htmlBuilder.toString());
		}
		if (!"".equals(info.getString("buyproduct"))
				&& info.getString("buyproduct") != null) {
			// Same conversion as the sell list.
			String buyIds[] = info.getString("buyproduct").split(",");
			htmlBuilder = new StringBuilder();
			String ids[] = buyIds;
			int count = ids.length;
			for (int index = 0; index < count; index++) {
				String id = ids[index];
				try {
					htmlBuilder.append(SortFactory.sortFactory
							.getSortById(Integer.parseInt(id)).getName());

					htmlBuilder.append("  ");
				} catch (Exception ignored) {
				}
			}

			activity.buyProduct.setText(htmlBuilder.toString());
		}
	}
}
