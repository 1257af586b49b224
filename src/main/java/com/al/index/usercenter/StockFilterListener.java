/*
 * Switches the company stock list between filter tabs chosen by the clicked view's tag. It slides
 * the tab cursor to the tab at filterIndex and reloads the list from page 1 with the changed
 * requestParams.
 */
package com.al.index.usercenter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.al.common.entity.AppConfig;
import com.app.common.util.DateUtil;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

// 库存过滤按钮
class StockFilterListener implements View.OnClickListener {
	final CompanyProductListActivity activity;
	private final int filterIndex;

	StockFilterListener(CompanyProductListActivity activity, int filterIndex) {
		this.activity = activity;
		this.filterIndex = filterIndex;
	}

	@Override
	public void onClick(View v) {
		// The slide starts at the old tab's offset, so tabIndex is read before it is overwritten.
		// For example, cursorWidth 120 moving from tab 0 to tab 2 slides from 0 to 240.
		Animation animation = new TranslateAnimation(activity.cursorWidth * activity.tabIndex,
				activity.cursorWidth * filterIndex, 0, 0);
		activity.tabIndex = filterIndex;
		// Keeps the cursor at its end position after the 300 ms slide instead of letting it jump
		// back.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.cursorImage.startAnimation(animation);
		if ("处理库存".equals(v.getTag())) {
			// Each branch removes the keys of the other filters, so only one stock filter is
			// active at a time.
			activity.requestParams.put("type", "1");
			activity.requestParams.remove("addate_l");
			activity.requestParams.remove("addate_r");
		} else if ("近三个月库存".equals(v.getTag())) {
			activity.requestParams.remove("type");
			// Ninety days is 90×24×3600×1000 = 7,776,000,000 ms, beyond int range. The trailing L
			// makes the last multiplication long.
			activity.requestParams.put("addate_l", DateUtil.DECIMAL_2.format(System
					.currentTimeMillis() - 90 * 24 * 3600 * 1000L));
			activity.requestParams.put("addate_r", DateUtil.DECIMAL_2.format(System
					.currentTimeMillis()));

		} else {
			// Any other tag means no stock filter.
			activity.requestParams.remove("type");
			activity.requestParams.remove("addate_l");
			activity.requestParams.remove("addate_r");
		}
		activity.requestParams.put("currentPage", "1");
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_companycenter/companystocksList.htmls",
				2, activity.requestParams, "com_pro", 0,
				activity, activity.handler,
				activity));
	}
}
