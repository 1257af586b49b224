/*
 * Shows one trade news item in a WebView and titles the screen with the item's type. onCreate
 * loads the detail page for the intent's tradeId, cancels the trade notification, and queues an
 * HTTP request tagged trade_type. The result comes back through update, which posts a
 * SortTitleUpdater to the main-thread handler. A share button and a Back-key override complete the
 * screen.
 */
package com.al.tradenews;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONObject;

public class TradeDetailWebViewActivity extends BaseActivity {
	private WebView webView = null;
	/**
	 * The handler is created while the activity is constructed on the UI thread, so work posted
	 * from update runs there.
	 */
	private Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_detail_webview);
		webView = (WebView) findViewById(R.id.trade_info);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// The chrome client is set before loadUrl, and its constructor starts the loading
		// indicator.
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		Map params = new HashMap();
		params.put("tradeId", this.getIntent().getStringExtra("tradeId"));
		GoobleService.cancelTradeNotification();
		webView.loadUrl(AppConfig.baseUrl+"android_webview/globalwebtradeDetailWeb.htmls?tradeId="+getIntent().getStringExtra("tradeId"));
		// update expects this tag, trade_type, in params[0] and the JSON object in params[1].
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_index/globaltradeType.htmls", 2, params, "trade_type", 0));
		setRightButton("分享", new ShareClickListener(this));
	}
	/**
	 * 返回键跳回行情界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens TradeAndPriceAction and finishes this screen. The event is still passed to
		// the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent(this, TradeAndPriceAction.class);
			this.startActivity(intent);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void update(Observable observable, Object data) {
		Object[] params=(Object[])data;
		// Results with any other tag are ignored.
		if(params[0].toString().equals("trade_type")){
			JSONObject jobj=(JSONObject)params[1];
			handler.post(new SortTitleUpdater(this,jobj));
			
		}
	}
}
