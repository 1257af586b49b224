/*
 * Runs when the dialog's button is pressed. It turns the checked titles into a comma-separated
 * list of sort ids and posts that list with CompanyCenterActivity.rootId as an HttpRequestTask on
 * ThreadPool.
 */
package com.al.index.usercenter;

import android.content.DialogInterface;

import com.al.common.entity.AppConfig;
import com.al.common.entity.SortFactory;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;

class AttentionConfirmListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Each checked title adds its id plus a comma, so ticking sorts with ids 3 and 7 gives
		// "3,7,". With nothing ticked an empty string is still sent. getSortByName must find a
		// sort for every checked title, because its result is used directly.
		StringBuilder attention = new StringBuilder();
		for (int i = 0; i < CompanyCenterActivity.pageTitles.length; i++) {
			if (this.kinds[i]) {
				attention.append(SortFactory.getinstance().getSortByName(CompanyCenterActivity.pageTitles[i]).getId()).append(",");
			}
		}
		Map params = new HashMap();
		params.put("attention", attention.toString());

		params.put("rootId", CompanyCenterActivity.rootId);
		ThreadPool.execute(
				new HttpRequestTask(
						AppConfig.baseUrl + "android_companycenter/companyaddAttention.htmls",
						2,
						params,
						"com_attention",
						1
				)
		);
	}

	AttentionConfirmListener(AttentionClickListener outer, boolean[] kinds) {
		this.outer = outer;
		this.kinds = kinds;
	}

	final AttentionClickListener outer;

	/**
	 * Same array the multi-choice listener fills. It is read only here at confirm time, so it
	 * holds the final checked state.
	 */
	private final boolean[] kinds;
}
