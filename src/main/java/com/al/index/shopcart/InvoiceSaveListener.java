/*
 * Saves the edited invoice by copying the text field into activity.invoiceInfo and then posting
 * invoiceType and invoiceInfo on the thread pool with request tag "p_010".
 * ModificateInvoiceActivity.update acts on replies carrying that tag.
 */
package com.al.index.shopcart;

import android.view.View;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;

/** “保存”按钮点击处理*/
@SuppressWarnings("unchecked")
class InvoiceSaveListener implements View.OnClickListener {
    
	final ModificateInvoiceActivity activity;

	InvoiceSaveListener(ModificateInvoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.invoiceInfo = activity.infoEdit.getText().toString();
		Map params = new HashMap();
		params.put("invoiceType", activity.invoiceType);
		params.put("invoiceInfo", activity.invoiceInfo);
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_shopcart/shopsaveInvoice.htmls", 2, params, "p_010", 1, activity, activity.handler, activity));
	}
}
