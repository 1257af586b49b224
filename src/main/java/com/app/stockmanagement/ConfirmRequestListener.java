/*
 * Positive-button listener for the adapter's confirm dialog: on click it queues an HttpRequestTask
 * on the ThreadPool for the stored url, params and tag, passing the list activity and its
 * messageHandler so the result returns there under that tag.
 */
package com.app.stockmanagement;

import android.content.DialogInterface;

import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.Map;

class ConfirmRequestListener implements DialogInterface.OnClickListener {

	private final Map params;
	private final String tag;
	private final String url;
	final StockInfoAdapter2 adapter;

	ConfirmRequestListener(StockInfoAdapter2 adapter,
			String url, Map params, String tag) {
		this.url = url;
		this.params = params;
		this.tag = tag;
		this.adapter = adapter;
	}

	public void onClick(DialogInterface dialog, int which) {
		ThreadPool.execute(new HttpRequestTask(this.url, 2, this.params,
				this.tag, 1, this.adapter.activity,
				this.adapter.activity.messageHandler, this.adapter.activity));
	}
}
