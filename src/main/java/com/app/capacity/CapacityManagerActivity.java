/*
 * Shows a paged, checkable list of capacities filtered by review status, with a left drawer for
 * switching status, pull-to-refresh, load-more on scroll and batch delete. onCreate builds the
 * views and opens the drawer, then starts a one-second timer whose first tick closes the drawer
 * and enables menu clicks, and finally requests page 1. loadList sends the status code, which is
 * stored as statusView's id, together with the next page number; update receives the response,
 * replaces or appends rows, and posts adapter and refresh updates through uiHandler. Rows are maps
 * whose ischeck value, "1" or "0", drives selection and deletion.
 */
package com.app.capacity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.capacity.adapter.CapacityListAdapter;
import com.al.common.entity.AppConfig;
import com.al.common.entity.PopupLayoutFactory;
import com.app.common.util.JsonUtils;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.Dialog.DialogBuilder;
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
import net.simonvt.menudrawer.Position;

import org.json.JSONException;
import org.json.JSONObject;

public class CapacityManagerActivity extends BaseActivity implements ActiveViewListener {
    private ListView capacityListView;
    TextView statusView;
    PtrClassicFrameLayout refreshLayout;
    /**
     * Shared by all instances and used to post every UI update: tips, adapter refreshes, refresh
     * completion and the timer's menu setup.
     */
    static Handler uiHandler = new UiHandler();
    MenuDrawer menuDrawer;
    ListView menuListView;
    private InquiryMenuAdapter menuAdapter;
    private List<Item> menuItems = new ArrayList<Item>();
    /**
     * Drawer row of the current status: row 0 for status 1, row 1 for status 2 and row 2 for
     * status 0.
     */
    int selectedMenuIndex = 0;
    /**
     * Status code from the launching intent, with "1" when the extra is absent; loadList reads the
     * code from statusView's id instead, and menu clicks update that id.
     */
    int status;
    /**
     * Row maps shown by the adapter; update clears it for page 1 and appends later pages.
     */
    List listData = new ArrayList();
    private WindowManager windowManager = null;
    /**
     * Floating label added to the window in onCreate and removed in finish or onDestroy; the
     * scroll listener shows it while dragging and hides it when idle.
     */
    TextView pageIndicator = null;
    /**
     * Set before a load-more request and cleared when a list response arrives, so scrolling does
     * not send a second request in the meantime.
     */
    boolean loadingMore = false;
    ListAdapter listAdapter = null;
    Runnable listReadyRunnable = new ListReadyRunnable(this);
    Runnable notifyAdapterRunnable = new NotifyAdapterRunnable(this);
    Runnable stopRefreshRunnable = new StopRefreshRunnable(this);
    Runnable sendTipRunnable = new SendTipRunnable(this);
    AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);
    /**
     * Message handed from showTip to SendTipRunnable.
     */
    String pendingTip;
    /**
     * Set in onResume and used by SendTipRunnable to show tips.
     */
    ToastHelper tipHelper;
    /**
     * Paging state from the last response; currentPage 0 means nothing is loaded yet, so the next
     * request asks for page 1.
     */
    int totalPage;
    int totalRows;
    int currentPage;
    private Button deleteButton;
    private CheckBox checkAllBox;
    Timer refreshTimer;
    private LayoutInflater inflater;
    /**
     * Rows from the latest page, before they are added to listData.
     */
    List pageItems;

    /**
     * Asks for confirmation before deleting; the confirm button hands the ids to
     * ConfirmDeleteListener, which starts the delete task.
     */
    final void confirmDelete(String ids) {
        DialogBuilder builder = new DialogBuilder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.globle_confirm, null);
        ((TextView) view.findViewById(R.id.tip)).setText("确认删除选择的产能?");
        builder.setView(view);
        builder.setNegativeButton("取消", new CancelClickListener(this));
        builder.setPositiveButton("确定", new ConfirmDeleteListener(this, ids));
        builder.show();
    }

    /**
     * Writes the same ischeck value into every loaded row; callers refresh the list afterward.
     */
    final void setAllChecked(String value) {
        for (Object obj : listData) {
            Map entity = (Map) obj;
            entity.put("ischeck", value);
        }
    }

    /**
     * Builds the list area: the publish button, pull-to-refresh, the adapter over listData, the
     * status label with its title, and the check-all and delete controls.
     */
    private void initViews() {
        addRightButton("发布", new AddClickListener(this));
        inflater = getLayoutInflater();
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.result_refash);
        refreshLayout.setInterceptEventWhileWorking(true);
        refreshLayout.setLoadingMinTime(600);
        refreshLayout.setPtrHandler(new PullRefreshHandler(this));
        listAdapter = new CapacityListAdapter(this, inflater, listData);
        capacityListView = (ListView) this.findViewById(R.id.capacitylistview);
        capacityListView.setAdapter(listAdapter);
        statusView = (TextView) findViewById(R.id.status);
        status = 1;
        // A missing extra falls back to "1"; a non-numeric value makes parseInt throw.
        status = Integer.parseInt(getIntent().getStringExtra("status") == null ? "1" : getIntent().getStringExtra("status"));
        String statusTitle = "已审核";
        // Code 1 keeps the default title, while codes 0 and 2 get their own; any other code also
        // shows the default title.
        if (status == 0) {
            statusTitle = "未通过";
        }
        if (status == 2) {
            statusTitle = "审核中";
        }

        statusView.setText(statusTitle);
        setTitleText(statusTitle + "的产能");
        // the status view's id carries the status code sent with list requests
        statusView.setId(status);
        deleteButton = (Button) this.findViewById(R.id.delete);
        checkAllBox = (CheckBox) this.findViewById(R.id.checkall);
        checkAllBox.setOnCheckedChangeListener(new CheckAllListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    /**
     * Joins the procapId of rows whose ischeck is "1" with commas and drops the trailing comma.
     * Checked rows 7 and 9 give "7,9", and no checked rows give an empty string.
     */
    final String getCheckedIds() {
        String ids = "";
        for (Object obj : listData) {
            Map entity = (Map) obj;
            String isCheck = (String) entity.get("ischeck");
            if (isCheck.equals("1")) {
                ids += ((String) entity.get("procapId")) + ",";
            }
        }
        return ids.length() > 0 ? ids.substring(0, ids.length() - 1) : ids;
    }

    /**
     * Menu order is status 1, 2, 0, which matches the index mapping in onCreate; only the first
     * item is built with status as an extra argument.
     */
    private void initMenuItems() {
        Item selected = new Item("已审核", 0, 1, status);
        Item unselected = new Item("审核中", 0, 2);
        Item unselected_1 = new Item("未通过", 0, 0);
        menuItems.add(selected);
        menuItems.add(unselected);
        menuItems.add(unselected_1);
    }

    /**
     * First tick after one second, then every second until ListReadyRunnable cancels the timer.
     */
    private void startRefreshTimer() {
        refreshTimer = new Timer();
        refreshTimer.schedule(new RefreshTimerTask(this), 1000, 1000);
    }

    /**
     * Callers pass 0 so that the next loadList asks for page 1.
     */
    public void setPage(int v) {
        currentPage = v;
    }

    /**
     * Stores one row's check state by position and posts a redraw.
     */
    public void updateCheck(int position, String value) {
        Map entity = (Map) listData.get(position);
        entity.put("ischeck", value);
        refreshList();
    }

    /**
     * Requests page currentPage + 1 for the status held in statusView's id; after page 2 loads,
     * the next call asks for page 3. The tag is what update checks to recognise list responses.
     */
    public void loadList(String tag) {
        String url = AppConfig.baseUrl + "android_capacity/getCapacityList.htmls";
        Map params = new HashMap();
        params.put("status", new StringBuilder(String.valueOf(statusView.getId())).toString());
        params.put("currentpage", "" + (currentPage + 1));
        ThreadPool.execute(new HttpRequestTask(url, 2, params, tag, 1, this, uiHandler, this));
    }

    /**
     * If two tips are posted before the first runs, both runs show the latest stored message.
     */
    public void showTip(String msg) {
        pendingTip = msg;
        uiHandler.post(sendTipRunnable);
    }

    @Override
    public void finish() {
        // windowManager is nulled after removal, so whichever of finish and onDestroy runs second
        // does not remove the label again.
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

    /**
     * The adapter notification is posted rather than run directly, so it happens on uiHandler's
     * thread.
     */
    public void refreshList() {
        uiHandler.post(notifyAdapterRunnable);
    }


    /**
     * Keeps the drawer's active-row indicator on the selected status row.
     */
    @Override
    public void onActiveViewChanged(View v) {
        menuDrawer.setActiveView(v, selectedMenuIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 is set by UploadCapacityTask after a successful publish; clicking the
        // first menu row hands the status switch and reload to MenuItemClickListener.
        if (1 == resultCode) {
            menuListView.performItemClick(menuListView.getChildAt(0), 0, 0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before any content is set, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Floating page label: white text on translucent black, hidden until the list is dragged.
        pageIndicator = new TextView(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		pageIndicator.setTextColor(0xFFFFFFFF);
        pageIndicator.setBackgroundColor(0xFF000000);
        // A background alpha of 100 out of 255 makes the label roughly 40% opaque.
        pageIndicator.getBackground().setAlpha(100);
		pageIndicator.setVisibility(View.GONE);
        windowManager.addView(pageIndicator, PopupLayoutFactory.createLayoutParams());
        menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.LEFT, 0);
        menuDrawer.setContentView(R.layout.capacity_list);
        menuDrawer.setTouchMode(2);
        menuDrawer.setDrawerIndicatorEnabled(true);
        menuDrawer.setOnInterceptMoveEventListener(new MenuInterceptListener(this));
        // initViews needs the drawer's content view set first, because it looks up views inside
        // that layout.
        initViews();
        menuDrawer.setAllowIndicatorAnimation(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        // The drawer takes a quarter of the screen width, for example 270 px on a 1080 px wide
        // screen.
        menuDrawer.setMenuSize(mScreenWidth / 4);
        menuListView = new ListView(this);
        menuListView.setBackgroundResource(R.color.global_leftmenu_bg);
        initMenuItems();
        menuAdapter = new InquiryMenuAdapter(this, menuItems);
        menuAdapter.setActiveViewListener(this);
        // map the status code to its position in the menu
        selectedMenuIndex = status;
        if (selectedMenuIndex == 1) {
            selectedMenuIndex = 0;
        } else if (selectedMenuIndex == 2) {
            selectedMenuIndex = 1;
        } else if (selectedMenuIndex == 0) {
            selectedMenuIndex = 2;
        }

        menuAdapter.setActivePosition(selectedMenuIndex);
        menuListView.setAdapter(menuAdapter);
        menuDrawer.setMenuView(menuListView);
        // The drawer opens at start; the timer's first tick closes it and only then enables menu
        // item clicks.
        menuDrawer.toggleMenu();
        startRefreshTimer();
        statusView.setOnClickListener(new MenuToggleListener(this));
        // Starting from page 0 makes the first request ask for page 1.
        currentPage = 0;
        loadList("getcapacitylist");
        capacityListView.setOnScrollListener(new CapacityScrollListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity with a right-side slide animation and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        tipHelper = ToastHelper.getInstance(this.getApplicationContext());
        super.onResume();
    }

    /**
     * Receives {tag, response} pairs; a null response means the request failed and produces a
     * connection tip.
     */
    @Override
    public void update(Observable observable, Object data) {
        Object[] results = (Object[]) data;
        String tag = results[0].toString();
        if (results[1] != null) {
            if (tag.equals("getcapacitylist")) {
                // Any list response, good or bad, frees the scroll listener to request the next
                // page.
                loadingMore = false;
                try {
                    JSONObject json = (JSONObject) results[1];
                    if (json.getInt("isok") == 1) {
                        JSONObject pageBean = json.getJSONObject("pageBean");
                        currentPage = pageBean.getInt("currentPage");
                        totalPage = pageBean.getInt("totalPage");
                        totalRows = pageBean.getInt("allRow");
                        pageItems = JsonUtils.toMapList(pageBean.getJSONArray("list"));
                        // Page 1 replaces the rows, as after a refresh, a status switch or a
                        // delete; later pages append.
                        if (currentPage == 1) {
                            listData.clear();
                        }
                        for (Object obj : pageItems) {
                            Map entity = (Map) obj;
                            // New rows start unchecked so that getCheckedIds can read ischeck on
                            // every row.
                            entity.put("ischeck", "0");
                            listData.add(entity);
                        }
                        // An empty result shows a no-data tip but still refreshes the list, so the
                        // cleared rows disappear from view.
                        if (listData.size() <= 0) {
                            showTip("暂无信息！");
                        }

                        refreshList();
                    } else {
                        showTip("服务器出错！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showTip("信息解析错误！");
                }

            }

        } else {
            showTip("连接错误，请检查您的网络连接");
        }
        // Posted after every response, including errors, so the pull-to-refresh header can close.
        uiHandler.post(stopRefreshRunnable);
    }
}
