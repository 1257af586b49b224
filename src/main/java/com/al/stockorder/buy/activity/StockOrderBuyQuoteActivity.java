/*
 * Screen for quoting on an order. onCreate binds the views and the list adapter, then requests the
 * order detail on the thread pool using rootindentid from the intent. Responses arrive in update,
 * tagged by request: the detail fills buyList with products whose sellstatus is "0" and fills
 * quoteMap with the order, while the other tags report a quote result or a product closure. Toasts
 * and list refreshes from update are posted to the static uiHandler through small Runnable
 * helpers, which share this activity's package-private fields.
 */
package com.al.stockorder.buy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * 采购库报价
 */
public class StockOrderBuyQuoteActivity extends BaseActivity{

    // UI ==========================================================================
    EditText totalPriceEdit;
    private NoScrollListView quoteList;
    EditText transPriceEdit;
    EditText timeEdit;
    private LinearLayout timeLayout;
    private Button submitButton;
    private Button backButton;
    TextView orderInfoView;
    
    // OHTER ===========================================================================
    private int rootIndentId;
    /**
     * Static, so all instances share one handler; it binds to the looper of the thread that first
     * initialises this class.
     */
    static Handler uiHandler = new Handler();
    /**
     * Index into buyList of the product being closed; it stays -1 until set, and the
     * closepropathflagbuy branch removes the entry at this index.
     */
    int selectedPosition = -1;
    Map pendingMap = new HashMap();
    /**
     * Products still open for quoting, the same list the adapter built in onCreate reads.
     */
    List buyList = new ArrayList();
    QuoteListAdapter adapter;
    /**
     * The order root as a map; it is set only after a successful detail response and is null
     * before that.
     */
    Map quoteMap;
    boolean loaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// requestWindowFeature has to run before setContentView, otherwise Android throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.stock_order_sell_quote);
        this.totalPriceEdit = (EditText) findViewById(R.id.quote_totalprice);
        this.quoteList = (NoScrollListView) this.findViewById(R.id.quote_liserview);
        this.transPriceEdit = (EditText) this.findViewById(R.id.quote_transprice);
        this.timeEdit = (EditText) this.findViewById(R.id.quote_time);
        this.timeLayout = (LinearLayout) this.findViewById(R.id.time);
        this.timeLayout.setVisibility(View.GONE);
        this.submitButton = (Button) this.findViewById(R.id.quote_submit);
        this.backButton = (Button) this.findViewById(R.id.quote_back);
        this.watchEditText(transPriceEdit, 3, null, timeEdit);
        this.orderInfoView = (TextView) this.findViewById(R.id.quote_orderinfo);
        // The id defaults to 0 when the extra is missing, and that 0 is still sent as
        // rootIndentId.
        rootIndentId = this.getIntent().getIntExtra("rootindentid", 0);
        // The adapter is attached while buyList is still empty; the detail response fills this
        // same list and refreshList redraws it.
        adapter = new QuoteListAdapter(this, this, buyList, getLayoutInflater());
        quoteList.setAdapter(adapter);
        this.bindSubmitListener(submitButton);
        this.bindBackListener(backButton);
        this.setTitleText("报价");
        
        Map params = new HashMap();
        params.put("rootIndentId", rootIndentId + "");
        // The tag "getstockordertoquotebuy" routes this response to the first branch of update,
        // and this activity is passed along with uiHandler.
        HttpRequestTask task = new HttpRequestTask(
        		AppConfig.baseUrl+"android_stockorder/getBuyIndentDetail.htmls", 
        		2, params,
        		"getstockordertoquotebuy", 1, this, uiHandler, this);
        ThreadPool.execute(task);
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	this.pendingMap = null;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch(keyCode){
    		// Back finishes with the slide-right animation, and super.onKeyDown still runs
    		// afterwards for every key.
    		case KeyEvent.KEYCODE_BACK:
    			this.finish();
    			this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    	}
    	return super.onKeyDown(keyCode, event);
    }

    @Override
    /**
     * Data changed, deal with event with tag.
     */
    public void update(Observable observable, Object data) {
    	// data is an array holding the tag and then the parsed JSON response; the response is null
    	// when the connection failed.
    	Object[] array = (Object[]) data;
    	String tag = array[0].toString();
    	if(array[1] != null){
    		if(tag.equals("getstockordertoquotebuy")){
				try {
					JSONObject json = (JSONObject)array[1];
					// A successful response carries indentroot, which holds indentList.
					if(json.getInt("isok") == 1){
						json = json.getJSONObject("indentroot");
						List list = JsonUtils.toList(json.getJSONArray("indentList"));
						for(int i = 0; i < list.size(); i++){
							// Only products whose sellstatus reads "0" are kept, and they are
							// appended to the same list the adapter holds.
							if(((Map)list.get(i)).get("sellstatus").toString().equals("0")){
								buyList.add((Map)list.get(i));
							}
						}
						// quoteMap receives the whole order root, including its indentList.
						quoteMap = JsonUtils.toMap(json);
						refreshList();
					} else {
						this.showMessage("服务器出错！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					this.showMessage("信息解析错误！");
				}
			}
    		if(tag.equals("quoteflagbuy")){
    			try{
					JSONObject json = (JSONObject)array[1];
					// isok 1 closes the screen with RESULT_FIRST_USER for the caller; isok values
					// not listed show nothing.
					if(json.getInt("isok") == 1){
						this.showMessage("议价成功");
						this.finishWithResult(Activity.RESULT_FIRST_USER);
					} else if(json.getInt("isok") == 0){
						this.showMessage("服务器出错！");
					} else if(json.getInt("isok") == -1){
						this.showMessage("订单状态已更新");
					} else if(json.getInt("isok") == -2){
						this.showMessage("参数错误");
					}
				}catch(JSONException e){
					e.printStackTrace();
					this.showMessage("信息解析错误！");
				}
    		}
    		if(tag.equals("closepropathflagbuy")){
    			try{
    				JSONObject json = (JSONObject)array[1];
    				if(json.getInt("isok") == 1){
    					// The product is removed from buyList here, and QuoteAdapterRefresher is
    					// then posted so the list redraws.
    					this.buyList.remove(this.selectedPosition);
    					this.uiHandler.post(new QuoteAdapterRefresher(this));
    					this.showMessage("产品关闭成功");
    				} else if(json.getInt("isok") == 2){
    					// isok 2 means the whole order is closed, so the screen closes with
    					// RESULT_FIRST_USER.
    					this.showMessage("订单已关闭");
    					this.finishWithResult(Activity.RESULT_FIRST_USER);
    				} else if(json.getInt("isok") == -1){
    					this.showMessage("当前订单产品不能进行此操作");
    				} else {
    					this.showMessage("服务器出错！");
    				}
    			}catch(JSONException e){
    				e.printStackTrace();
    				this.showMessage("信息解析错误！");
    			}
    		}
    	} else {
    		// A null response shows the connection error, whatever the tag.
    		this.showMessage("连接错误，请检查您的网络连接");
    	}
    }

    // UI LOGIC ==============================================================================
    /* 释放界面资源，答复 ResultCode */
    void finishWithResult(int resultCode){
    	// setResult runs before finish so the caller receives the code.
    	setResult(resultCode);
    	this.finish();
    }
    
    /* 绑定 -> 提交事件 */
    private void bindSubmitListener(Button button){
    	QuoteSubmitListener helper = new QuoteSubmitListener(this);
    	button.setOnClickListener(helper);
    }
    
    /* 监听 -> EditText 改变 */
    final void watchEditText(EditText editText, int scale, Map map, EditText timeEdit){
    	// Each call registers a new QuotePriceWatcher on the field with the given scale, item map
    	// and time field.
    	QuotePriceWatcher helper = new QuotePriceWatcher(this, editText, scale, map, timeEdit);
    	editText.addTextChangedListener(helper);
    }
    
    /* 绑定 -> 返回事件 */
    private void bindBackListener(Button button){
    	QuoteCloseListener helper = new QuoteCloseListener(this);
    	button.setOnClickListener(helper);
    }
    
    // MESSAGES
    /* 通过 uiHandler 显示消息 */
    final void showMessage(String message){
    	// The toast is posted to uiHandler rather than shown directly, so it runs on that
    	// handler's thread.
    	QuoteToastPoster helper = new QuoteToastPoster(this, message);
    	uiHandler.post(helper);
    }
    
    /* 通过 uiHandler 刷新列表 */
    private void refreshList(){
    	// The redraw is done by QuoteStatusUpdater, posted to uiHandler.
    	QuoteStatusUpdater helper = new QuoteStatusUpdater(this);
    	uiHandler.post(helper);
    }
}
