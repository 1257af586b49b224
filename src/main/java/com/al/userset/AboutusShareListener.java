/*
 * Click handler for the about screen's share button. It opens a ShareDialog at the clicked view
 * with a title, a message, a link under AppConfig.baseUrl and an empty fourth string.
 */
package com.al.userset;

import android.view.View;

import com.al.common.entity.AppConfig;
import com.al.widget.ShareDialog;

class AboutusShareListener implements View.OnClickListener {
	final AboutusActivity activity;

	AboutusShareListener(AboutusActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		new ShareDialog(activity).show(v, new String[] { "汇讯，用手机快速买卖铝材", "我的铝材也在汇讯上卖了，以后用手机也能给我下单了。汇讯还能免费收铝价，好东西我喜欢分享。",
				"" + AppConfig.baseUrl + "android_webview/globalwebshareApp.htmls", "" });
	}
}
