/*
 * Shows the seller's view of one stock order. onCreate binds the layout's views, reads the root
 * order id from the launching intent, builds the footer bar and starts a background request for
 * the order detail. The reply arrives in update, which parses the order fields into indentDetail
 * and posts a DetailRefreshRunnable carrying the parsed item list. Toasts, button actions and
 * confirm dialogs are handed to helper runnables and listeners built with this activity. When a
 * screen opened through openActivity returns result 1, loadDetail runs again, so the page reloads
 * after an action.
 */
package com.al.stockorder.sell.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.JsonUtils;
import com.app.common.util.NoScrollListView;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.Dialog.DialogBuilder;
import com.al.index.usercenter.view.FootBarView;
import com.al.index.usercenter.view.IconClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class StockOrderSellDetailActivity extends BaseActivity{
	/**
	 * Static, so all instances of this activity share it; showToast and refreshView post their
	 * work here instead of touching views directly from update.
	 */
	private static Handler uiHandler = new Handler();
	SellDetailAdapter productAdapter; //产品订单项
	/**
	 * Backs productAdapter; loadDetail empties it and notifies the adapter before a new request is
	 * sent.
	 */
	List orderList;
	private NoScrollListView productList;

	TextView statusView,orderNumView,timeView,buyerView;//订单状态，订单编号，下单时间,采购商
	TextView statusDetail;//订单状态描述

	TextView realPriceView,freightView; //实际金额,运费
	TextView addressView;//地址
	TextView invoiceView;  //发票

	Button sendQuoteButton;//报价按钮
	Button lookBuyQuoteButton;//查看采购商报价按钮
	Button lookMyQuoteButton;//查看自己的报价按钮

	TextView closeView,revokeView;//关闭,撤销
	Button agreeButton,refuseButton;//同意,拒绝

	RelativeLayout buttonLayout;//底部按钮布局
	private RelativeLayout quoteLayout;//报价布局

	/**
	 * Raw map of the root order's fields, replaced as a whole by each successful detail reply.
	 */
	Map indentDetail = new HashMap();
	int rootIndentId; //当前订单ID
	private TextView whoView;
	int selectedIndex = 0;
	int tempIndex = 0;
	String remark = "";
	String memo = "";
	String extra = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.stock_order_sell_detail);
		
		orderList = new ArrayList();
		
		productList = (NoScrollListView)findViewById(R.id.productlist);
		productAdapter = new SellDetailAdapter(this, this, getLayoutInflater(), orderList);
		productList.setAdapter(productAdapter);
		statusView = (TextView)findViewById(R.id.status);//状态
		orderNumView = (TextView)findViewById(R.id.orderNum);//订单编号
		timeView = (TextView)findViewById(R.id.time);
		buyerView = (TextView)findViewById(R.id.buyer);
		
		realPriceView = (TextView)findViewById(R.id.realprice);
		freightView = (TextView)findViewById(R.id.freight);
		addressView = (TextView)findViewById(R.id.address);
		invoiceView = (TextView)findViewById(R.id.invoiceinfo);
		
		whoView = (TextView)findViewById(R.id.who);
		
		buttonLayout = (RelativeLayout)findViewById(R.id.buttonlay);
		quoteLayout = (RelativeLayout)findViewById(R.id.quotelay);
		
		statusDetail = (TextView)findViewById(R.id.statusdetail);
		
		sendQuoteButton = (Button)findViewById(R.id.sendquote);
		lookBuyQuoteButton = (Button)findViewById(R.id.lookbuyquote);
		lookMyQuoteButton = (Button)findViewById(R.id.lookmyquote);
		
		closeView = (TextView)findViewById(R.id.close);
		closeView.setPaintFlags(closeView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		revokeView = (TextView)findViewById(R.id.revoke);
		revokeView.setPaintFlags(revokeView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		refuseButton = (Button)findViewById(R.id.refuse);//拒绝采购
		agreeButton = (Button)findViewById(R.id.agree);//同意采购

		//从上一个页面取出订单ID
		Intent intent = this.getIntent();
		// getIntExtra returns 0 when the extra is absent or was stored with another type, so 0
		// falls back to reading a String extra and parsing it, e.g. "125" becomes 125.
		rootIndentId = intent.getIntExtra("indentRootId", 0);
		if(rootIndentId==0){
			rootIndentId = Integer.parseInt(intent.getStringExtra("indentRootId"));
		}
		
		initFootBar();
		loadDetail();
		//设置标题
		setTitleText("订单详情");
	}


	//关闭页面动画效果
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity with the slide-right animation; the key event is still passed
		// to the base class afterwards.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	//绑定按钮的点击事件
	void bindClick(View btn, int mode, int rootIndentId){
		// Each bound button gets its own listener, carrying the action mode and the order id it
		// acts on.
		btn.setOnClickListener(new SellIndentActionListener(this, mode, rootIndentId));
	}

	//显示信息
	private void showToast(String msg){
		uiHandler.post(new ToastRunnable(this, msg));
	}

	//加载底部导航栏
	private void initFootBar(){
		FootBarView headerview = (FootBarView)this.findViewById(R.id.com_footbar);

		View.OnClickListener[] listener = new View.OnClickListener[]{new ChatStarterListener(this),
				new IconClickListener(this)};
		// Labels, layouts and listeners are matched by index: entry 0 is the chat text button and
		// entry 1 the icon. The int array of length 2 holds Java's default zeros.
		headerview.addButtons(new String[]{"在线洽谈", "icon_show"}, new int[2], new int[]{R.layout.com_center_foot_text,
				R.layout.com_center_foot_icon}, listener);
	}

	//获取数据
	final void loadDetail(){
		// Old rows are cleared and the adapter is notified before the request, so stale items are
		// not shown while it is pending.
		this.orderList.clear();
		this.productAdapter.notifyDataSetChanged();
		this.indentDetail.clear();
		Map params = new HashMap();
		params.put("rootIndentId", rootIndentId+"");
		// The tag "getstockorderselldetail" is what update matches to recognise this reply; the
		// root id is sent as a string parameter.
		HttpRequestTask task = new HttpRequestTask(AppConfig.baseUrl + "android_stockorder/getSellIndentDetail.htmls",
				2, params, "getstockorderselldetail", 1);
		ThreadPool.execute(task);
	}

	//更新UI
	private void refreshView(List slist){

		uiHandler.post(new DetailRefreshRunnable(this, slist));
	}

	//打开页面并等待返回结果
	public void openActivity(Bundle bundle, Class activity){
		Intent intent = new Intent();
		intent.setClass(this, activity);
		intent.putExtras(bundle);
		// Request code 1 pairs with the check in onActivityResult.
		startActivityForResult(intent, 1);
	}

	// 子页面返回结果为1时重新加载数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must be 1, so only screens started through openActivity that report result 1
		// cause a reload.
		if (resultCode == 1 && requestCode == 1) {
			loadDetail();
		}
	}

	//接受数据并转化为Json
	public void update(Observable observable, Object data) {
		// Index 0 holds the request tag and index 1 the parsed JSON reply; a null reply is
		// reported as a connection error.
		Object[] params = (Object[])data;
		String respon = params[0].toString();
		if(params[1] != null){
			//获取订单详情
			if(respon.equals("getstockorderselldetail")){
				try{
					JSONObject json = (JSONObject)params[1];
					// Only isok equal to 1 counts as success; any other value shows the
					// server-error toast. The order fields sit under "indentroot", and the item
					// rows are in its "indentList" array.
					if(json.getInt("isok")==1){
						json = json.getJSONObject("indentroot");
						List slist = JsonUtils.parseList(json.getJSONArray("indentList")); 
						indentDetail = JsonUtils.parseMap(json);
						// The refresh is posted only after indentDetail holds the new data. It adds
						// slist to orderList itself, on the UI thread.
						refreshView(slist);
					}
					else
						showToast("服务器出错！");
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("信息解析错误！");
				}
			}

		}else{
			showToast("连接错误，请检查您的网络连接");
		}
	}

	/** 弹出确认提示框 */
	final void showConfirmDialog(final String action,final String pid,final String buyrank,final String tip){
		// The tip text fills the globle_confirm body. Only the positive button passes action, pid
		// and buyrank on, to ConfirmDialogListener.
		DialogBuilder alertDialog = new DialogBuilder(this);

		View view = LayoutInflater.from(this).inflate(R.layout.globle_confirm, null);
		TextView tipView = (TextView)view.findViewById(R.id.tip);
		tipView.setText(tip);
		alertDialog.setBodyView(view);
		//取消动作
		alertDialog.setNegativeButton("取消", new CancelDialogListener(this));
		//确认操作监听
		alertDialog.setPositiveButton("确定", new ConfirmDialogListener(this, action, pid, buyrank));
		alertDialog.show();
	}
}
