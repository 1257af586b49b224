/*
 * Shows the user's published inquiries for one status, with a left drawer listing the five
 * statuses. initViews reads the starting status from the intent and stores it as the id of
 * statusView. onCreate maps that status to a drawer position and requests page one. loadInquiries
 * sends the status and a one-based page number through HttpRequestTask on the thread pool. The
 * reply arrives in update, which replaces or extends items and posts runnables to the static
 * uiHandler to change the views; currentPage, totalPage and loading are shared between requests,
 * replies and the listeners built here.
 */
package com.al.inquiryrelease.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.entity.WindowParams;
import com.app.common.util.JsonUtils;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.inquiryrelease.adapter.ActiveViewListener;
import com.al.inquiryrelease.adapter.InquiryMenuAdapter;
import com.al.inquiryrelease.adapter.Item;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Timer;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.MenuDrawer.Type;
import net.simonvt.menudrawer.Position;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布的询盘列表，按状态分类显示
 */
public class InquiryReleaseActivity extends BaseActivity implements ActiveViewListener {
    /**
     * 记录用户点击的哪个状态item
     */
    int status;
    /**
     * 当前页码
     */
    int currentPage;
    /**
     * 总页码
     */
    int totalPage;
    /**
     * 总的询盘列表条数
     */
    int totalRows;
    /**
     * Its id is overwritten in initViews with the numeric status, and loadInquiries reads the
     * status back from getId(), so this view also holds the current status.
     */
    TextView statusView;
    PtrClassicFrameLayout refreshLayout;
    /**
     * 询价发布列表
     */
    ListView listView;
    /**
     * Rows of the list as maps from JsonUtils.toMapList; replaced when page one arrives and
     * extended in place for later pages, so it must already be set before any page above one is
     * appended.
     */
    List items;
    /**
     * Holds only the rows of the latest page above one, which are also copied into items.
     */
    List newItems;

    LayoutInflater inflater;
    ToastHelper session;
    String message;
    MenuDrawer menuDrawer;
    private InquiryMenuAdapter adapter;
    private List statusItems = new ArrayList();
    /**
     * Position in the drawer menu, which orders statuses differently from their codes; set from
     * status by the mapping in onCreate.
     */
    int selectedIndex = 0;
    private WindowManager windowManager = null;
    TextView overlayView = null;
    Timer timer;

    /**
     * Cleared by update as soon as a list response arrives.
     */
    boolean loading = false;

    ListView menuList;

    /**
     * The overlay was added straight to the WindowManager in onCreate, outside this activity's
     * view tree, so it is removed here or in onDestroy before the activity goes away.
     */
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
        // Also reached when the activity is destroyed without finish; the null check skips removal
        // if finish already did it.
        if (windowManager != null) {
            windowManager.removeView(overlayView);
            windowManager = null;
        }
        super.onDestroy();
    }

    /**
     * Registered with the adapter in onCreate; marks v as the drawer's active view at
     * selectedIndex.
     */
    @Override
    public void onActiveViewChanged(View v) {
        // 左侧菜单的激活项
        menuDrawer.setActiveView(v, selectedIndex);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content is set, which here happens through
        // MenuDrawer.setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        /**
         * 添加overlay 的popup一个TextView
         */
        overlayView = new TextView(this);
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        overlayView.setTextColor(Color.WHITE);
        overlayView.setBackgroundColor(Color.BLACK);
        // Alpha 100 on the 0–255 scale leaves the black background about 39% opaque.
        overlayView.getBackground().setAlpha(100);
        overlayView.setVisibility(View.GONE);
        // The overlay lives in its own window above the activity, laid out by WindowParams, and
        // stays hidden until something makes it visible.
        windowManager.addView(overlayView, WindowParams.createLayoutParams());
        // 初始化抽屉
        menuDrawer = MenuDrawer.attach(this, Type.BEHIND, Position.LEFT, 0);
        //设置好内容视图
        menuDrawer.setContentView(R.layout.inquiry_release);
        // 设置抽屉拖动模式
        menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
        // 设置显示指示器，指示这抽屉的状态
        menuDrawer.setDrawerIndicatorEnabled(true);
        /**
         * 设置拦截
         */
        menuDrawer.setOnInterceptMoveEventListener(new SeekBarTouchFilter(this));

        // 设置公共样式
        Button globalBtn = (Button) findViewById(R.id.global_btn);
        globalBtn.setVisibility(View.VISIBLE);
        globalBtn.setText("发询盘");
        globalBtn.setOnClickListener(new PublishClickListener(this));

        // 初始化各控件
        initViews();
        menuDrawer.setAllowIndicatorAnimation(true);
        /**
         * 动态获取屏幕尺寸
         */
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The drawer gets a quarter of the screen width; for example, a 1080-pixel-wide screen
        // gives a 270-pixel drawer.
        int width = dm.widthPixels;
        /**
         * 设置左侧栏的宽度
         */
        menuDrawer.setMenuSize(width / 4);

        //设置抽屉内容
        menuList = new ListView(this);
        menuList.setBackgroundResource(R.color.global_leftmenu_bg);

        // Must run after initViews, because the first item is built with status, which initViews
        // reads from the intent.
        buildStatusItems();
        adapter = new InquiryMenuAdapter(this, statusItems);
        adapter.setActiveViewListener(this);
        /**
         * 设置默认的激活项
         */
        selectedIndex = status;
        // The menu lists codes in the order 0, 4, 2, 1, 3, so code 4 goes to position 1, 1 to 3
        // and 3 to 4, while 0 and 2 already match. Example: status 1 (已过期) highlights position 3.
        if (selectedIndex == 4) {
            selectedIndex = 1;
        } else if (selectedIndex == 1) {
            selectedIndex = 3;
        } else if (selectedIndex == 3) {
            selectedIndex = 4;
        }
        adapter.setActivePosition(selectedIndex);

        menuList.setAdapter(adapter);

        menuDrawer.setMenuView(menuList);
        menuDrawer.toggleMenu();

        // 启动定时器
        startTimer();
        statusView.setOnClickListener(new MenuClickListener(this));

        // Zero means nothing is loaded yet; loadInquiries asks for currentPage + 1, so the first
        // request is page 1.
        currentPage = 0;
        loadInquiries("getinquirylist");

        listView.setOnScrollListener(new InquiryScrollListener(this));
    }

    /**
     * 按键时调用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果是返回键,关闭当前页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // overridePendingTransition follows finish so the slide-right animation applies to
            // this exit; returning true stops the default back handling.
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Refreshed on every resume from the application context rather than the activity.
        session = ToastHelper.getInstance(getApplicationContext());
        super.onResume();
    }

    /**
     * 加载询盘信息
     */
    final void loadInquiries(final String tag) {
        final Map params = new HashMap();
        // Closed is held as 3 inside the activity but sent to the server as -1, the code initViews
        // converted from; every other code is sent unchanged.
        if (statusView.getId() == 3) {
            // 这种状态特殊处理
            params.put("status", "-1");
        } else {
            params.put("status", statusView.getId() + "");
        }
        // Server pages start at 1: currentPage 0 requests page 1, and currentPage 2 requests page
        // 3.
        params.put("currentpage", (currentPage + 1) + "");
        // The reply comes back through update carrying the same tag, which picks the branch there.
        ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_inquiry_b/getNewInquiryList.htmls", 2, params, tag, 1, this, uiHandler, this));
    }

    /**
     * Static, so one handler serves every instance; the runnables below hold this activity and are
     * posted to it from update.
     */
    static Handler uiHandler = new EmptyHandler();

    // 需要借助runnable在UI中修改Activity的内容
    Runnable showListRunnable = new AdapterSetupRunnable(this);

    Runnable refreshRunnable = new ListReadyRunnable(this);
    // 显示错误信息的runnable
    Runnable showErrorRunnable = new ShowDataRunnable(this);

    // 完成刷新
    Runnable finishLoadingRunnable = new RefreshCompleteRunnable(this);

    ListAdapter placeholderAdapter = null;
    // 追加下一页数据的Runnable
    Runnable appendPageRunnable = new NotifyAdapterRunnable(this);

    // 询盘列表项的点击监听
    AdapterView.OnItemClickListener itemClickListener = new TabClickListener(this);

    /**
     * 接收到服务器响应消息时回调的方法
     *
     * @param observable
     * @param data       object数组，第一个元素是tag（标记服务方法），
     *                   第二个元素是服务器返回的JSONObject，连接失败时为null
     */
    @Override
    public void update(Observable observable, Object data) {
        // 根据Tag判断是那种业务的响应
        Object[] params = ((Object[]) data);
        String tag = params[0].toString();
        if (params[1] != null) {
            // Replies with any other tag, and null replies, skip parsing; finishLoadingRunnable is
            // still posted at the end in every case.
            if (tag.equals("getinquirylist")) {
                // Cleared before parsing, so it ends false whether the page parses, the server
                // refuses it or parsing throws.
                loading = false;
                try {
                    JSONObject result = ((JSONObject) params[1]);
                    if (result.getInt("isok") == 1) {
                        JSONObject pageBean = result.getJSONObject("pageBean");
                        // The page number is taken from the server reply, so the next
                        // loadInquiries continues after the page actually returned.
                        currentPage = pageBean.getInt("currentPage");
                        totalPage = pageBean.getInt("totalPage");
                        totalRows = pageBean.getInt("allRow");
                        JSONArray jsonlist = pageBean.getJSONArray("list");
                        // 追加数据
                        if (currentPage > 1) {
                            // Pages above one are appended. Example: after page 1 with 10 rows, a
                            // page 2 with 10 rows leaves 20 rows and posts appendPageRunnable.
                            newItems = JsonUtils.toMapList(jsonlist);
                            for (Map map : (List<Map>) newItems) {
                                items.add(map);
                            }
                        } else {// 重新刷新
                            // Page 1 or lower replaces the whole list, dropping earlier pages.
                            items = JsonUtils.toMapList(jsonlist);
                        }

                        // An empty result posts both the notice and showListRunnable, so the list
                        // runnable still runs with no rows.
                        if (items.size() <= 0) {
                            message = "暂无信息！";
                            uiHandler.post(showErrorRunnable);
                            uiHandler.post(showListRunnable);
                        } else {
                            if (currentPage > 1) {
                                uiHandler.post(appendPageRunnable);
                            } else {
                                uiHandler.post(showListRunnable);
                            }
                        }

                    } else {
                        // Any isok other than 1 is treated as a server failure.
                        message = "服务器出错！";
                        uiHandler.post(showErrorRunnable);
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    message = "信息解析错误！";
                    uiHandler.post(showErrorRunnable);
                }
            }
        } else {
            message = "连接错误，请检查您的网络连接";
            uiHandler.post(showErrorRunnable);
        }
        // 结束刷新
        uiHandler.post(finishLoadingRunnable);
    }

    private void initViews() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.result_refash);
        // Touches are held back from the content while a refresh is running, and the refresh
        // indicator stays up for at least 600 ms.
        refreshLayout.setInterceptEventWhileWorking(true);
        refreshLayout.setLoadingMinTime(600);
        refreshLayout.setPtrHandler(new PullHandler(this));
        listView = (ListView) findViewById(R.id.inquiry);
        inflater = getLayoutInflater();
        ImageView iconView = (ImageView) findViewById(R.id.listicon);
        LinearLayout showMenu = (LinearLayout) findViewById(R.id.showleft);

        showMenu.setOnClickListener(new SearchClickListener(this));
        statusView = (TextView) findViewById(R.id.status);

        status = 0;
        // A missing "status" extra counts as 0 (待报价); a non-numeric one makes Integer.parseInt
        // throw NumberFormatException.
        String temp = getIntent().getStringExtra("status");
        if (temp == null) {
            temp = "0";
        }
        status = Integer.parseInt(temp);

        String statusname = "待报价";
        // Only codes 0, 1, 2, 4 and -1 get their own names; any other code keeps 待报价 but is still
        // stored and sent as it is.
        if (status == 4) {
            statusname = "议价中";
        }

        if (status == 2) {
            statusname = "确定意向";
        }

        if (status == 1) {
            statusname = "已过期";
        }
        if (status == -1) {

            statusname = "已关闭";

            // -1 is stored as 3 to match the drawer's closed item; loadInquiries turns 3 back into
            // -1 for the server.
            status = 3;
        }
        setHeaderTitle(statusname + "的询盘");
        statusView.setText(statusname);
        // setId replaces the layout id, so findViewById(R.id.status) no longer finds this view;
        // the status is read back through getId.
        statusView.setId(status);
    }

    private void buildStatusItems() {
        // The order here fixes each status's drawer position and must match the mapping in
        // onCreate; only the first item is given status as an extra argument.
        Item ds = new Item("待报价", 0, 0, status);
        Item yjz = new Item("议价中", 0, 4);
        Item qd = new Item("确定意向", 0, 2);
        Item gq = new Item("已过期", 0, 1);
        Item gb = new Item("已关闭", 0, 3);
        statusItems.add(ds);
        statusItems.add(yjz);
        statusItems.add(qd);
        statusItems.add(gq);
        statusItems.add(gb);
    }

    private void startTimer() {
        timer = new Timer();
        // First run after 1 s, then every 1 s, on the Timer's own background thread until timer is
        // cancelled.
        timer.schedule(new RefreshTimerTask(this), 1000, 1000);
    }
}
