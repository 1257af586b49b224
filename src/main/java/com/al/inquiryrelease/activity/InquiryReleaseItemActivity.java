/*
 * Shows one inquiry's details and its product list. onCreate sets up the window in the required
 * order, takes inquiryId from saved state or the intent extras, looks up the views and calls
 * loadInquiry, which sends the id through HttpRequestTask on the thread pool. The reply reaches
 * update. On success it stores inquiry and products and posts showDetailRunnable to the static
 * uiHandler; on failure it sets errorMessage and posts showErrorRunnable. onSaveInstanceState
 * keeps inquiryId, so a recreated activity reloads the same inquiry.
 */
package com.al.inquiryrelease.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.JsonUtils;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 询盘详情
 */
public class InquiryReleaseItemActivity extends BaseActivity {
    /**
     * Refreshed on every resume from the application context.
     */
    ToastHelper session;
    /**
     * 询盘详细信息
     */
    JSONObject inquiry;
    /**
     * 询盘关联的询盘产品列表
     */
    List products;
    /**
     * 询盘ID
     */
    private String inquiryId;
    /**
     * 出错提示
     */
    String errorMessage;
    /**
     * 产品列表
     */
    ListView productList;
    LayoutInflater inflater;
    /**
     * 询价单显示，获取对应id的各个显示组件
     */
    TextView productName;
    TextView endDate;
    TextView receiveDate;
    TextView receiverAddress;
    TextView producerAddress;
    TextView detailInfo;
    TextView attachment1;
    TextView attachment2;
    TextView attachment3;

    /**
     * UI线程的Handler
     */
    private static Handler uiHandler = new UiHandler();
    /**
     * 显示询价信息的组件
     */
    Runnable showDetailRunnable = new ItemDetailBinder(this);
    /**
     * Posted only by refresh().
     */
    Runnable refreshRunnable = new ScrollToTopTask(this);
    /**
     * Posted on every failure path in update, after errorMessage is set.
     */
    Runnable showErrorRunnable = new ListScrollTask(this);

    /**
     * 初始化界面
     */
    private void initViews() {
        // Must run after setContentView in onCreate, since each lookup searches that layout and
        // returns null before it is set.
        productList = (ListView) findViewById(R.id.inquiryproduct);
        inflater = this.getLayoutInflater();
        productName = (TextView) findViewById(R.id.productName);
        endDate = (TextView) findViewById(R.id.endDate);
        receiveDate = (TextView) findViewById(R.id.recieveDate);
        receiverAddress = (TextView) findViewById(R.id.reciever_addr);
        producerAddress = (TextView) findViewById(R.id.productor_addr);
        detailInfo = (TextView) findViewById(R.id.detail_info);
        attachment1 = (TextView) findViewById(R.id.file1);
        attachment2 = (TextView) findViewById(R.id.file2);
        attachment3 = (TextView) findViewById(R.id.file3);
    }

    /**
     * 加载询盘，服务器的响应通过update回调返回
     */
    private void loadInquiry() {
        Map params = new HashMap();
        params.put("inquiryId", inquiryId);
        // The reply returns through update under the tag getinquirybyid, the only tag update
        // handles.
        ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_inquiry_b/getInquiryById.htmls", 2, params, "getinquirybyid", 1, this, uiHandler, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /**
         * 该段定义，构造顺序必须要super，requestWindowFeature，setContnetView.再其他
         */
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.inquiry_release_item);
        setHeaderTitle("询盘详情");
        // After recreation the id comes from the bundle written by onSaveInstanceState under the
        // same key; on first launch it comes from the intent extras.
        if (savedInstanceState != null) {
            inquiryId = savedInstanceState.getString("inquiryId");
        } else {
            inquiryId = getIntent().getExtras().getString("inquiryId");
        }
        // Views are looked up before the request goes out, so they are in place before any reply
        // can be shown.
        initViews();
        loadInquiry();
    }

    /**
     * 按键时调用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果是返回键,关闭当前页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        session = ToastHelper.getInstance(getApplicationContext());
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle saves) {
        super.onSaveInstanceState(saves);
        // The key must stay "inquiryId" to match the read in onCreate.
        saves.putString("inquiryId", inquiryId);
    }

    /**
     * 进行刷新
     */
    public void refresh() {
        // Runs the refresh runnable through uiHandler rather than calling it inline.
        uiHandler.post(refreshRunnable);
    }

    /**
     * 接收到服务器响应消息时回调的方法
     *
     * @param observable
     * @param data       object数组，第一个元素是tag（标记服务方法），
     *                   第二个元素是服务器返回的JSONObject，连接失败时为null
     */
    @Override
    public void update(Observable observable, Object data) {
        Object[] params = ((Object[]) data);
        String tag = params[0].toString();
        if (params[1] != null) {
            // Replies with any other tag are ignored.
            if (tag.equals("getinquirybyid")) {
                try {
                    JSONObject result = ((JSONObject) params[1]);
                    if (result.getInt("isok") == 1) {
                        inquiry = result.getJSONObject("inquiry");
                        // A missing "inquiryProduct" array throws JSONException and lands in the
                        // parse-error branch; an empty array gives 暂无信息 and no detail is shown.
                        products = JsonUtils.toMapList(inquiry.getJSONArray("inquiryProduct"));
                        if (products.size() <= 0) {
                            errorMessage = "暂无信息！";
                            uiHandler.post(showErrorRunnable);
                        } else {
                            uiHandler.post(showDetailRunnable);
                        }
                    } else {
                        // Any isok other than 1 is treated as a server failure.
                        errorMessage = "服务器出错！";
                        uiHandler.post(showErrorRunnable);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorMessage = "信息解析错误！";
                    uiHandler.post(showErrorRunnable);
                }
            }
        } else {
            errorMessage = "连接错误，请检查您的网络连接";
            uiHandler.post(showErrorRunnable);
        }

    }
}
