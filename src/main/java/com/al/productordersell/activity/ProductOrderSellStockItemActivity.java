/*
 * Shows stock details for one production order. onCreate recovers orderId, binds the views and
 * calls loadStockDetails. update splits the getStockDetails response into stocks still pending and
 * stocks already sent, then posts onStockLoaded. The add-stock dialog fills a date picker with the
 * current date and hands the API path and amount to SaveStockClickListener. The confirm dialog
 * passes the API path, mode and stock id to ConfirmSendListener. setStockMode edits entries in
 * pendingList, so it depends on update having built that list first.
 */
package com.al.productordersell.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.index.Dialog.DialogBuilder;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.app.common.util.ToastHelper;
import com.app.common.util.JsonUtils;
import com.al.common.entity.AppConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductOrderSellStockItemActivity extends BaseActivity{

	TextView toStockTipView;
	ListView stockListView;
	ListView sendListView;
	BaseAdapter stockAdapter;
	BaseAdapter sendAdapter;
	
	LayoutInflater inflater;
	
	String message;
	
	String orderId;
	String dateText = "";
	String unit;
	
	JSONObject productOrder;
	
	TextView productInfoView; // 产品信息
	TextView amountView; // 订单数量
	TextView outAmountView;
	TextView totalAmountView; // 库存总量
	TextView totalSendView; // 已发货数量
	TextView statusView; // 当前订单状态
	TextView isHaveStockView; // 库存列表是否有数据
	TextView isHaveSendView; // 已发货列表是否有数据

	Button endButton; // 结束按钮
	Button addButton; // 添加库存按钮
	Button sendButton; // 发货按钮
	Button toVanButton; // 发货分装按钮
	
	List stockList;
	List pendingList;
	List sentList;
	
	ToastHelper session;
	
	String selectedDate = "";
	/**
	 * Captured when the activity object is constructed, so year, month and day hold that day
	 * rather than the day a dialog opens.
	 */
	Calendar calendar = Calendar.getInstance();
	int year = calendar.get(Calendar.YEAR);
	/**
	 * Zero-based, as Calendar.MONTH returns it; the dialog code adds 1 when formatting.
	 */
	int month = calendar.get(Calendar.MONTH);
	int day = calendar.get(Calendar.DAY_OF_MONTH);
	int selectedIndex;
	
	DatePicker datePicker;
	CheckBox vanCheckBox;
	
	TextView dialogTipView;
	TextView dialogAmountView;
	TextView batchNoView;
	
	Runnable onStockLoaded = new SellStockItemLoader(this);
	Runnable onRefresh = new ScrollToTopRunnable(this);
	Runnable onErrorShown = new ShowResultRunnable(this);

	/***
	 * 添加库存
	 * @param apiurl
	 * @param amount 数量
	 */
	void showAddStockDialog(final String apiurl, final String amount){
		// Each call inflates a fresh layout and rebinds the dialog fields, so they always refer to
		// the dialog opened most recently.
		DialogBuilder dialog = new DialogBuilder(this);
		
		
		LayoutInflater inflater = LayoutInflater.from(this);  
		View layout = inflater.inflate(R.layout.product_order_sell_stock_add, null);
		dialogTipView = (TextView) layout.findViewById(R.id.tip);
		((TextView) layout.findViewById(R.id.unit)).setText(unit);
		dialogAmountView = (TextView) layout.findViewById(R.id.amount);
		batchNoView = (TextView) layout.findViewById(R.id.batchno);
		datePicker = (DatePicker) layout.findViewById(R.id.productDate);
		
		vanCheckBox = (CheckBox) layout.findViewById(R.id.setgoodsvan);
	
		// Builds a yyyy-MM-dd tag with zero padding: month index 2 and day 5 give -03-05, and
		// month index 10 and day 12 give -11-12. The test uses the zero-based index, so indexes 9
		// and above already have two digits once 1 is added.
		if(month<9){
			if(day<10){
				datePicker.setTag(year+ "-0" + (month+1)+"-"+"0"+day);
			}else{
				datePicker.setTag(year+ "-0" + (month+1)+"-"+day);
			}
		}else{
			datePicker.setTag(year+ "-" + (month+1)+"-"+(day<10?"0":"")+day);
		}
		
		// Both texts start as the picker's initial tag.
		dateText = datePicker.getTag().toString();
		selectedDate = datePicker.getTag().toString();
		datePicker.init(year, month, day, new ProductDateChangeListener(this));
			
		dialog.setDialogTitle("添加库存");
		
		dialog.setBodyView(layout);
		
		dialog.setCancelButton("取消", new KeepDialogOpenListener(this)); 

		dialog.setConfirmButton("提交", new SaveStockClickListener(this, apiurl, amount));
		dialog.show();
		
	}
	
	
	
	/**
	 * Shows msg in a generic confirm layout. The confirm listener receives apiurl, mode and
	 * stockId, in an order that differs from this method's parameters.
	 */
	final void showConfirmDialog(String apiurl, String stockId, String mode, String msg){
		DialogBuilder dialog = new DialogBuilder(this);
		
		LayoutInflater inflater = LayoutInflater.from(this);  
		View layout = inflater.inflate(R.layout.globle_confirm, null);
		((TextView) layout.findViewById(R.id.tip)).setText(msg);

		dialog.setBodyView(layout);
		
		dialog.setCancelButton("取消", new CancelClickListener(this)); 
	
		dialog.setConfirmButton("确定", new ConfirmSendListener(this, apiurl, mode, stockId));
		dialog.show();
	}
	
	
	/**
	 * 比较两个日期，第一个不早于第二个时返回 true
	 * @param dateText1
	 * @param dateText0
	 * @return
	 * @throws ParseException
	 */
	final boolean isDateAfterOrEqual(String dateText1, String dateText0) throws ParseException{
		// Both strings must parse as yyyy-MM-dd, or a ParseException is thrown. Equal dates give a
		// difference of 0 and return true. A dateText1 one day later than dateText0 gives a
		// positive difference and also returns true.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		
		Date toDate = df.parse(dateText1);
		Date nowDate = df.parse(dateText0);
		
		return toDate.getTime()-nowDate.getTime()>=0;
	}
	
	
	/***
	 * 绑定控件
	 */
	private void bindViews(){
		
		toStockTipView = (TextView) findViewById(R.id.tostocktip);
				
		stockListView = (ListView) findViewById(R.id.stocklist);
		
		sendListView = (ListView) findViewById(R.id.sendlist);
	
		inflater = getLayoutInflater();
		
		productInfoView = (TextView) findViewById(R.id.productinfo);
		amountView = (TextView) findViewById(R.id.amount);
		outAmountView = (TextView) findViewById(R.id.outamount);
		totalAmountView = (TextView) findViewById(R.id.totalamount);
		totalSendView = (TextView) findViewById(R.id.totalsend);
		statusView = (TextView) findViewById(R.id.status);
		
		endButton = (Button) findViewById(R.id.end);
		addButton = (Button) findViewById(R.id.add);
		sendButton = (Button) findViewById(R.id.send);
		toVanButton = (Button) findViewById(R.id.tovan);
		
		isHaveStockView = (TextView) findViewById(R.id.ishavestock);
		isHaveSendView = (TextView) findViewById(R.id.ishavesend);
	}
	
	/**
	 * 库存详情
	 */
	final void loadStockDetails(){
		
		// Only productOrderId is sent; the tag getStockDetails is what update matches.
		Map<String, String> params = new HashMap<String, String>();

		params.put("productOrderId", orderId);
		HttpRequestTask Task = new HttpRequestTask(
				AppConfig.baseUrl + "android_productorder_s/getStockDetails.htmls", 
				2, 
				params, "getStockDetails", 1, 
				this, handler, this);
		
		ThreadPool.execute(Task);
	}
	
	/**
	 * position indexes pendingList, not stockList or sentList. The list exists only after a
	 * successful details response.
	 */
	public void setStockMode(int position, String newmode){
		Map<String, String> stock = (Map<String, String>) pendingList.get(position);
		stock.put("mode", newmode);
	}
	
	/**
	 * Only posts onRefresh to the static handler; no new request is made here.
	 */
	public void reload(){
		handler.post(onRefresh);
	}
	
	/**
	 * Static and shared by every instance of this activity.
	 */
	static Handler handler = new SellStockItemHandler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.product_order_sell_stock_item);
		setHeaderTitle("生产订单库存详情");
		
		// Without saved state the intent extras must carry orderid, since getExtras is used
		// unchecked.
		if(savedInstanceState!= null){
			orderId = savedInstanceState.getString("orderid");
			
		}else{
			orderId = getIntent().getExtras().getString("orderid");
		}
		
		bindViews();
		
		loadStockDetails();
		
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean ret = false;
	    switch (keyCode) {
	    case KeyEvent.KEYCODE_BACK://返回键
	    	finish();
	   	 	overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	        ret = true;
	        break;
	    default:
	        ret = super.onKeyDown(keyCode, event);
	        break;
	    }
	    return ret;
	}
	
	@Override
	protected void onResume() {
		session = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("orderid", orderId);
	}

	@Override
	public void update(Observable o, Object arg) {
		Object[] values=(Object[])arg;
		String type = values[0].toString();
		if(values[1]!=null){
			if(type.equals("getStockDetails")){
				try {
					JSONObject json = (JSONObject) values[1];
					if(json.getInt("isok") == 1){
						productOrder = json.getJSONObject("po");
						stockList = JsonUtils.toMapList(productOrder.getJSONArray("productStockList"));
						pendingList = new ArrayList();
						sentList = new ArrayList();
						// Status "2" marks a sent stock; every other value, for example "0" or
						// "1", goes to pendingList. Three stocks with statuses 2, 1 and 0 give one
						// sent and two pending. Each stock needs productStockStatus, since equals
						// is called on it.
						for (Map<String, String>stock : (List<Map<String, String>>) stockList) {
							String mode = stock.get("productStockStatus");
							if(mode.equals("2")){
								sentList.add(stock);
							}else{
								pendingList.add(stock);
							}
						}
						// Empties stockList after the split; the maps stay reachable through
						// pendingList and sentList.
						stockList.removeAll(stockList);
						handler.post(onStockLoaded);
						
					}else{
						// A non-1 isok shows the server-error text and leaves the lists from any
						// earlier response untouched.
						message = "服务器出错！";
						handler.post(onErrorShown);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					message = "信息解析错误！";
					handler.post(onErrorShown);
				}
			}	
		}else{
			// A null response is reported as a connection error.
			message = "连接错误，请检查您的网络连接";
			handler.post(onErrorShown);
		}
		
	}
	
}
