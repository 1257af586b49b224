/*
 * Validates the invoice form on click and, if it passes, sends invoiceId, the chosen type and the
 * trimmed details in an HttpRequestTask on the ThreadPool.
 */
package com.al.productorderbuy.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;

class InvoiceSubmitListener implements OnClickListener {
	
	final ProductOrderBuyCoopInvoiceActivity activity;
	
	InvoiceSubmitListener(ProductOrderBuyCoopInvoiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		RadioButton rb = (RadioButton)activity.findViewById(activity.invoiceTypeGroup.getCheckedRadioButtonId());
		// The checked radio's tag holds the type number; a tag of 0 means no real type was chosen
		// and is rejected first.
		int invoiceType = Integer.parseInt(rb.getTag().toString());
		
		if (invoiceType == 0) {
			activity.showError("请选择发票类型");
		} else if (activity.invoiceInfoEdit.getText().toString().trim().length() <= 0) {
			activity.showError("请填写开票资料");
		} else if (activity.invoiceInfoEdit.getText().toString().trim().length() > 200) {
			activity.showError("开票资料最长200个字符");
		} else {
			Map<String, String> params = new HashMap<String, String>();
			// invoiceId comes from InvoiceInfoUpdater; if that has not run, the field's current
			// value is sent.
			params.put("invoiceId", activity.invoiceId + "");
			params.put("invoice", invoiceType + "");
			params.put("invoiceInfo", activity.invoiceInfoEdit.getText().toString().trim());
			
			ThreadPool.execute(new HttpRequestTask(
				AppConfig.baseUrl + "android_inquiry_b/updateInquiryInvoice.htmls", 2, params,
				"updateInquiryInvoice", 1, activity, activity.uiHandler, activity));
		}
	}
}
