/*
 * Shows a buyer's evaluation summary and a paged list of evaluations under two type tabs. onCreate
 * starts two requests on ThreadPool: the trading index and page 1 of the list. update handles
 * responses tagged buyergetEvalute or buyerGetList, stores their data in fields and sends a
 * numbered message that BuyEvaluateHandler turns into UI work. The list, the page counters and the
 * loading flag are shared with the scroll and tab listeners, which call loadPage. A floating
 * TextView added to the WindowManager shows the scroll position and is removed when the screen
 * ends.
 */
package com.al.evaluate.buyer;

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

/***
 * 买方查看评价
 * ***/
public class BuyEvaluateActivity extends BaseActivity {
    /**
     * 0 selects the first tab and 1 the second. The value is sent as status and also picks the
     * adapter role: 0 gives seller, 1 gives buyer.
     */
    int evaluateType = 0;//默认为0
    /**
     * Request parameters reused across loadPage calls; each call overwrites status and
     * currentpage.
     */
    Map params = new HashMap();
    TextView firstTypeTab, secondTypeTab;
    private LinearLayout clickLayout;
    LinearLayout detailLayout;
    private TextView tranView;
    ListView listView;
    /**
     * Set from a successful buyergetEvalute response; holds the overall indexes and the ac and ha
     * lists that showIndexes reads.
     */
    private Map tradingIndex;
    /**
     * evaluates is the list the adapter shows; fetchedEvaluates holds the last page received.
     */
    private List evaluates;
    private List fetchedEvaluates;
    BaseAdapter adapter;
    /**
     * Non-null only while pageIndicator is attached. It is set to null after removal, so finish
     * followed by onDestroy removes the view once.
     */
    private WindowManager windowManager = null;
    TextView pageIndicator = null;

    /**
     * Set by the scroll listener before loadPage and cleared when a list response arrives.
     * This blocks duplicate page requests.
     */
    boolean loading = false;
    /**
     * loadPage raises currentPage before sending. A successful response resets it from
     * currentpage, and a failed one lowers it by one.
     */
    int currentPage = 0;// 翻页计数器
    /**
     * totalPage stops scroll loading at the last page; allRow is the denominator shown in the
     * indicator.
     */
    int totalPage = 0;
    int allRow = 0;

    /**
     * The Handler is created with the activity on the main thread, so work posted or sent through
     * it runs there.
     */
    private Handler handler = new Handler(new BuyEvaluateHandler(this));

    @Override
    public void finish() {
        // The null check plus reset keep the view from being removed a second time when onDestroy
        // follows finish.
        if (windowManager != null) {
            windowManager.removeView(pageIndicator);
            windowManager = null;
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (windowManager != null) {
            windowManager.removeView(pageIndicator);
            windowManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluate_buy_manager);
        setTitleText("评价管理");

        /************
         * 绑定页面指示器
         ************/
        pageIndicator = new TextView(this);
        // The indicator is added to the window with layout params from PopupLayoutFactory and
        // starts hidden; the scroll listener shows and hides it.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        pageIndicator.setTextColor(Color.WHITE);
        pageIndicator.setBackgroundColor(Color.BLACK);
        // Alpha 100 out of 255 makes the black background translucent.
        pageIndicator.getBackground().setAlpha(100);
        pageIndicator.setVisibility(View.GONE);
        windowManager.addView(pageIndicator, PopupLayoutFactory.createLayoutParams());

        /************
         * 请求页面信息接口
         ************/
        ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_evaluate/buyergetEvalute.htmls",
                2, null, "buyergetEvalute", 1));


        // 评价类型标签
        firstTypeTab = (TextView) findViewById(R.id.evaluate_type1);
        secondTypeTab = (TextView) findViewById(R.id.evaluate_type2);
        // 评级明细
        clickLayout = (LinearLayout) findViewById(R.id.evaluate_clicklin);
        // 评级明细
        detailLayout = (LinearLayout) findViewById(R.id.evaluate_detail);
        // 交易指数
        tranView = (TextView) findViewById(R.id.evaluate_tran);
        // 评价列表
        listView = (ListView) findViewById(R.id.evaludate_info);

        // Both lists must exist before refreshList, which copies fetchedEvaluates into evaluates;
        // this first call installs an adapter over an empty list.
        evaluates = new ArrayList();
        fetchedEvaluates = new ArrayList();
        refreshList();

        // currentPage goes from 0 to 1 inside loadPage, so this requests the first page.
        loadPage();

        listView.setOnScrollListener(new BuyEvaluateScrollListener(this));
        firstTypeTab.setTextColor(Color.BLUE);
        firstTypeTab.getPaint().setFakeBoldText(true);

        bindDetailToggle(clickLayout);
        bindTabClick(firstTypeTab);
        bindTabClick(secondTypeTab);
    }

    private void bindTabClick(TextView stab) {
        stab.setOnClickListener(new TabClickListener(this, stab));
    }

    private void bindDetailToggle(LinearLayout clLayout) {
        clLayout.setOnClickListener(new DetailToggleListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finish so the indicator is removed, then plays the right-slide
        // transition; returning true skips the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void update(Observable observable, Object data) {
        // data holds the tag at index 0 and JSON text at index 1. msg.what stays 0 when the
        // expected key is absent, and BuyEvaluateHandler has no case for 0.
        Object[] da = (Object[]) data;
        Map map = JsonUtil.toMap(da[1].toString());
        Message msg = Message.obtain();
        if (da[0].toString().trim().equals("buyergetEvalute")) {
            if (map.get("buyergetInfo") != null) {
                // Success sends message 1 to show the indexes; any other value sends message 2,
                // which closes the screen.
                if (map.get("buyergetInfo").toString().equals("success")) {
                    msg.what = 1;
                    tradingIndex = (Map) map.get("tradingIndex");
                } else {
                    msg.what = 2;
                }
            }
        } else if (da[0].toString().trim().equals("buyerGetList")) {
            if (map.get("buyerGetList") != null) {
                if (map.get("buyerGetList").equals("success")) {
                    loading = false;
                    // The counters arrive as values that are turned to strings and parsed; a
                    // missing key throws here.
                    totalPage = Integer.parseInt(map.get("totalpage").toString());
                    currentPage = Integer.parseInt(map.get("currentpage").toString());
                    allRow = Integer.parseInt(map.get("allrow").toString());
                    fetchedEvaluates = (List) map.get("evalist");
                    // currentpage 2 or later appends rows and sends message 3 to refresh the
                    // adapter. currentpage 1, as after a tab switch, replaces the list through
                    // refreshList and leaves what at 0.
                    if (currentPage != 1) {
                        for (Map m : (List<Map>) fetchedEvaluates) {
                            evaluates.add(m);
                        }
                        msg.what = 3;
                    } else {
                        refreshList();
                    }
                } else {
                    loading = false;
                    // The page number raised by loadPage is taken back and loading is cleared, so
                    // the next scroll to the bottom asks for the same page again.
                    currentPage = currentPage - 1;
                    msg.what = 4;
                }
            }
        }
        handler.sendMessage(msg);
    }

    /**
     * Rebuilds evaluates from the last fetched page and creates a new EvaluateAdapter over it;
     * setAdapter is posted to the handler so it runs on the main thread.
     */
    private void refreshList() {
        evaluates.clear();
        for (Map m : (List<Map>) fetchedEvaluates) {
            evaluates.add(m);
        }
        // evaluateType 0 gives role seller, so rows show pname; 1 gives buyer, so rows show
        // otrpname.
        String role = evaluateType == 0 ? "seller" : "buyer";
        adapter = new EvaluateAdapter(BuyEvaluateActivity.this, getLayoutInflater(),
                evaluates, role);
        handler.post(new SetAdapterRunnable(this));
    }

    /**
     * Increments currentPage before sending, so callers set it to 0 to get page 1. The request
     * reuses params and passes this activity and the handler to HttpRequestTask.
     */
    final void loadPage() {
        currentPage = currentPage + 1;
        params.put("status", evaluateType + "");
        params.put("currentpage", currentPage + "");
        ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
                + "android_evaluate/buyerGetEvaluteList.htmls", 2, params, "buyerGetList", 1, this, handler, BuyEvaluateActivity.this));
    }

    /**
     * Runs from message 1, which update sends only after it has set tradingIndex.
     */
    final void showIndexes() {
        // 交易指数评级
        List<Map> acmapslast = (List<Map>) tradingIndex.get("ac");
        List<Map> hamapslast = (List<Map>) tradingIndex.get("ha");
        fillAccountIndex(acmapslast);
        fillHandleIndex(hamapslast);
    }

    /**
     * Fills the problem-handling block from the ha list. Index 2 supplies the HP header and the
     * HC, MC and LC totals, index 0 the zone views and index 1 the zthree views. The list must
     * hold at least three maps, each with those keys.
     */
    private void fillHandleIndex(List<Map> hamapslast) {
        // 处理指数
        TextView tvzhiliang = (TextView) detailLayout.findViewById(R.id.evad_zhiliang);
        TextView tvzbai = (TextView) detailLayout.findViewById(R.id.evad_zbai);
        TextView tvztol1 = (TextView) detailLayout.findViewById(R.id.evad_ztol1);
        TextView tvztol2 = (TextView) detailLayout.findViewById(R.id.evad_ztol2);
        TextView tvztol3 = (TextView) detailLayout.findViewById(R.id.evad_ztol3);
        TextView tvzone1 = (TextView) detailLayout.findViewById(R.id.evad_zone1);
        TextView tvzone2 = (TextView) detailLayout.findViewById(R.id.evad_zone2);
        TextView tvzone3 = (TextView) detailLayout.findViewById(R.id.evad_zone3);
        TextView tvzthree1 = (TextView) detailLayout.findViewById(R.id.evad_zthree1);
        TextView tvzthree2 = (TextView) detailLayout.findViewById(R.id.evad_zthree2);
        TextView tvzthree3 = (TextView) detailLayout.findViewById(R.id.evad_zthree3);
        tvzhiliang.setText(Html.fromHtml("<font color='black'>要求或问题处理指数：</font><font color='#990033'>" + tradingIndex.get("handle") + "</font>"));
        // map指标属性[HP,HC, MC,LC]
        Map legendinfozhihan = hamapslast.get(2);
        tvzbai.setText(Html.fromHtml("<font color='#CC9933'>" + legendinfozhihan.get("HP") + "</font>"));
        tvztol1.setText(legendinfozhihan.get("HC").toString());
        tvztol2.setText(legendinfozhihan.get("MC").toString());
        tvztol3.setText(legendinfozhihan.get("LC").toString());
        // map指标属性[HC, MC, LC]
        Map einfozhihan = hamapslast.get(0);
        // map指标属性[HC, MC, LC]
        tvzone1.setText(einfozhihan.get("HC").toString());
        tvzone2.setText(einfozhihan.get("MC").toString());
        tvzone3.setText(einfozhihan.get("LC").toString());
        // map指标属性[HC, MC, LC]
        Map infozhihan = hamapslast.get(1);
        tvzthree1.setText(infozhihan.get("HC").toString());
        tvzthree2.setText(infozhihan.get("MC").toString());
        tvzthree3.setText(infozhihan.get("LC").toString());
    }

    /**
     * Same layout as fillHandleIndex, but for the ac list and the j-prefixed views; it also writes
     * the overall trading index into tranView.
     */
    private void fillAccountIndex(List<Map> acmapslast) {
        // 结算评级
        TextView tvjiaohuoqi = (TextView) detailLayout.findViewById(R.id.evad_jiaohuoqi);
        TextView tvjbai = (TextView) detailLayout.findViewById(R.id.evad_jbai);
        TextView tvjtol1 = (TextView) detailLayout.findViewById(R.id.evad_jtol1);
        TextView tvjtol2 = (TextView) detailLayout.findViewById(R.id.evad_jtol2);
        TextView tvjtol3 = (TextView) detailLayout.findViewById(R.id.evad_jtol3);
        TextView tvjone1 = (TextView) detailLayout.findViewById(R.id.evad_jone1);
        TextView tvjone2 = (TextView) detailLayout.findViewById(R.id.evad_jone2);
        TextView tvjone3 = (TextView) detailLayout.findViewById(R.id.evad_jone3);
        TextView tvjthree1 = (TextView) detailLayout.findViewById(R.id.evad_jthree1);
        TextView tvjthree2 = (TextView) detailLayout.findViewById(R.id.evad_jthree2);
        TextView tvjthree3 = (TextView) detailLayout.findViewById(R.id.evad_jthree3);
        tvjiaohuoqi.setText(Html.fromHtml("<font color='black'>结算指数：</font><font color='#990033'>" + tradingIndex.get("account") + "</font>"));
        tranView.setText(Html.fromHtml("<font color='black'>交易指数：</font><font color='#990033'>" + tradingIndex.get("trading") + "</font>"));
        // map指标属性[HP,HC, MC,LC]
        Map legendinfo = acmapslast.get(2);
        tvjbai.setText(Html.fromHtml("<font color='#CC9933'>" + legendinfo.get("HP") + "</font>"));
        // map指标属性[HC, MC, LC]
        tvjtol1.setText(legendinfo.get("HC").toString());
        tvjtol2.setText(legendinfo.get("MC").toString());
        tvjtol3.setText(legendinfo.get("LC").toString());
        // map指标属性[HC, MC, LC]
        Map einfo = acmapslast.get(0);
        tvjone1.setText(einfo.get("HC").toString());
        tvjone2.setText(einfo.get("MC").toString());
        tvjone3.setText(einfo.get("LC").toString());
        // map指标属性[HC, MC, LC]
        Map info = acmapslast.get(1);
        tvjthree1.setText(info.get("HC").toString());
        tvjthree2.setText(info.get("MC").toString());
        tvjthree3.setText(info.get("LC").toString());
    }
}
