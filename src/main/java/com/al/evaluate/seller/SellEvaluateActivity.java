/*
 * Seller-side evaluation screen. onCreate adds a floating page indicator to the window, requests
 * the index summary and page 1 of the evaluations, and wires the scroll, tab and detail listeners.
 * Network results arrive in update, which stores them in fields and sends a numbered message, so
 * MessageHandler draws tables or refreshes the list on the handler's thread. The paging fields are
 * shared with ScrollListener and TabClickListener, both of which call loadEvaluations. role sets
 * both the request's status value and the adapter's name column.
 */
package com.al.evaluate.seller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.entity.PopupLayoutFactory;
import com.app.common.util.JsonUtil;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * 卖方的评价管理Activity
 */
public class SellEvaluateActivity extends BaseActivity {
	
	ListView listView;
	
	/**
	 * Sent as the request's "status" value and mapped to adapter mode "buyer" for 0 and "seller"
	 * otherwise; TabClickListener switches it.
	 */
	int role = 0;//0:买家评价，1:卖家评价
	/**
	 * Reused for every list request; loadEvaluations overwrites its status and currentpage entries
	 * before each send.
	 */
	Map requestParams = new HashMap();//存放请求参数
	/**
	 * Non-null only while pageIndicator is attached; finish and onDestroy set it to null after
	 * removal, so the view is removed only once.
	 */
	private WindowManager windowManager = null;//滚动时候 弹出框的管理器
	TextView pageIndicator = null;//滚动时候的提示框
	/**
	 * Set by ScrollListener before a next-page load and cleared in update on either outcome, so
	 * repeated idle events do not stack requests.
	 */
	boolean loadingMore = false;//是否正在加载下一页数据
	/**
	 * currentPage is incremented before each request and replaced by the server's value on
	 * success; a failed request decrements it, so the same page is retried.
	 */
	int currentPage = 0,totalPages = 0,totalRows = 0;//分页情况
	/**
	 * Replaced by refreshAdapter and attached through AdapterSetter; MessageHandler notifies it
	 * after a later page is appended.
	 */
	BaseAdapter adapter;//列表适配器
	
	TextView type1Text;
	TextView type2Text;//类型选项
	LinearLayout detailLayout;//上面浮动出来的详情
	
	/**
	 * Shared by reference with EvaluateAdapter, so update can append records from page 2 onward
	 * and only notify the adapter.
	 */
	@SuppressWarnings("rawtypes")
	private List items;//列表项目
	/**
	 * Records of the latest page from the server; refreshAdapter copies them into items.
	 */
	private List evaluationList;//评价列表明细数组
	/**
	 * Assigned in update before message 1 is sent, so showIndexes never reads it before a
	 * successful index response.
	 */
	private Map tradingIndex;//各项指数及"dp"、"qy"、"at"、"as"条形图数据
	
	private LinearLayout clickLayout;
	private TextView transText;//交易指数显示控件
	
	//用于在后台线程中向主线程传递数据或命令的handler
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(new MessageHandler(this));
	
	/**
	 * 绑定滑出细节的按钮事件
	 * @param button 按钮控件
	 */
	private void bindDetailToggle(LinearLayout button) {
		button.setOnClickListener(new DetailToggleListener(this));
	}
	
	/**
	 * 绑定标签切换用的事件
	 * @param button 标签名称控件
	 */
	private void bindTabClick(TextView button) {
		button.setOnClickListener(new TabClickListener(this, button));
	}
	
	/**
	 * 交货期指数及交易指数条形图数据
	 * @param data
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void fillTradingIndex(@SuppressWarnings("rawtypes") List data) {
		// data must hold at least three maps: index 2 gives the HP headline and a totals row, and
		// indexes 0 and 1 give two more rows; HC, MC and LC must be present in each, since
		// toString on a missing value throws NullPointerException.
		TextView ty0HP = (TextView)detailLayout.findViewById(R.id.evad_jiaohuoqi);
		TextView ty0TT = (TextView)detailLayout.findViewById(R.id.evad_jbai);
		TextView ty0T1 = (TextView)detailLayout.findViewById(R.id.evad_jtol1);
		TextView ty0T2 = (TextView)detailLayout.findViewById(R.id.evad_jtol2);
		TextView ty0T3 = (TextView)detailLayout.findViewById(R.id.evad_jtol3);
		TextView ty0O1 = (TextView)detailLayout.findViewById(R.id.evad_jone1);
		TextView ty0O2 = (TextView)detailLayout.findViewById(R.id.evad_jone2);
		TextView ty0O3 = (TextView)detailLayout.findViewById(R.id.evad_jone3);
		TextView ty0H1 = (TextView)detailLayout.findViewById(R.id.evad_jthree1);
		TextView ty0H2 = (TextView)detailLayout.findViewById(R.id.evad_jthree2);
		TextView ty0H3 = (TextView)detailLayout.findViewById(R.id.evad_jthree3);
		
		ty0HP.setText(Html.fromHtml("<font color='black'>交货期指数：</font><font color='#990033'>" + tradingIndex.get("deliveryPeriod") + "</font>"));
		transText.setText(Html.fromHtml("<font color='black'>交易指数：</font><font color='#990033'>" + tradingIndex.get("trading") + "</font>"));
		
		// HP is concatenated into HTML, so a missing value shows as "null" instead of throwing,
		// unlike the HC, MC and LC cells.
		Map dpMap = (Map)data.get(2);
		ty0TT.setText(Html.fromHtml("<font color='#CC9933'>" + dpMap.get("HP") + "</font>"));
		ty0T1.setText(dpMap.get("HC").toString());
		ty0T2.setText(dpMap.get("MC").toString());
		ty0T3.setText(dpMap.get("LC").toString());
		
		Map dtMap = (Map)data.get(0);
		ty0O1.setText(dtMap.get("HC").toString());
		ty0O2.setText(dtMap.get("MC").toString());
		ty0O3.setText(dtMap.get("LC").toString());
		
		dtMap = (Map)data.get(1);
		ty0H1.setText(dtMap.get("HC").toString());
		ty0H2.setText(dtMap.get("MC").toString());
		ty0H3.setText(dtMap.get("LC").toString());
	}
	
	/**
	 * 质量指数数据处理
	 * @param data
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void fillQualityIndex(@SuppressWarnings("rawtypes") List data) {
		// Uses the same three-map layout as fillTradingIndex, here for the quality panel and its
		// headline.
		TextView zvHP = (TextView)detailLayout.findViewById(R.id.evad_zhiliang);
		TextView zvTT = (TextView)detailLayout.findViewById(R.id.evad_zbai);
		TextView zvT1 = (TextView)detailLayout.findViewById(R.id.evad_ztol1);
		TextView zvT2 = (TextView)detailLayout.findViewById(R.id.evad_ztol2);
		TextView zvT3 = (TextView)detailLayout.findViewById(R.id.evad_ztol3);
		TextView zvO1 = (TextView)detailLayout.findViewById(R.id.evad_zone1);
		TextView zvO2 = (TextView)detailLayout.findViewById(R.id.evad_zone2);
		TextView zvO3 = (TextView)detailLayout.findViewById(R.id.evad_zone3);
		TextView zvH1 = (TextView)detailLayout.findViewById(R.id.evad_zthree1);
		TextView zvH2 = (TextView)detailLayout.findViewById(R.id.evad_zthree2);
		TextView zvH3 = (TextView)detailLayout.findViewById(R.id.evad_zthree3);
		
		zvHP.setText(Html.fromHtml("<font color='black'>质量指数：</font><font color='#990033'>" + tradingIndex.get("quality") + "</font>"));
		
		Map qyMap = (Map)data.get(2);
		zvTT.setText(Html.fromHtml("<font color='#CC9933'>" + qyMap.get("HP") + "</font>"));
		zvT1.setText(qyMap.get("HC").toString());
		zvT2.setText(qyMap.get("MC").toString());
		zvT3.setText(qyMap.get("LC").toString());
		
		qyMap = (Map)data.get(0);
		zvO1.setText(qyMap.get("HC").toString());
		zvO2.setText(qyMap.get("MC").toString());
		zvO3.setText(qyMap.get("LC").toString());
		
		qyMap = (Map)data.get(1);
		zvH1.setText(qyMap.get("HC").toString());
		zvH2.setText(qyMap.get("MC").toString());
		zvH3.setText(qyMap.get("LC").toString());
	}
	
	/**
	 * 数量指数数据处理
	 * @param data 
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void fillAmountIndex(@SuppressWarnings("rawtypes") List data) {
		// Same three-map layout, for the amount panel.
		TextView swHP = (TextView)detailLayout.findViewById(R.id.evad_shuliang);
		TextView swTT = (TextView)detailLayout.findViewById(R.id.evad_sbai);
		TextView swT1 = (TextView)detailLayout.findViewById(R.id.evad_stol1);
		TextView swT2 = (TextView)detailLayout.findViewById(R.id.evad_stol2);
		TextView swT3 = (TextView)detailLayout.findViewById(R.id.evad_stol3);
		TextView swO1 = (TextView)detailLayout.findViewById(R.id.evad_sone1);
		TextView swO2 = (TextView)detailLayout.findViewById(R.id.evad_sone2);
		TextView swO3 = (TextView)detailLayout.findViewById(R.id.evad_sone3);
		TextView swH1 = (TextView)detailLayout.findViewById(R.id.evad_sthree1);
		TextView swH2 = (TextView)detailLayout.findViewById(R.id.evad_sthree2);
		TextView swH3 = (TextView)detailLayout.findViewById(R.id.evad_sthree3);
		
		swHP.setText(Html.fromHtml("<font color='black'>数量指数：</font><font color='#990033'>" + tradingIndex.get("amount") + "</font>"));
		
		Map atMap = (Map)data.get(2);
		swTT.setText(Html.fromHtml("<font color='#CC9933'>" + atMap.get("HP") + "</font>"));
		swT1.setText(atMap.get("HC").toString());
		swT2.setText(atMap.get("MC").toString());
		swT3.setText(atMap.get("LC").toString());

		atMap = (Map)data.get(0);
		swO1.setText(atMap.get("HC").toString());
		swO2.setText(atMap.get("MC").toString());
		swO3.setText(atMap.get("LC").toString());

		atMap = (Map)data.get(1);
		swH1.setText(atMap.get("HC").toString());
		swH2.setText(atMap.get("MC").toString());
		swH3.setText(atMap.get("LC").toString());
	}
	
	/**
	 * 售后服务指数条形图数据处理
	 * @param data 
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void fillAfterSaleIndex(@SuppressWarnings("rawtypes") List data) {
		// Same three-map layout, for the after-sale panel.
		TextView fwHP = (TextView)detailLayout.findViewById(R.id.evad_shouhou);
		TextView fwTT = (TextView)detailLayout.findViewById(R.id.evad_shbai);
		TextView fwT1 = (TextView)detailLayout.findViewById(R.id.evad_shtol1);
		TextView fwT2 = (TextView)detailLayout.findViewById(R.id.evad_shtol2);
		TextView fwT3 = (TextView)detailLayout.findViewById(R.id.evad_shtol3);
		TextView fwO1 = (TextView)detailLayout.findViewById(R.id.evad_shone1);
		TextView fwO2 = (TextView)detailLayout.findViewById(R.id.evad_shone2);
		TextView fwO3 = (TextView)detailLayout.findViewById(R.id.evad_shone3);
		TextView fwH1 = (TextView)detailLayout.findViewById(R.id.evad_shthree1);
		TextView fwH2 = (TextView)detailLayout.findViewById(R.id.evad_shthree2);
		TextView fwH3 = (TextView)detailLayout.findViewById(R.id.evad_shthree3);
		
		fwHP.setText(Html.fromHtml("<font color='black'>售后服务指数：</font><font color='#990033'>" + tradingIndex.get("afterService") + "</font>"));
		
		Map asMap = (Map)data.get(2);
		fwTT.setText(Html.fromHtml("<font color='#CC9933'>" + asMap.get("HP") + "</font>"));
		fwT1.setText(asMap.get("HC").toString());
		fwT2.setText(asMap.get("MC").toString());
		fwT3.setText(asMap.get("LC").toString());
		
		asMap = (Map)data.get(0);
		fwO1.setText(asMap.get("HC").toString());
		fwO2.setText(asMap.get("MC").toString());
		fwO3.setText(asMap.get("LC").toString());
		
		asMap = (Map)data.get(1);
		fwH1.setText(asMap.get("HC").toString());
		fwH2.setText(asMap.get("MC").toString());
		fwH3.setText(asMap.get("LC").toString());
	}
	
	/**
	 * 刷新列表
	 */
	@SuppressWarnings("unchecked")
	private void refreshAdapter() {
		// Copies evaluationList into items and builds a fresh adapter over items; the adapter is
		// attached through a handler post, so the ListView is changed on the handler's thread even
		// when update calls this method.
		items.clear();
		for (Object o : evaluationList) {
			@SuppressWarnings("rawtypes")
			Map record = (Map)o;
			items.add(record);
		}
		// role 0 gives "buyer", which makes rows show pname; any other role shows otrpname.
		String mode = 0 == role ? "buyer" : "seller";
		adapter = new EvaluateAdapter(this, getLayoutInflater(), items, mode);
		handler.post(new AdapterSetter(this));
	}
	
	/**
	 * 加载评价列表
	 */
	final void loadEvaluations() {
		// Incremented before sending, so after a tab reset to 0 this requests page 1; update rolls
		// it back on failure.
		currentPage = currentPage + 1;
		requestParams.put("status", role + "");
		requestParams.put("currentpage", currentPage + "");
		String url = AppConfig.baseUrl + "android_evaluate/sellerGetEvaluteList.htmls";
		// The "sellerGetList" string matches the tag that update tests in handled[0] for the list
		// branch.
		ThreadPool.execute(new HttpRequestTask(url, 2, requestParams, "sellerGetList", 1, this, handler, this));
	}
	
	/**
	 * 显示四张指数表格
	 */
	final void showIndexes() {
		// Requires tradingIndex to hold lists under dp, qy, at and as; each list is drawn by its
		// own fill method.
		@SuppressWarnings("unchecked")
		List<Object> dpData = (List<Object>)tradingIndex.get("dp");
		@SuppressWarnings("unchecked")
		List<Object> qyData = (List<Object>)tradingIndex.get("qy");
		@SuppressWarnings("unchecked")
		List<Object> atData = (List<Object>)tradingIndex.get("at");
		@SuppressWarnings("unchecked")
		List<Object> asData = (List<Object>)tradingIndex.get("as");
		fillTradingIndex(dpData);
		fillQualityIndex(qyData);
		fillAmountIndex(atData);
		fillAfterSaleIndex(asData);
	}
	
	@Override
	public void finish() {
		// Removes the floating indicator before finishing; clearing windowManager makes the later
		// onDestroy skip a second removeView.
		if (windowManager != null) {
			windowManager.removeView(pageIndicator);
			windowManager = null;
		}
		super.finish();
	}
	
	@Override
	protected void onDestroy() {
		// When the activity is destroyed without finish, pageIndicator is still attached.
		if (windowManager != null) {
			windowManager.removeView(pageIndicator);
			windowManager = null;
		}
		super.onDestroy();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.evaluate_sell_manager);
		setTitleText("评价管理");
		
		// The indicator is a window-level overlay, not part of the layout, and starts out GONE;
		// ScrollListener shows it while the user drags.
		pageIndicator = new TextView(this);
		windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		pageIndicator.setTextColor(Color.WHITE);
		pageIndicator.setBackgroundColor(Color.BLACK);
		pageIndicator.getBackground().setAlpha(100);
		pageIndicator.setVisibility(View.GONE);
		windowManager.addView(pageIndicator, PopupLayoutFactory.createLayoutParams());
		
		String url = AppConfig.baseUrl + "android_evaluate/sellergetEvalute.htmls";
		// The "sellergetEvalute" string matches the update branch that sets tradingIndex and sends
		// code 1 or 2.
		ThreadPool.execute(new HttpRequestTask(url, 2, null, "sellergetEvalute", 1));
		
		//初始化事件
		type1Text = (TextView)findViewById(R.id.evaluate_type1);
		type2Text = (TextView)findViewById(R.id.evaluate_type2);
		clickLayout = (LinearLayout)findViewById(R.id.evaluate_clicklin);
		detailLayout = (LinearLayout)findViewById(R.id.evaluate_detail);
		transText = (TextView)findViewById(R.id.evaluate_tran);
		listView = (ListView)findViewById(R.id.evaludate_info);
		
		// Both lists must exist before refreshAdapter, which installs an empty adapter before the
		// first page arrives; loadEvaluations then asks for page 1, because currentPage starts at
		// 0.
		items = new ArrayList();
		evaluationList = new ArrayList();
		refreshAdapter();
		loadEvaluations();
		//设置滚动事件的监听器
		listView.setOnScrollListener(new ScrollListener(this));
		
		//设置按钮的颜色和事件
		type1Text.setTextColor(Color.BLUE);
		type1Text.getPaint().setFakeBoldText(true);
		bindDetailToggle(clickLayout);
		bindTabClick(type1Text);
		bindTabClick(type2Text);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//拦截返回键，实现自己的动画
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed here so the exit uses the right-slide animation; finish
			// also detaches the indicator.
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    
    /*****************业务逻辑方法区************************************************/
    
	@Override
	@SuppressWarnings("unchecked")
	public void update(Observable observable, Object data) {
		// handled[0] is the request tag and handled[1] the JSON body. msg.what stays 0 when no
		// branch sets it, and MessageHandler ignores 0; a successful page-1 list load sets no
		// code, because refreshAdapter already posts the new adapter.
		Object[] handled = (Object[])data;
		Map resultMap = JsonUtil.toMap(handled[1].toString());
		Message msg = Message.obtain();
		
		if(handled[0].toString().trim().equals("sellergetEvalute")) {//交易指数
			// A response without sellergetInfo sends only code 0, so neither the tables nor the
			// failure toast appear.
			if(resultMap.get("sellergetInfo") != null) {
				if(resultMap.get("sellergetInfo").toString().equals("success")) {
					msg.what = 1;
					tradingIndex = (Map)resultMap.get("tradingIndex");
				} else {
					msg.what = 2;
				} 
			}
		} else if(handled[0].toString().trim().equals("sellerGetList")) {//评价列表
			if(resultMap.get("sellerGetList") != null) {
				if(resultMap.get("sellerGetList").equals("success")) {
					loadingMore = false;
					// The server's page count, current page and row total replace the local
					// values, which ScrollListener compares and displays.
					totalPages = Integer.parseInt(resultMap.get("totalpage").toString());
					currentPage = Integer.parseInt(resultMap.get("currentpage").toString());
					totalRows = Integer.parseInt(resultMap.get("allrow").toString());
					evaluationList = (List)resultMap.get("evalist");
					// With currentPage 3, the new records are appended to items and code 3
					// notifies the existing adapter; with page 1, items are replaced and a new
					// adapter is built.
					if(currentPage > 1) {
						for(Object r : evaluationList) {
							items.add(r);
						}
						msg.what = 3;
					} else {
						refreshAdapter();
					}
				} else {
					loadingMore = false;
					// Undoes the increment made by loadEvaluations, so the next scroll to the
					// bottom retries the same page.
					currentPage = currentPage - 1;
					msg.what = 4;
				}
			}
		}
		handler.sendMessage(msg);
	}

}
