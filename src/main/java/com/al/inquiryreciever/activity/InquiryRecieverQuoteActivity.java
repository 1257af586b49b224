/*
 * Shows one inquiry product with the dealer's quote and the buyer's feedback, and hosts the
 * dialogs that send, edit, resend, agree to or give up quotes. onCreate reads productId and calls
 * loadQuoteData, which runs an HttpRequestTask on ThreadPool; its reply arrives in update, which
 * keeps the inquiryProduct object in response and posts showQuoteRunnable to uiHandler. The
 * listeners and tasks in this package read and write the activity's package-private fields
 * directly: ids for request parameters, the dialog inputs, response and statusMessage. After a
 * state-changing request, refreshQuote hides every section and loads the data again.
 */
package com.al.inquiryreciever.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.Dialog.DialogBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class InquiryRecieverQuoteActivity extends BaseActivity {
	/**
	 * Multiplied by the typed unit price in UnitPriceWatcher to fill the total price field.
	 */
	double quantity;
	String unit;
	/**
	 * Key for every request from this screen; kept in the saved state so it survives recreation.
	 */
	String productId;
	int inquiryId;
	int quoteId;
	int dealerInquiryProductId;
	/**
	 * Static, so one handler is shared by all instances and reached from the tasks as
	 * InquiryRecieverQuoteActivity.uiHandler.
	 */
	static Handler uiHandler;
	/**
	 * Set just before toastRunnable is posted, which shows whatever it holds when it runs.
	 */
	String statusMessage;
	ToastHelper toaster;
	/**
	 * The three inputs and tipView are replaced each time showQuoteDialog runs, so the listeners
	 * and tasks that read them through the activity see the latest dialog.
	 */
	EditText unitPriceInput;
	EditText totalPriceInput;
	EditText freightInput;
	/**
	 * Written by update and by SendQuoteTask, so it holds the last reply from either.
	 */
	JSONObject response;
	TextView tipView;
	int inquiryStatus;
	int dealerInquiryStatus;
	int dealerStatus;
	int dealerBuyStatus;
	int buyRootUserId;
	int quoteCount;
	int quoteRead;
	int quoteAgreed;
	int feedbackId;
	int feedbackRead;

	LinearLayout quoteLayout;
	LinearLayout editQuoteLayout;
	LinearLayout agreeOrRequoteLayout;
	LinearLayout productOrderLayout;
	Button quoteButton;
	Button editQuoteButton;
	Button agreeButton;
	Button requoteButton;
	Button productOrderButton;
	TextView companyNameView;
	TextView productNameView;
	TextView amountView;
	TextView yearAmountView;
	TextView hopePriceView;
	TextView buyCycleView;
	TextView specView;
	LinearLayout myQuoteLayout;
	TextView priceView;
	TextView totalPriceView;
	TextView freightView;
	TextView quoteTimeView;
	LinearLayout feedbackLayout;
	TextView feedPriceView;
	TextView feedTotalPriceView;
	TextView feedFreightView;
	TextView feedbackTimeView;
	TextView noQuoteView;

	static {
		uiHandler = new UiHandler();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.inquiry_reciever_quote);
		this.setActionTitle("询盘议价");
		// A restored instance takes productId from the saved Bundle; a fresh one takes it from the
		// launching Intent's extras.
		if (null != savedInstanceState) {
			productId = savedInstanceState.getString("productId");
		} else {
			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			productId = bundle.getString("productId");
		}
		// initViews runs before loadQuoteData so the view fields exist by the time the reply is
		// shown.
		initViews();
		loadQuoteData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity with the slide-right animation and returns true to mark the
		// key as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// Fetched on each resume, before super.onResume; ToastRunnable and SendQuoteTask show
		// their messages through it.
		toaster = ToastHelper.getInstance(this.getApplicationContext());
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("productId", productId);
	}

	private void initViews() {
		quoteLayout = (LinearLayout) findViewById(R.id.quote_layout);
		editQuoteLayout = (LinearLayout) findViewById(R.id.editquote_layout);
		agreeOrRequoteLayout = (LinearLayout) findViewById(R.id.agreeorrequote_layout);
		productOrderLayout = (LinearLayout) findViewById(R.id.productorder_layout);
		quoteButton = (Button) findViewById(R.id.quote);
		editQuoteButton = (Button) findViewById(R.id.editquote);
		agreeButton = (Button) findViewById(R.id.agree);
		requoteButton = (Button) findViewById(R.id.requote);
		productOrderButton = (Button) findViewById(R.id.productorder);
		companyNameView = (TextView) findViewById(R.id.companyname);
		productNameView = (TextView) findViewById(R.id.productname);
		amountView = (TextView) findViewById(R.id.amount);
		yearAmountView = (TextView) findViewById(R.id.yearamount);
		hopePriceView = (TextView) findViewById(R.id.hopeprice);
		buyCycleView = (TextView) findViewById(R.id.buycycle);
		specView = (TextView) findViewById(R.id.speci);
		myQuoteLayout = (LinearLayout) findViewById(R.id.myquote_layout);
		priceView = (TextView) findViewById(R.id.price);
		totalPriceView = (TextView) findViewById(R.id.totalprice);
		freightView = (TextView) findViewById(R.id.freight);
		quoteTimeView = (TextView) findViewById(R.id.quotetime);
		feedbackLayout = (LinearLayout) findViewById(R.id.feedback_layout);
		feedPriceView = (TextView) findViewById(R.id.feedprice);
		feedTotalPriceView = (TextView) findViewById(R.id.feedtotalprice);
		feedFreightView = (TextView) findViewById(R.id.feedfreight);
		feedbackTimeView = (TextView) findViewById(R.id.feedbacktime);
		noQuoteView = (TextView) findViewById(R.id.noquote);
	}

	private void loadQuoteData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("productId", productId + "");
		String url = AppConfig.baseUrl
				+ "android_inquiry_s/getInquiryProductById.htmls";
		// The tag getmyquote given here is the one update checks for when the reply comes back.
		ThreadPool.execute(new HttpRequestTask(url, 2,
				params, "getmyquote", 1, this,
				uiHandler, this));

	}

	/**
	 * action is passed through SubmitQuoteClickListener to SendQuoteTask, where sendquote,
	 * editquote or resendquote decide which ids are sent.
	 */
	void showQuoteDialog(String url, String action) {
		DialogBuilder builder = new DialogBuilder(this);
		LayoutInflater factory = LayoutInflater.from(this);
		final View quoteView = factory.inflate(R.layout.inquiry_quotedialog,
				null);
		TextView tipView1 = (TextView) quoteView.findViewById(R.id.quote_unit);
		tipView1.setText("元/" + unit);
		tipView = (TextView) quoteView.findViewById(R.id.tip);
		unitPriceInput = (EditText) quoteView.findViewById(R.id.unitprice);
		totalPriceInput = (EditText) quoteView.findViewById(R.id.totalprice);
		freightInput = (EditText) quoteView.findViewById(R.id.freight);
		// The watcher recomputes the total on every change to the unit price.
		unitPriceInput.addTextChangedListener(new UnitPriceWatcher(this));
		builder.setTitle("请填写价格");
		builder.setView(quoteView);
		builder.setNegativeButton("取消", new CloseDialogListener(this));
		builder.setPositiveButton("提交", new SubmitQuoteClickListener(this, url, action));
		builder.show();
	}

	/**
	 * type becomes ConfirmActionTask's second argument and picks its parameters and success code;
	 * the negative button's listener does nothing.
	 */
	void showConfirmDialog(String url, String type, String message) {
		DialogBuilder builder = new DialogBuilder(this);
		LayoutInflater factory = LayoutInflater.from(this);
		final View quoteView = factory.inflate(R.layout.globle_confirm, null);
		TextView tipView1 = (TextView) quoteView.findViewById(R.id.tip);
		tipView1.setText(message);
		builder.setView(quoteView);
		builder.setNegativeButton("取消", new NoOpDialogListener(this));
		builder.setPositiveButton("确定", new ConfirmActionClickListener(this, url, type));
		builder.show();
	}

	@Override
	public void update(Observable observable, Object arg) {
		// arg is an Object[] with the request tag first and the parsed JSONObject, or null,
		// second.
		Object[] objs = (Object[]) arg;
		String type = objs[0].toString();
		// Replies with other tags are ignored, but a null reply gives the connection message
		// whatever the tag.
		if (null != objs[1]) {
			if (type.equals("getmyquote")) {
				try {
					response = (JSONObject) objs[1];
					int isok = response.getInt("isok");
					// Only isok 1 counts as success; the nested inquiryProduct object replaces the
					// full reply in response before showQuoteRunnable is posted.
					if (isok == 1) {
						response = response.getJSONObject("inquiryProduct");
						uiHandler.post(showQuoteRunnable);
					} else {
						statusMessage = "服务器出错！";
						uiHandler.post(toastRunnable);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					statusMessage = "信息解析错误！";
					uiHandler.post(toastRunnable);
				}
			}
		} else {
			statusMessage = "连接错误，请检查您的网络连接";
			uiHandler.post(toastRunnable);
		}
	}

	/**
	 * Created with each instance and reused for every post to uiHandler.
	 */
	Runnable showQuoteRunnable = new ParseQuoteRunnable(this);
	Runnable toastRunnable = new ToastRunnable(this);
	
	Runnable hideViewsRunnable = new HideViewsRunnable(this);

	/**
	 * The hide is queued on uiHandler before the request starts, so it runs ahead of the
	 * showQuoteRunnable that the reply will post.
	 */
	final void refreshQuote() {
		uiHandler.post(hideViewsRunnable);
		loadQuoteData();
	}

}
