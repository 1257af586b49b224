/*
 * Shows the seller the quote state of one root order. onCreate reads "rootindentid", prepares an
 * intent for StockOrderSellQuoteActivity and requests the quote data tagged "sellgetquote". update
 * posts the root order to a LookQuoteLoader for display and copies its item rows into indentList;
 * replies tagged "sellagreequote" are handled in the same method. showQuoteInfo picks which quote
 * texts and buttons to show from buystatus and status, and bindAction wires each button so the
 * quote screen receives the order id. A child screen returning result 1, or a reply for an order
 * that is no longer valid, ends this screen with result 1.
 */
package com.al.stockorder.sell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.JsonUtils;
import com.app.common.util.NoScrollListView;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**卖方查看报价
 */
public class StockOrderSellLookQuoteActivity extends BaseActivity{

	static Handler uiHandler = new Handler();
	
	/**
	 * Built once in onCreate and shared by every bound button; bindAction adds the order id to it
	 * as "rootindentid".
	 */
	Intent quoteIntent;

	BaseAdapter productAdapter;
	NoScrollListView productList;
	List indentList = new ArrayList();
	/**
	 * Read from the launching intent in onCreate; it is 0 when the extra is missing.
	 */
	int rootIndentId;
	
	private TextView quoteInfoView;
	private TextView myQuoteView;
	private TextView otherQuoteView;
	private TextView outTimeView;
	private LinearLayout callbackLayout;
	private Button agreeButton;
	private Button bargainButton;
	
	/**
	 * Sets only the result code, with no data intent, and closes without the slide animation.
	 */
	void finishWithResult(int result){
		this.setResult(result);
		finish();
	}
	
	//为按钮绑定报价操作
	private void bindAction(Button btn){
		// Both buttons share quoteIntent, so binding a second button just writes the same key
		// again.
		Bundle bundle = new Bundle();
		bundle.putInt("rootindentid", this.rootIndentId);
		quoteIntent.putExtras(bundle);
		btn.setOnClickListener(new LookQuoteClickListener(this));
	}

	//在UI线程显示报价信息
	private void postQuoteInfo(JSONObject mIndent){
		uiHandler.post(new LookQuoteLoader(this, mIndent));
	}

	//报价信息显示
	void showQuoteInfo(JSONObject mIndent){
		//根据报价状态给用户报价框加载不同的信息
		callbackLayout.setVisibility(View.VISIBLE);

		bargainButton.setVisibility(View.GONE);//议价
		agreeButton.setVisibility(View.GONE);//同意

		myQuoteView.setVisibility(View.GONE);
		otherQuoteView.setVisibility(View.GONE);
		try {
			StringBuilder quoteInfo = new StringBuilder();
			quoteInfo.append("订单号：").append(mIndent.getString("indentnum"))
					.append("<br>").append("下单时间：").append(mIndent.getString("buy_timeStr"))
					.append("<br>");
			outTimeView.setText("请在"+mIndent.getString("outTime")+"前确定订单");

			//采购方状态
			int buyStatus = mIndent.getInt("buystatus");
			//订单状态
			String indentStatus = "";
			// buystatus -1, -2 or -3 means the buyer side ended the order, so the action layout is
			// hidden. -1 reads as closed, and -2 or -3 as withdrawn, e.g. -3 gives "对方已撤单".
			if(buyStatus == -1 || buyStatus == -2 || buyStatus == -3){
				callbackLayout.setVisibility(View.GONE);//隐藏操作布局
				indentStatus = buyStatus == -1 ? "对方已关闭" : "对方已撤单";
			}else{
				//根据订单的不同状态显示指定信息
				switch (mIndent.getInt("status")) {
				case 0://等待我方报价
					indentStatus = "等待我方报价";
					bargainButton.setVisibility(View.VISIBLE);
					bindAction(bargainButton);
					break;
				case 1: //自己报价
					callbackLayout.setVisibility(View.GONE);
					myQuoteView.setVisibility(View.VISIBLE);
					// Prices are inserted as received; the <br/> tag puts the freight on a second
					// line once Html.fromHtml renders it.
					myQuoteView.setText(Html.fromHtml("我的报价-产品总金额："+mIndent.getString("totalPrice")+"元<br/>运费："+mIndent.getString("freight")+"元"));
					indentStatus = "等待采购方确定";
					break;
				case 2: //自己报价并看到他人回应
					indentStatus = "等待我方确定价格";
					myQuoteView.setVisibility(View.VISIBLE);
					otherQuoteView.setVisibility(View.VISIBLE);
					myQuoteView.setText(Html.fromHtml("我的报价-产品总金额："+mIndent.getString("totalPrice")+"元<br/>运费："+mIndent.getString("freight")+"元"));
					otherQuoteView.setText(Html.fromHtml("采购商议价-产品总金额："+mIndent.getString("buyTotalPrice")+"元<br/>运费："+mIndent.getString("buyFreight")+"元"));
					bargainButton.setVisibility(View.VISIBLE);
					agreeButton.setVisibility(View.VISIBLE);
					bindAction(agreeButton);
					bindAction(bargainButton);
					break;
				case 3: // 确定订单
					callbackLayout.setVisibility(View.GONE);
					indentStatus = "等待我方发货";
					break;
				}
			}
			// The status is shown in this summary as well, and the buyer's company name is
			// coloured through a font tag that Html.fromHtml renders.
			quoteInfo.append("订单状态：").append(indentStatus).append("<br>")
					.append("采购商：<font color='#336699' >")
					.append(mIndent.getString("companyName"))
					.append("</font>");
			quoteInfoView.setText(Html.fromHtml(quoteInfo.toString()));
		} catch (JSONException e) {
			// Any missing field shows a parse error and closes with result 1.
			e.printStackTrace();
			showMessage("信息解析错误！");
			finishWithResult(1);
		}
	}

	//显示提示信息
	final void showMessage(String message){
		uiHandler.post(new LookQuoteToastRunnable(this, message));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == 1 && requestCode == 1) {
			//子页面返回结果为1时结束当前页面
			this.setResult(1);
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.stock_order_sell_lookquote);
		quoteIntent = new Intent(getApplicationContext(),
				StockOrderSellQuoteActivity.class);

		quoteInfoView = (TextView)this.findViewById(R.id.quote_orderinfo);
		productList = (NoScrollListView)this.findViewById(R.id.prolistview);
		myQuoteView = (TextView)this.findViewById(R.id.my_quote);//我的报价
		otherQuoteView = (TextView)this.findViewById(R.id.other_quote);//其他人报价
		
		outTimeView = (TextView) this.findViewById(R.id.out_time);
		callbackLayout = (LinearLayout) this.findViewById(R.id.callback_seller);
		agreeButton = (Button)this.findViewById(R.id.agree);
		bargainButton = (Button)this.findViewById(R.id.bargain);

		setTitleText("查看报价");
		this.rootIndentId = this.getIntent().getIntExtra("rootindentid", 0);
		Map params = new HashMap();
		params.put("rootIndentId", this.rootIndentId+"");
		// The reply comes back tagged "sellgetquote"; the root id is sent as a string parameter.
		HttpRequestTask task = new HttpRequestTask(AppConfig.baseUrl
				+ "android_stockorder/sellgetQuote.htmls", 2,
				params, "sellgetquote", 1, this, uiHandler, this);
		ThreadPool.execute(task);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);

	}

	//接收到服务器数据
	public void update(Observable observable, Object data) {
		Object[] params = (Object[])data;
		String action = params[0].toString();
		//加载报价信息
		if(params[1] != null){
			if(action.equals("sellgetquote")){
				try{
					JSONObject json = (JSONObject)params[1];
					//获得子订单列表
					if(json.getInt("isok")==1){
						JSONObject rootIndent = json.getJSONObject("indentroot");
						//判断订单状态
						if(rootIndent.getInt("id")<=0){
							showMessage("订单状态已更新");
							this.finishWithResult(1);
							return;
						}

						// The display is posted first; the item rows are then copied into
						// indentList, replacing any earlier ones.
						postQuoteInfo(rootIndent);

						List l = JsonUtils.parseList(rootIndent.getJSONArray("indentList"));
						this.indentList.clear();
						this.indentList.addAll(l);
					}else{
						showMessage("服务器出错！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showMessage("信息解析错误！");
				}
			}
			if(action.equals("sellagreequote")){
				try{
					JSONObject json = (JSONObject)params[1];
					// isok 1 (agreed) and -1 (state already changed) both close with result 1. A
					// value of 0 shows a server error and stays open, and other values change
					// nothing.
					if(json.getInt("isok")==1){
						showMessage("同意对方报价，达成合作");
						finishWithResult(1);
					}else if(json.getInt("isok")==-1){
						showMessage("订单状态已更新");
						finishWithResult(1);
					}else if(json.getInt("isok")==0){
						 showMessage("服务器出错！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showMessage("信息解析错误！");
				}
			}

		}else{
			// A null reply is reported as a network problem, whatever the tag.
			showMessage("连接错误，请检查您的网络连接");
		}
	}
}
