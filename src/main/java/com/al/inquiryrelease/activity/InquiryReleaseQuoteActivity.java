/*
 * Shows one inquiry product and the quotes received for it, loaded page by page inside a
 * pull-to-refresh layout. onCreate adds a hidden translucent overlay window, takes
 * inquiryProductId from saved state or the intent, and requests the first quote page through
 * loadQuotes. update stores the returned quotePageBean, and for page one also the inquiryProduct,
 * then posts a first-page or next-page runnable to the static uiHandler. bindInquiryProduct turns
 * inquiryProduct into the title and info texts. onActivityResult reloads from page one after an
 * order attempt and reports the outcome through showMessage.
 */
package com.al.inquiryrelease.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.entity.WindowParams;
import com.app.common.util.TextUtil2;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class InquiryReleaseQuoteActivity extends BaseActivity {
    ToastHelper session;
    /**
     * The last page received, or 0 before anything is loaded; loadQuotes asks for currentPage + 1,
     * so resetting it to 0 reloads from the first page.
     */
    int currentPage;
    /**
     * 产品ID
     */
    String inquiryProductId;
    PtrClassicFrameLayout refreshLayout;
    int quoteCount;
    int quoteTotalPages;
    /**
     * 询盘产品
     */
    JSONObject inquiryProduct;
    /**
     * 询盘报价列表
     */
    JSONObject quotePageBean;
    String errorMessage;
    /**
     * 报价列表
     */
    ListView quoteList;
    List quotes;
    List quoteItems;
    LayoutInflater inflater;
    /**
     * 采购量
     */
    private TextView amountView;

    TextView noQuoteView;
    private TextView yearAmountView;
    private TextView hopePriceView;
    private TextView buyCycleView;
    private TextView specView;
    /**
     * 产品名称
     */
    private TextView productNameView;
    /**
     * 询盘产品的信息详情
     */
    LinearLayout productInfo;

    // 全屏半透明textview
    private WindowManager windowManager = null;
    TextView overlayView = null;
    /**
     * Product status read in bindInquiryProduct; 2 selects the 合作供应商 title.
     */
    int status;

    /**
     * Cleared by update on server and parse failures.
     */
    boolean loading = false;
    ListAdapter placeholderAdapter = null;

    // 完成刷新
    Runnable finishLoadingRunnable = new RefreshCompleteTask(this);

    /**
     * 显示询盘产品及报价的runnable
     */
    Runnable showDetailRunnable = new QuoteFirstPageLoader(this);
    /**
     * 追加产品报价runnable
     */
    Runnable appendQuotesRunnable = new QuoteNextPageLoader(this);
    /**
     * 显示错误信息的runnable
     */
    Runnable showErrorRunnable = new ErrorMessageTask(this);
    /**
     * UI线程的Handler
     */
    static Handler uiHandler = new ProgressHandler();

    /**
     * 初始化视图组件
     */
    private void initViews() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.result_refash);
        // Touches are held back from the content while a refresh is running, and the refresh
        // indicator stays up for at least 600 ms.
        refreshLayout.setInterceptEventWhileWorking(true);
        refreshLayout.setLoadingMinTime(600);
        refreshLayout.setPtrHandler(new QuotePtrHandler(this));
        quoteList = (ListView) findViewById(R.id.quotelist);
        inflater = this.getLayoutInflater();
        amountView = (TextView) findViewById(R.id.amount);
        yearAmountView = (TextView) findViewById(R.id.yearamount);
        hopePriceView = (TextView) findViewById(R.id.hopeprice);
        buyCycleView = (TextView) findViewById(R.id.buycycle);
        specView = (TextView) findViewById(R.id.speci);
        productNameView = (TextView) findViewById(R.id.productname);
        productInfo = (LinearLayout) findViewById(R.id.productinfo);
        noQuoteView = (TextView) findViewById(R.id.noquote);
    }

    /**
     * 绑定询盘的详细信息
     */
    final void bindInquiryProduct() {
        try {
            // getInt and getString throw JSONException on a missing key, so binding stops at that
            // field and later views keep their old text while the error is shown.
            status = inquiryProduct.getInt("status");
            // Status 2 titles the screen 合作供应商; every other status gives 收到的报价.
            if (status == 2) {
                setHeaderTitle("合作供应商");
            } else {
                setHeaderTitle("收到的报价");
            }
            productNameView.setText(inquiryProduct.getString("productName"));
            amountView.setText("采购量：" + inquiryProduct.getString("buyNos")
                    + inquiryProduct.getString("unit"));
            String dem = inquiryProduct.getString("demands");
            // The check is on the exact string, so only "0.000" reads as unknown; "0" would still
            // be shown as a number. Example: demands "1200.000" with unit "件" gives
            // 年需求量：1200.000件.
            if (dem.equals("0.000")) {
                yearAmountView.setText("年需求量：" + "未知 ");
            } else {
                yearAmountView.setText("年需求量：" + inquiryProduct.getString("demands")
                        + inquiryProduct.getString("unit"));
            }
            String prices = inquiryProduct.getString("unitPrices");
            // Likewise, only the exact string "0.00" shows 未知. Example: unitPrices "3.50" with
            // unit "件" gives 期望价格：3.50元/件.
            if (prices.equals("0.00")) {
                hopePriceView.setText("期望价格：" + "未知 ");
            } else {
                hopePriceView.setText("期望价格：" + inquiryProduct.getString("unitPrices")
                        + "元/" + inquiryProduct.getString("unit"));
            }
            // 0是单批，其他表示长期采购
            int typ = inquiryProduct.getInt("isOneTime");
            // Any nonzero isOneTime counts as long-term purchasing.
            if (typ == 0) {
                buyCycleView.setText("采购周期：单批采购");
            } else {
                buyCycleView.setText("采购周期：长期采购");
            }
            // normalize runs before the empty check, so a spec that normalizes to "" shows 暂无.
            String speci = TextUtil2.normalize(inquiryProduct.getString("speic"));
            if (speci.equals("")) {
                speci = "暂无";
            }
            specView.setText(speci);
        } catch (JSONException e) {
            errorMessage = "信息解析错误！";
            uiHandler.post(showErrorRunnable);
            e.printStackTrace();
        }

    }

    /**
     * Public setter for the page counter that the next loadQuotes reads.
     */
    public void setCurrentPage(int page) {
        currentPage = page;
    }

    /**
     * 加载询价产品对应的报价
     */
    public void loadQuotes(String tag) {
        final Map params = new HashMap();
        params.put("inquiryProductId", inquiryProductId);
        // Server pages start at 1: currentPage 0 requests page 1, and currentPage 1 requests page
        // 2.
        params.put("currentpage", (currentPage + 1) + "");
        // The reply returns through update with the given tag; only getquotelist is parsed there,
        // and other tags get only finishLoadingRunnable.
        ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_inquiry_b/getQuoteList.htmls", 2, params, tag, 1, this, uiHandler, this));
    }

    /**
     * 显示消息框
     */
    public void showMessage(String message) {
        // Sends any message through the same errorMessage field and showErrorRunnable that the
        // failure paths use.
        errorMessage = message;
        uiHandler.post(showErrorRunnable);
    }

    @Override
    public void finish() {
        // 移除popup
        if (windowManager != null) {
            // Nulling windowManager after removal makes the later check in onDestroy skip
            // removeView, so the overlay is detached only once.
            windowManager.removeView(overlayView);
            windowManager = null;
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // 移除popup
        if (windowManager != null) {
            // Covers destruction without finish; skipped if finish already removed the overlay.
            windowManager.removeView(overlayView);
            windowManager = null;
        }
        super.onDestroy();
    }

    /**
     * 处理生成订单页面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked and requestCode is ignored. Codes 1 and 2 reset to page 0 and
        // reload, so the first-page path rebinds the product and quotes; 3 only shows a message,
        // and any other code does nothing.
        if (1 == resultCode) {
            // 生成订单成功，重新加载报价列表
            currentPage = 0;
            loadQuotes("getquotelist");
            showMessage("生成订单成功！");
        }
        if (2 == resultCode) {
            // 当前询盘产品已经生成了订单或者其他原因导致不可以生成订单
            currentPage = 0;
            loadQuotes("getquotelist");
            showMessage("操作失败，该询盘产品已经生成订单或不能生成订单！");
        }
        if (3 == resultCode) {
            // 取消生成订单操作
            showMessage("您取消了生成订单操作！");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        /**
         * 添加overlay 的popup一个TextView
         */
        overlayView = new TextView(this);
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        overlayView.setTextColor(Color.WHITE);
        overlayView.setBackgroundColor(Color.BLACK);
        overlayView.getBackground().setAlpha(100);
        overlayView.setVisibility(View.GONE);
        // Same hidden, translucent overlay window as on the inquiry list screen; it is removed in
        // finish or onDestroy.
        windowManager.addView(overlayView, WindowParams.createLayoutParams());
        /**
         * 设置布局文件
         */
        setContentView(R.layout.inquiry_release_quote);
        // After recreation the id comes from the bundle written by onSaveInstanceState under the
        // key "productId"; on first launch it comes from the intent extras.
        if (savedInstanceState != null) {
            inquiryProductId = savedInstanceState.getString("productId");
        } else {
            inquiryProductId = getIntent().getExtras().getString("productId");
        }

        /**
         * 初始化视图组件
         */
        initViews();
        // 初始化当前页数
        currentPage = 0;
        /**
         * 加载数据
         */
        loadQuotes("getquotelist");
        /**
         * 重写滚动监听
         */
        quoteList.setOnScrollListener(new QuoteScrollListener(this));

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

    /**
     * 保存状态
     */
    @Override
    public void onSaveInstanceState(Bundle saves) {
        super.onSaveInstanceState(saves);
        // The key must stay "productId" to match the read in onCreate.
        saves.putString("productId", inquiryProductId);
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
            // Replies with any other tag skip parsing and get only finishLoadingRunnable.
            if (tag.equals("getquotelist")) {
                try {
                    JSONObject result = ((JSONObject) params[1]);
                    if (result.getInt("isok") == 1) {
                        /**
                         * 追加下一页报价
                         */
                        if (result.getJSONObject("quotePageBean").getInt("currentPage") > 1) {
                            // Later pages replace only quotePageBean; inquiryProduct keeps the
                            // value from the first page.
                            quotePageBean = result.getJSONObject("quotePageBean");
                            uiHandler.post(appendQuotesRunnable);
                        } else {
                            // 初始加载
                            inquiryProduct = result.getJSONObject("inquiryProduct");
                            quotePageBean = result.getJSONObject("quotePageBean");
                            uiHandler.post(showDetailRunnable);
                        }

                    } else {
                        loading = false;
                        errorMessage = "服务器出错！";
                        uiHandler.post(showErrorRunnable);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading = false;
                    errorMessage = "信息解析错误！";
                    uiHandler.post(showErrorRunnable);
                }
            }
        } else {
            /**
             * 网络异常
             */
            errorMessage = "连接错误，请检查您的网络连接";
            // A null reply is the connection-failure case; finishLoadingRunnable is still posted
            // after it.
            uiHandler.post(showErrorRunnable);
        }
        // 结束刷新
        uiHandler.post(finishLoadingRunnable);
    }


}
