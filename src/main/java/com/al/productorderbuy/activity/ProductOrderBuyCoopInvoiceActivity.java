/*
 * Lets the user edit the invoice type and details for an order. onCreate binds the views and
 * starts a fetch of the current invoice. update() stores that reply in invoiceJson and posts
 * fillInvoiceRunnable on the static uiHandler. A successful updateInquiryInvoice reply returns
 * result code 2 with the checked type and trimmed text, which ProductOrderBuyCoopActivity reads in
 * onActivityResult. Failures set errorMessage and post errorRunnable.
 */
package com.al.productorderbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改发票信息
 */
public class ProductOrderBuyCoopInvoiceActivity extends BaseActivity {
	private Button submitButton;
	RadioGroup invoiceTypeGroup;
	RadioButton personalRadio,companyRadio;
	EditText invoiceInfoEdit;
	JSONObject invoiceJson;
	int invoiceId;
	
	/**** 下面是异步加载数据使用的对象 ****/
	static Handler uiHandler = new ProductOrderBuyCoopHandler();
	Runnable fillInvoiceRunnable = new InvoiceInfoUpdater(this);
	Runnable errorRunnable = new CoopInvoiceRefresher(this);
	String errorMessage;// 报错信息
	//读取和修改信息，需要登录令牌
	ToastHelper userManager;
	
	final void showError(String err){
		errorMessage = err;
		uiHandler.post(errorRunnable);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.product_order_buy_coop_invoice);
		setTitleText("修改发票信息");
		// requestInvoiceInfo must run before the next line because it is where submitButton is
		// assigned; with the order swapped the listener call would hit a null field.
		requestInvoiceInfo();
		
		submitButton.setOnClickListener(new InvoiceSubmitListener(this));
		
	}
	
	/* 绑定控件并获取发票信息 */
	private void requestInvoiceInfo() {
		invoiceTypeGroup = (RadioGroup) findViewById(R.id.invoice_type);
		personalRadio = (RadioButton) findViewById(R.id.invoice_p);
		companyRadio = (RadioButton) findViewById(R.id.invoice_z);
		invoiceInfoEdit = (EditText) findViewById(R.id.invoiceinfo);
		submitButton = (Button) findViewById(R.id.submit);
		// The command name getInquiryInvoiceinfo is what update() matches to route this reply.
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_inquiry_b/getInquiryInvoiceinfo.htmls", 
				2,null,"getInquiryInvoiceinfo", 
				1, this, uiHandler, this));
	}
	
	/**
	 * 关闭活动
	 */
	private void closeActivity() {
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	/* 重写keyback事件。finishactivity */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/*
	 * 运行activity 同时获取本次运行的登录信息
	 */
	@Override
	protected void onResume() {
		// 获取登陆账号信息类
		userManager = ToastHelper.getInstance(getApplicationContext());

		super.onResume();
	}
	
	@Override
	public void update(Observable observable, Object data) {
		Object[] _date =(Object[]) data;
		String _cmd = _date[0].toString();
		if(_date[1] != null) {
			if(_cmd.equals("getInquiryInvoiceinfo")) {
				try {
					JSONObject jsonResult = (JSONObject) _date[1];
					if (jsonResult.getInt("isok") == 1) {//后台正常执行方法时
						invoiceJson = jsonResult.getJSONObject("invoice");
						// The form is prefilled only when the server returns an invoice whose id
						// is positive.
						if(invoiceJson.getInt("id")>0){
							uiHandler.post(fillInvoiceRunnable);
						}
					} else {
						showError("服务器出错！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showError("信息解析错误！");
				}
			}
			if(_cmd.equals("updateInquiryInvoice")) {
				try {
					JSONObject jsonResult = (JSONObject) _date[1];
					if (jsonResult.getInt("isok") == 1) {//后台正常执行方法时
						Intent resultIntent = new Intent();
						// The returned type is the integer stored in the tag of the checked radio
						// button; a tag of 2 yields 2, which the caller's setInvoiceType shows as
						// the VAT special invoice.
						resultIntent.putExtra("invoice", Integer.parseInt(((RadioButton) findViewById(invoiceTypeGroup.getCheckedRadioButtonId())).getTag().toString()));
						resultIntent.putExtra("invoiceInfo", invoiceInfoEdit.getText().toString().trim());
						// Code 2 is the value ProductOrderBuyCoopActivity.onActivityResult treats
						// as an invoice change.
						setResult(2, resultIntent);
						closeActivity();
					} else {
						showError("服务器出错！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showError("信息解析错误！");
				}
			}
		} else {
			// A null reply is reported as a network connection error.
			errorMessage = "连接错误，请检查您的网络连接";
			uiHandler.post(errorRunnable);
		}
	}
}
