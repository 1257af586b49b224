/*
 * Click handler for the buttons on the buyer's order detail screen, built with the root indent id
 * and an indent id and bound to one button at a time. onClick dispatches on the clicked view's id:
 * the quote buttons open a quote activity with a bundle, remind runs an IndentActionTask at once,
 * and revoke, close, agree and refuse build a URL and pass it to the activity's showConfirmDialog
 * with the indent id, an action tag and a message.
 */
package com.al.stockorder.buy.activity;

import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;

/** 闭包 */
class DetailButtonClickListener implements View.OnClickListener {
	/**
	 * Owning detail activity; every branch of onClick starts screens or tasks through it.
	 */
	final StockOrderBuyDetailActivity activity;

	private final int indentId;

	private final int rootIndentId;

	DetailButtonClickListener(final StockOrderBuyDetailActivity activity, final int rootIndentId, final int indentId) {
		this.activity = activity;
		this.rootIndentId = rootIndentId;
		this.indentId = indentId;
	}

	/**
	 * Any view id not matched by a case falls to default and does nothing.
	 */
	public void onClick(final View view) {
		final Bundle bundle = new Bundle();
		bundle.putInt("rootindentid", this.rootIndentId);
		bundle.putString("from", "buyer");
		// A new builder is made on each click, so URLs from earlier clicks never pile up; each
		// branch appends AppConfig.baseUrl and one path exactly once.
		final StringBuilder url = new StringBuilder();

		switch (view.getId()) {
		// The bundle built above is used only by the three quote branches, which pass the root
		// indent id and "buyer" as "from".
		case R.id.sendquote:
			// 发起报价
			this.activity.startActivityWithBundle(bundle, StockOrderBuyQuoteActivity.class);
			break;
		case R.id.looksellquote:
			// 去查看
			this.activity.startActivityWithBundle(bundle, StockOrderBuyLookQuoteActivity.class);
			break;
		// Opens the same activity with the same bundle as the branch above.
		case R.id.lookmyquote:
			// 查看报价
			this.activity.startActivityWithBundle(bundle, StockOrderBuyLookQuoteActivity.class);
			break;
		// The action tag string is passed along with the URL and the indent id, which is sent as a
		// decimal string.
		case R.id.revoke:
			// 申请撤单
			this.activity.showConfirmDialog(url.append(AppConfig.baseUrl).append("android_stockorder/"
					+ "revokeBuyIndent.htmls").toString(), String.valueOf(this.indentId), "revoke",
					"\u786e\u5b9a\u7533\u8bf7\u64a4\u9500\u6b64\u8ba2\u5355\uff1f");
			break;
		// Unlike the revoke, close, agree and refuse branches, this one calls no confirm dialog
		// and starts the request at once.
		case R.id.remindsend:
			// 提醒发货
			new IndentActionTask(this.activity, this.activity).execute(url.append(AppConfig.baseUrl).append(
					"android_stockorder/remindBuyIndent.htmls").toString(), String.valueOf(this.indentId), "remind");
			break;
		case R.id.closeroot:
			// 关闭
			this.activity.showConfirmDialog(url.append(AppConfig.baseUrl).append("android_stockorder/"
					+ "closeRootBuyIndent.htmls").toString(), String.valueOf(this.indentId), "closeroot",
					"\u786e\u5b9a\u5173\u95ed\u6b64\u8ba2\u5355\uff1f");
			break;
		case R.id.agree:
			// 同意撤销
			this.activity.showConfirmDialog(url.append(AppConfig.baseUrl).append("android_stockorder/"
					+ "agreeRevokeBuyIndent.htmls").toString(), String.valueOf(this.indentId), "agreerevoke",
					"\u786e\u5b9a\u540c\u610f\u64a4\u9500\u6b64\u8ba2\u5355\uff1f");
			break;
		case R.id.refuse:
			// 拒绝撤销
			this.activity.showConfirmDialog(url.append(AppConfig.baseUrl).append("android_stockorder/"
					+ "refuseRevokeBuyIndent.htmls").toString(), String.valueOf(this.indentId), "refuserevoke",
					"\u786e\u5b9a\u62d2\u7edd\u64a4\u9500\u6b64\u8ba2\u5355\uff1f");
			break;
		default:
			break;
		}
	}
}
