/*
 * Shows an order confirmation screen and fills it from the launching Intent, or from saved state
 * after recreation. It shows product, company, amount, price, freight and a computed total, then
 * starts a background request whose reply comes back through update(). For that reply, update()
 * stores addressJson and invoiceJson and posts the address or invoice Runnable on the static
 * uiHandler; failures set errorMessage and post errorRunnable. Address and invoice choices made on
 * other screens come back through onActivityResult by result code. A makeInquiryOrder reply closes
 * the screen with result 1 or 2.
 */
package com.al.productorderbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.DateUtil;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单
 */
public class ProductOrderBuyCoopActivity extends BaseActivity {
	private LinearLayout addressLayout, invoiceLayout;
	private TextView productNameView,addressView,linkmanPhoneView,invoiceView;
	TextView invoiceInfoView;
	private TextView companyNameView, amountView,priceView,freightView,totalPriceView;
	private Button submitButton;
	private Bundle intentExtras;
	/**
	 * Ids kept across recreation: written in onSaveInstanceState and read back in onCreate from
	 * either the saved Bundle or the Intent.
	 */
	private int productNameId, companyId;
	/**
	 * addressId comes from setAddress; invoiceType starts at 1 in bindViews and is replaced by
	 * setInvoiceType; addressState becomes 1 once an invoice choice has been applied.
	 */
	int addressId, invoiceType, addressState;
	String inquiryProductId, quoteId;
	/**
	 * Set by update() from the load reply just before the matching Runnable is posted.
	 */
	JSONObject addressJson, invoiceJson;
	
	/**** 下面是异步加载数据使用的对象 ****/
	static Handler uiHandler = new BillHandler();
	Runnable addressRunnable = new CoopAddressUpdater(this);
	Runnable invoiceRunnable = new SortLoadRunnable(this);
	Runnable errorRunnable = new RefreshListRunnable(this);
	String errorMessage;// 报错信息
	//读取和修改信息，需要登录令牌
	ToastHelper userManager;
	
	/**
	 * Applies an invoice choice returned by the invoice screen. Type 1 shows the general-invoice
	 * label and any other value shows the VAT special-invoice label; the detail text goes to
	 * invoiceInfoView. For example, type 2 with some company text shows 增值税专用发票 plus that text.
	 */
	void setInvoiceType(int type, String invoiceInfo){
		addressState = 1;//表示有修改
		invoiceType = type;
		invoiceInfoView.setText(invoiceInfo);
		if(type == 1){
			invoiceView.setText("普通发票");
		} else {
			invoiceView.setText("增值税专用发票");
		}
	}
	/**
	 * Keeps the chosen address id and shows the address and contact phone text.
	 */
	void setAddress(int addressid, String addressName, String linkmanPhone){
		addressId = addressid;
		addressView.setText(addressName);
		linkmanPhoneView.setText(linkmanPhone);
	}
	/**
	 * Sets errorMessage before posting so the posted Runnable finds the new text.
	 */
	final void showError(String err){
		errorMessage = err;
		uiHandler.post(errorRunnable);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on resultCode, not requestCode. Code 1 carries addressid, address and
		// linkmanphone. Code 2 carries invoice and invoiceInfo, as put by
		// ProductOrderBuyCoopInvoiceActivity. Any other code leaves the screen unchanged.
		if(1 == resultCode){
			setAddress(data.getExtras().getInt("addressid"),data.getExtras().getString("address"),data.getExtras().getString("linkmanphone"));
		}
		if(2 == resultCode){
			setInvoiceType(data.getExtras().getInt("invoice"),data.getExtras().getString("invoiceInfo"));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void update(Observable observable, Object data) {
		// The first element is the command name given to HttpRequestTask and the second is the
		// JSON reply; a null second element is reported as a network connection error.
		Object[] _date =(Object[]) data;
		String _cmd = _date[0].toString();
		if(_date[1] != null) {
			if(_cmd.equals("tomakeInquiryOrder")) {
				try {
					JSONObject jsonResult = (JSONObject) _date[1];
					if (jsonResult.getInt("isok") == 1) {//后台正常执行方法时
						addressJson = jsonResult.getJSONObject("address");
						invoiceJson = jsonResult.getJSONObject("invoice");
						
						// Each panel is filled only when the server returns a record with a
						// positive id, so an id of 0 leaves the layout's default text.
						if(addressJson.getInt("id")>0){
							uiHandler.post(addressRunnable);
						}
						if(invoiceJson.getInt("id")>0){
							uiHandler.post(invoiceRunnable);
						}
					} else {
						errorMessage = "服务器出错！";
						uiHandler.post(errorRunnable);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					errorMessage = "信息解析错误！";
					uiHandler.post(errorRunnable);
				}
			}
			if(_cmd.equals("makeInquiryOrder")) {
				try {
					JSONObject jsonResult = (JSONObject) _date[1];
					// isok 1 closes with result 1, isok -1 closes with result 2, and any other
					// value keeps the screen open with a server error.
					if (jsonResult.getInt("isok") == 1) {//后台正常执行方法时
						setResult(1, new Intent());
						closeActivity();
					} else if(jsonResult.getInt("isok") == -1){
						setResult(2, new Intent());
						closeActivity();
					} else {
						errorMessage = "服务器出错！";
						uiHandler.post(errorRunnable);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					errorMessage = "信息解析错误！";
					uiHandler.post(errorRunnable);
				}
			}
		} else {
			errorMessage = "连接错误，请检查您的网络连接";
			uiHandler.post(errorRunnable);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.product_order_buy_coop);
		setTitleText("确认订单");
		bindViews();
		
		// The saved Bundle is preferred so a recreated screen keeps what it showed; its keys match
		// those written in onSaveInstanceState.
		if (savedInstanceState != null) {
			productNameView.setText(savedInstanceState.getString("productname"));
			companyNameView.setText(savedInstanceState.getString("comname"));
			amountView.setText(savedInstanceState.getString("amount"));
			priceView.setText(savedInstanceState.getString("price"));
			freightView.setText(savedInstanceState.getString("freight"));
			totalPriceView.setText(savedInstanceState.getString("totalprice"));
			productNameId = savedInstanceState.getInt("productNameId");
			companyId = savedInstanceState.getInt("companyId");
			inquiryProductId = savedInstanceState.getString("inquiryProductId");
			quoteId = savedInstanceState.getString("quoteId");
    	} else {
			intentExtras = getIntent().getExtras();
			productNameView.setText(intentExtras.getString("productName"));
			companyNameView.setText(intentExtras.getString("comName"));
			amountView.setText(intentExtras.getString("buyNos"));
			priceView.setText(intentExtras.getString("prices"));
			freightView.setText(intentExtras.getString("freights"));
			// The total uses the numeric extras price, buyNo and freight, not the display strings
			// prices, buyNos and freights. For example, price 12.5, buyNo 4 and freight 10 give
			// 12.5*4+10 = 60.0 before DateUtil.DECIMAL_2 formats it. A missing double reads as
			// 0.0.
			totalPriceView.setText(DateUtil.DECIMAL_2.format(intentExtras.getDouble("price")*intentExtras.getDouble("buyNo")+intentExtras.getDouble("freight")));
			productNameId = intentExtras.getInt("productNameId");
			companyId = intentExtras.getInt("comId");
			inquiryProductId = intentExtras.getString("inquiryProductId");
			quoteId = intentExtras.getString("quoteId");
		}
		
		// Runs on every creation, including after restore, so address and invoice are always
		// fetched again.
		requestInquiryOrder();
	}
	/* 获取确认订单信息，地址和发票信息 */
	private void requestInquiryOrder() {
		// The command string tomakeInquiryOrder is what update() compares against to recognise
		// this reply.
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_inquiry_b/tomakeInquiryOrder.htmls", 
				2,null,"tomakeInquiryOrder", 
				1, this, uiHandler, this));
	}
	private void bindViews(){
		// Default invoice type until the invoice screen returns a choice.
		invoiceType = 1;
		addressLayout = (LinearLayout) findViewById(R.id.addresslayout);
		invoiceLayout = (LinearLayout) findViewById(R.id.invoicelayout);
		productNameView = (TextView) findViewById(R.id.productname);
		addressView = (TextView) findViewById(R.id.address);
		linkmanPhoneView = (TextView) findViewById(R.id.linkmanphone);
		invoiceView = (TextView) findViewById(R.id.invoice);
		invoiceInfoView = (TextView) findViewById(R.id.invoiceinfo);
		companyNameView = (TextView) findViewById(R.id.comname);
		amountView = (TextView) findViewById(R.id.amount);
		priceView = (TextView) findViewById(R.id.price);
		freightView = (TextView) findViewById(R.id.freight);
		totalPriceView = (TextView) findViewById(R.id.totalprice);
		submitButton = (Button) findViewById(R.id.submit);
		// One listener instance serves the submit button and both the address and invoice rows.
		ProductOrderBuyCoopClickListener ProductOrderBuyCoopClickListener = new ProductOrderBuyCoopClickListener(this);
		submitButton.setOnClickListener(ProductOrderBuyCoopClickListener);
		addressLayout.setOnClickListener(ProductOrderBuyCoopClickListener);
		invoiceLayout.setOnClickListener(ProductOrderBuyCoopClickListener);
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
		// Back closes with the same slide animation as closeActivity and consumes the key, so the
		// superclass handler is not called for Back.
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
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Only the displayed texts and the four ids are saved; address and invoice are fetched
		// again in onCreate.
		savedInstanceState.putString("productname", productNameView.getText().toString());
		savedInstanceState.putString("comname", companyNameView.getText().toString());
		savedInstanceState.putString("amount", amountView.getText().toString());
		savedInstanceState.putString("price", priceView.getText().toString());
		savedInstanceState.putString("freight", freightView.getText().toString());
		savedInstanceState.putString("totalprice", totalPriceView.getText().toString());
		savedInstanceState.putInt("productNameId", productNameId);
		savedInstanceState.putInt("companyId", companyId);
		savedInstanceState.putString("inquiryProductId", inquiryProductId);
		savedInstanceState.putString("quoteId", quoteId);
	}
}
