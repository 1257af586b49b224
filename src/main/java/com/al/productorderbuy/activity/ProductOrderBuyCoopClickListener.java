/*
 * Handles taps on the purchase screen's submit, address and invoice rows, and reads and writes its
 * state on the owning ProductOrderBuyCoopActivity. Submit checks the address and invoice state,
 * then hands the order request to ThreadPool with the activity and the static uiHandler. The
 * address and invoice rows open other screens for a result, and all of them use request code 1.
 */
package com.al.productorderbuy.activity;

import android.content.Intent;
import android.view.View;

import com.app.R;
import com.al.com_reciever_address.activity.AddressForSelectActivity;
import com.al.com_reciever_address.activity.CompanyRecieverAddressAddnewActivity;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;

class ProductOrderBuyCoopClickListener implements View.OnClickListener {
	
	final ProductOrderBuyCoopActivity activity;
	
	ProductOrderBuyCoopClickListener(ProductOrderBuyCoopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.submit : {
				// An addressId of zero or below counts as no address chosen, so the error is shown
				// and nothing is sent.
				if(activity.addressId <= 0) {
					activity.showError("请选择地址！");
					break;
				}
				// Any addressState other than 1 stops the submit with the invoice prompt.
				if(activity.addressState != 1) {
					activity.showError("请填写发票信息！");
					break;
				}
				Map<String, String> paraMap = new HashMap<String, String>();  
				paraMap.put("inquiryProductId", activity.inquiryProductId);
				paraMap.put("quoteId", activity.quoteId);
				paraMap.put("place", activity.addressId + "");
				paraMap.put("invoice", activity.invoiceType + "");
				paraMap.put("invoiceInfo", activity.invoiceInfoView.getText().toString());
				ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_inquiry_b/makeInquiryOrder.htmls",
							2, paraMap, "makeInquiryOrder", 1, activity,
							ProductOrderBuyCoopActivity.uiHandler, activity));
				break;
			}
			case R.id.addresslayout : {
				// With no address yet, the user goes to add a new one with isselectuse set to 1.
				// Otherwise the user picks from saved addresses. Both paths use a slide-left
				// transition.
				if (activity.addressId <= 0) {
					Intent intent = new Intent(activity,
							CompanyRecieverAddressAddnewActivity.class);
					intent.putExtra("isselectuse", 1);
					activity.startActivityForResult(intent, 1);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				} else {
					Intent intent = new Intent(activity, AddressForSelectActivity.class);
					activity.startActivityForResult(intent, 1);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
				break;
			}
			case R.id.invoicelayout : {
				// The invoice screen opens with the same request code but without the slide
				// animation.
				Intent intent = new Intent(activity, ProductOrderBuyCoopInvoiceActivity.class);
				activity.startActivityForResult(intent, 1);
				break;
			}
			default : {
				break;
			}
		}
	}
}
