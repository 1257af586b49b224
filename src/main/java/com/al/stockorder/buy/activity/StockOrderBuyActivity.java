/*
 * Shows a paged list of buy-side stock orders for one status, picked from a left slide-out menu or
 * a filter screen, with each root order followed by its child rows. onCreate builds a hidden
 * overlay, the menu drawer, the views and the status items, starts a one-second timer and asks for
 * the first page. Replies arrive in update, which fills orders and posts runnables to the shared
 * handler to redraw. The chosen status code is kept as the id of the status TextView and sent with
 * every request. filterMode records whether the last request was a plain list or a search, so
 * reload repeats the same kind. Row actions call removeOrder, removeOrderGroup and the update
 * methods, which edit orders in place and post a list refresh.
 */
package com.al.stockorder.buy.activity;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.entity.PopupLayoutFactory;
import com.al.common.plug_in.form_filter.Globle_FormFilterActivity;
import com.app.common.util.JsonUtils;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.inquiryrelease.adapter.ActiveViewListener;
import com.al.inquiryrelease.adapter.InquiryMenuAdapter;
import com.al.inquiryrelease.adapter.Item;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Timer;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockOrderBuyActivity extends BaseActivity
    implements ActiveViewListener
{

    /**
     * Static, so every instance posts its redraw and message runnables to this one handler; update
     * and the row-edit methods post to it.
     */
    static Handler handler = new StockQuoteHandler();
    MenuDrawer menuDrawer;
    private InquiryMenuAdapter statusAdapter;
    ListView statusListView;
    TextView statusText;
    ListView orderListView;
    PtrClassicFrameLayout refreshLayout;
    String message;
    ToastHelper session;
    /**
     * Zero before a fresh load; requests send currentPage + 1, and update then overwrites it with
     * the page number the server returns.
     */
    int currentPage;
    int totalPage;
    LayoutInflater inflater;
    int totalRow;
    private RelativeLayout titleLayout;
    private RelativeLayout cancelConfirmLayout;
    private Button cancelButton;
    private Button confirmButton;
    Bundle extras;
    Intent intent;
    Timer timer;
    int status;
    /**
     * Flat list the screen shows: each root order (root = 1) followed by its child rows (root =
     * 2), both tagged with the same belongindex.
     */
    List orders;
    /**
     * Root orders of the latest page only; attachChildOrders merges them into orders.
     */
    List newOrders;
    /**
     * Child rows collected from every root's indentList in the latest reply; rebuilt on each
     * successful reply.
     */
    List childOrders;
    /**
     * 0 after loadOrders, 1 after searchOrders; reload reads it to repeat the same kind of
     * request.
     */
    int filterMode;
    private ArrayList statusItems;
    /**
     * Position in statusItems of the selected status, passed to the menu drawer and adapter;
     * because item codes are 0 to 4 in order, it equals the status code.
     */
    int selectedIndex;
    private WindowManager windowManager;
    TextView overlayView;
    boolean loading;
    ListAdapter listAdapter;
    private int productSort;
    private String startTime;
    private String endTime;
    private String companyName;
    View.OnClickListener clickListener;
    PtrHandler refreshHandler;
    PtrHandler loadMoreHandler;
    Runnable loadRunnable;
    Runnable refreshListRunnable;
    Runnable showListRunnable;
    Runnable hideLoadingRunnable;
    Runnable showMessageRunnable;
    AdapterView.OnItemClickListener itemClickListener;

    public StockOrderBuyActivity()
    {
        filterMode = 0;
        statusItems = new ArrayList();
        selectedIndex = 0;
        windowManager = null;
        overlayView = null;
        loading = false;
        listAdapter = null;
        productSort = 0;
        startTime = "";
        endTime = "";
        companyName = "";
        clickListener = new BuyButtonClickListener(this);
        refreshHandler = new BuyPullRefreshHandler(this);
        loadMoreHandler = new BuyLoadMoreHandler(this);
        loadRunnable = new BuyInitTask(this);
        refreshListRunnable = new BuyAdapterRefresher(this);
        showListRunnable = new BuyAdapterUpdater(this);
        hideLoadingRunnable = new BuyRefreshCompleter(this);
        showMessageRunnable = new BuySortTask(this);
        itemClickListener = new BuyTabClickListener(this);
    }

    /**
     * Puts back the pull-to-refresh handler that startSearch replaces, and resets the page so the
     * request asks for page 1.
     */
    private void refreshOrders(String action)
    {
        refreshLayout.setPtrHandler(refreshHandler);
        currentPage = 0;
        loadOrders(action);
    }

    private void initViews()
    {
        refreshLayout = (PtrClassicFrameLayout)findViewById(R.id.result_refash);
        refreshLayout.setInterceptEventWhileWorking(true);
        // Keeps the refresh indicator up for at least 600 ms even when a reply comes sooner.
        refreshLayout.setLoadingMinTime(600);
        refreshLayout.setPtrHandler(refreshHandler);
        orders = new ArrayList();
        newOrders = new ArrayList();
        childOrders = new ArrayList();
        titleLayout = (RelativeLayout)findViewById(R.id.globletitlelayout);
        cancelConfirmLayout = (RelativeLayout)findViewById(R.id.globlecancelorconfirmtitlelayout);
        titleLayout.setVisibility(View.VISIBLE);
        cancelConfirmLayout.setVisibility(View.GONE);
        cancelButton = (Button)findViewById(R.id.global_cancel);
        confirmButton = (Button)findViewById(R.id.global_cancelorconfirm_btn);
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        orderListView = (ListView)findViewById(R.id.order);
        inflater = getLayoutInflater();
        ImageView listIcon = (ImageView)findViewById(R.id.listicon);
        ((LinearLayout)findViewById(R.id.showleft)).setOnClickListener(new BuyFilterClickListener(this));
        statusText = (TextView)findViewById(R.id.status);
        String text;
        // The status arrives as a string extra; a missing extra means status 0, and non-numeric
        // text makes Integer.parseInt throw NumberFormatException.
        if(getIntent().getStringExtra("status") == null)
            text = "0";
        else
            text = getIntent().getStringExtra("status");
        status = 0;
        status = Integer.parseInt(text);
        // Label for status 0; codes 1 to 4 each replace it, and any other code keeps this label
        // while status keeps the parsed number.
        text = "\u6D3D\u8C08\u4E2D";
        if(status == 1)
            text = "\u5DF2\u5408\u4F5C\u7B49\u53D1\u8D27";
        if(status == 2)
            text = "\u5F85\u6536\u8D27";
        if(status == 3)
            text = "\u6536\u8D27\u5B8C\u6210";
        if(status == 4)
            text = "\u5DF2\u64A4\u9500";
        statusText.setText(text);
        setTitleText(text);
        // The status label's id holds the selected status code
        statusText.setId(status);
    }

    /**
     * Builds five items with codes 0 to 4 in that order, so an item's position equals its code;
     * only the first item also receives the current status.
     */
    private void initStatusItems()
    {
        Item item = new Item("\u6D3D\u8C08\u4E2D", 0, 0, status);
        Item item1 = new Item("\u5DF2\u5408\u4F5C\u7B49\u53D1\u8D27", 0, 1);
        Item item2 = new Item("\u5F85\u6536\u8D27", 0, 2);
        Item item3 = new Item("\u6536\u8D27\u5B8C\u6210", 0, 3);
        Item item4 = new Item("\u5DF2\u64A4\u9500", 0, 4);
        statusItems.add(item);
        statusItems.add(item1);
        statusItems.add(item2);
        statusItems.add(item3);
        statusItems.add(item4);
    }

    /**
     * Hands the current criteria, status and status list to the filter screen; request code 2 is
     * what onActivityResult checks before applying the returned criteria.
     */
    final void openFilter()
    {
        intent = new Intent();
        intent.setClass(this, Globle_FormFilterActivity.class);
        extras = new Bundle();
        extras.putInt("wherefrom", 6);
        extras.putInt("productsort", productSort);
        extras.putString("starttime", startTime);
        extras.putString("endtime", endTime);
        extras.putString("companyname", companyName);
        extras.putInt("status", statusText.getId());
        extras.putParcelableArrayList("statuslist", statusItems);
        intent.putExtras(extras);
        startActivityForResult(intent, 2);
    }

    /**
     * Swaps the title bar for the cancel/confirm bar, requests page 1 of the search, then replaces
     * the refresh handler with loadMoreHandler; showSearchResult and refreshOrders undo both.
     */
    private void startSearch()
    {
        titleLayout.setVisibility(View.GONE);
        cancelConfirmLayout.setVisibility(View.VISIBLE);
        currentPage = 0;
        searchOrders("getbuystockorderlist");
        refreshLayout.setPtrHandler(loadMoreHandler);
    }

    final void showSearchResult()
    {
        titleLayout.setVisibility(View.VISIBLE);
        cancelConfirmLayout.setVisibility(View.GONE);
        refreshOrders("getbuystockorderlist");
    }

    /**
     * Runs BuyListRefreshTask every second, starting one second after the call.
     */
    private void startTimer()
    {
        timer = new Timer();
        timer.schedule(new BuyListRefreshTask(this), 1000L, 1000L);
    }

    /**
     * Appends each new root to orders, followed by every child whose rootIndentId equals that
     * root's id. belongindex = 10 * (currentPage - 1) + i + 1, e.g. page 2, i = 0 gives 11; the
     * children get the same value. Children matching no root on this page are not added. With no
     * new roots, nothing changes.
     */
    public void attachChildOrders()
    {
        if(newOrders.size() > 0)
        {
            for(int i = 0; i < newOrders.size(); i++)
            {
                int belongIndex = 10 * (currentPage - 1) + i + 1;
                ((Map)newOrders.get(i)).put("root", Integer.valueOf(1));
                ((Map)newOrders.get(i)).put("belongindex", Integer.valueOf(belongIndex));
                orders.add((Map)newOrders.get(i));
                for(Iterator iterator = childOrders.iterator(); iterator.hasNext();)
                {
                    Map map = (Map)iterator.next();
                    if(((Map)newOrders.get(i)).get("id").toString().equals(map.get("rootIndentId").toString()))
                    {
                        map.put("root", Integer.valueOf(2));
                        map.put("belongindex", Integer.valueOf(belongIndex));
                        orders.add(map);
                    }
                }
            }
            return;
        }
    }

    /**
     * Removes the overlay and clears windowManager so that onDestroy, which checks for null, does
     * not remove it a second time.
     */
    @Override
    public void finish()
    {
        windowManager.removeView(overlayView);
        windowManager = null;
        super.finish();
    }

    @Override
    protected void onDestroy()
    {
        if(windowManager != null)
        {
            windowManager.removeView(overlayView);
            windowManager = null;
        }
        super.onDestroy();
    }

    /**
     * Plain list request: status comes from the status label's id and the page is currentPage + 1,
     * e.g. 0 becomes "1". The request runs on the thread pool, and update handles the reply by the
     * action tag.
     */
    public void loadOrders(String action)
    {
        filterMode = 0;
        Map map = new HashMap();
        map.put("status", (new StringBuilder()).append(statusText.getId()).toString());
        map.put("currentpage", (new StringBuilder()).append(currentPage + 1).toString());
        ThreadPool.execute(new HttpRequestTask((new StringBuilder()).append(AppConfig.baseUrl).append("android_stockorder/newgetBuyIndentList.htmls").toString(), 2, map, action, 1, this, handler, this));
    }

    /**
     * Same as loadOrders, but also sends product sort, time range and company name, and sets
     * filterMode to 1 so reload repeats the search.
     */
    final void searchOrders(String action)
    {
        filterMode = 1;
        Map map = new HashMap();
        map.put("status", (new StringBuilder()).append(statusText.getId()).toString());
        map.put("currentpage", (new StringBuilder()).append(currentPage + 1).toString());
        map.put("productsort", (new StringBuilder()).append(productSort).toString());
        map.put("starttime", startTime);
        map.put("endtime", endTime);
        map.put("companyname", companyName);
        ThreadPool.execute(new HttpRequestTask((new StringBuilder()).append(AppConfig.baseUrl).append("android_stockorder/newsearchBuyIndentList.htmls").toString(), 2, map, action, 1, this, handler, this));
    }

    @Override
    public void onActiveViewChanged(View view)
    {
        menuDrawer.setActiveView(view, selectedIndex);
    }

    /**
     * Request code 2 is the filter screen opened by openFilter; request code 1 is a screen opened
     * by startActivityWithExtras, and result code 1 from it reloads the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 1 && requestCode == 2)
        {
            extras = data.getExtras();
            productSort = extras.getInt("productsort", 0);
            String start = extras.getString("starttime");
            // Null criteria become empty strings, so later searches send "" rather than null.
            if(start == null)
                start = "";
            startTime = start;
            String end = extras.getString("endtime");
            if(end == null)
                end = "";
            endTime = end;
            String company = extras.getString("companyname");
            if(company == null)
                company = "";
            companyName = company;
            int statusCode = extras.getInt("status", 0);
            // If no item has code statusCode, selectedIndex and the label stay unchanged, but the search
            // still starts.
            for(int i = 0; i < statusItems.size(); i++)
            {
                if(((Item)statusItems.get(i)).getCode() == statusCode)
                {
                    selectedIndex = i;
                    statusText.setId(statusCode);
                    statusText.setText(((Item)statusItems.get(i)).getLabel());
                    setTitleText(((Item)statusItems.get(i)).getLabel());
                    // Resets to black the views whose ids are the codes 0 to 4, then marks the one
                    // for statusCode red.
                    for(int viewId = 0; viewId < 5; viewId++)
                    {
                        ((TextView)findViewById(viewId)).setTextColor(getResources().getColor(R.color.global_black));
                    }
                    ((TextView)findViewById(statusCode)).setTextColor(getResources().getColor(R.color.global_text_red));
                    break;
                }
            }
            // Runs even when no item matched, using the view found for statusCode and the
            // unchanged selectedIndex.
            menuDrawer.setActiveView((TextView)findViewById(statusCode), selectedIndex);
            startSearch();
            menuDrawer.closeMenu();
        }
        if(resultCode == 1 && requestCode == 1)
            reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Order matters here: the window feature is requested before the drawer sets content,
        // initViews parses status before initStatusItems and selectedIndex use it, and the first
        // request is sent only after all views exist.
        super.onCreate(savedInstanceState);
        // The feature must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        overlayView = new TextView(this);
        windowManager = (WindowManager)getSystemService("window");
        overlayView.setTextColor(Color.WHITE);
        overlayView.setBackgroundColor(0xff000000);
        // Alpha 100 of 255 makes the overlay a partly transparent black; it starts hidden and is
        // added straight to the window manager, so finish or onDestroy must remove it.
        overlayView.getBackground().setAlpha(100);
        overlayView.setVisibility(View.GONE);
        windowManager.addView(overlayView, PopupLayoutFactory.createLayoutParams());
        menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.LEFT, 0);
        menuDrawer.setContentView(R.layout.stock_order_buy);
        menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
        menuDrawer.setDrawerIndicatorEnabled(true);
        menuDrawer.setOnInterceptMoveEventListener(new BuyMenuDrawerTouchFilter(this));
        initViews();
        menuDrawer.setAllowIndicatorAnimation(true);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The menu takes a quarter of the screen width, e.g. 1080 px gives a 270 px drawer.
        menuDrawer.setMenuSize(width / 4);
        statusListView = new ListView(this);
        statusListView.setBackgroundResource(R.color.global_leftmenu_bg);
        initStatusItems();
        statusAdapter = new InquiryMenuAdapter(this, statusItems);
        statusAdapter.setActiveViewListener(this);
        selectedIndex = status;
        statusAdapter.setActivePosition(selectedIndex);
        statusListView.setAdapter(statusAdapter);
        menuDrawer.setMenuView(statusListView);
        // Toggled once after setup, so the drawer starts in the state opposite to its default.
        menuDrawer.toggleMenu();
        startTimer();
        statusText.setOnClickListener(new BuyListCloseListener(this));
        refreshOrders("getbuystockorderlist");
        setRightButton("\u7B5B\u9009", clickListener);
        orderListView.setOnScrollListener(new BuyListScrollListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back closes the screen with a slide-right animation and returns true, so the default
        // back handling does not run as well.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        } else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume()
    {
        // The toast helper is fetched again on every resume.
        session = ToastHelper.getInstance(getApplicationContext());
        super.onResume();
    }

    /**
     * Starts over from page 1 with the same kind of request as last time: plain list for
     * filterMode 0, search for 1.
     */
    public void reload()
    {
        currentPage = 0;
        if(filterMode == 0)
        {
            loadOrders("getbuystockorderlist");
            return;
        } else
        {
            searchOrders("getbuystockorderlist");
            return;
        }
    }

    /**
     * operationType 1 removes the row at index and its root row; other values remove only the row.
     * With type 1 the row at index must have a rootIndentId, and every row must have root and id.
     * Indexes are removed in descending order so earlier removals don't shift later ones, e.g. {3,
     * 5} removes 5 and then 3.
     */
    public void removeOrder(int index, int operationType)
    {
        if(operationType == 1)
        {
            List list = new ArrayList();
            list.add(Integer.valueOf(index));
            // With operationType == 1, the root row whose id equals this row's rootIndentId is removed as
            // well.
            int i = 0;
            while(i < orders.size()) 
            {
                if(((Map)orders.get(i)).get("root").toString().equals("1") && ((Map)orders.get(i)).get("id").toString().equals(((Map)orders.get(index)).get("rootIndentId").toString()))
                    list.add(Integer.valueOf(i));
                i++;
            }
            Collections.sort(list, new DescendingIntegerComparator(this));
            for(Iterator iterator = list.iterator(); iterator.hasNext(); orders.remove(((Integer)iterator.next()).intValue()));
        } else
        {
            orders.remove(index);
        }
        handler.post(refreshListRunnable);
    }

    /**
     * Removes the root at index and every child row (root = 2) whose rootIndentId matches its id;
     * as in removeOrder, the indexes are sorted in descending order before removal.
     */
    public void removeOrderGroup(int index)
    {
        List list = new ArrayList();
        list.add(Integer.valueOf(index));
        int i = 0;
        while(i < orders.size()) 
        {
            // Collects child rows (root 2) whose rootIndentId equals the id at index. "root" is stored
            // as an Integer, so it is compared through toString.
            if(((Map)orders.get(i)).get("root").toString().equals("2") && ((Map)orders.get(i)).get("rootIndentId").toString().equals(((Map)orders.get(index)).get("id").toString()))
                list.add(Integer.valueOf(i));
            i++;
        }
        Collections.sort(list, new DescendingIntegerComparator(this));
        for(Iterator iterator = list.iterator(); iterator.hasNext(); orders.remove(((Integer)iterator.next()).intValue()));
        handler.post(refreshListRunnable);
    }

    /**
     * Edits the row's map in place and posts a redraw; nothing is sent to the server here.
     */
    public void updateBuyStatus(int index, int newstatus, int buystatus)
    {
        ((Map)orders.get(index)).put("status", Integer.valueOf(newstatus));
        ((Map)orders.get(index)).put("buystatus", Integer.valueOf(buystatus));
        handler.post(refreshListRunnable);
    }

    public void updateSellStatus(int index, int newstatus, int buystatus)
    {
        ((Map)orders.get(index)).put("sellstatus", Integer.valueOf(newstatus));
        ((Map)orders.get(index)).put("buyStatus", Integer.valueOf(buystatus));
        handler.post(refreshListRunnable);
    }

    /**
     * Stores the text in the message field for the posted runnable to read; a later call before it
     * runs replaces the text.
     */
    public void showMessage(String message)
    {
        this.message = message;
        handler.post(showMessageRunnable);
    }

    /**
     * Request code 1 makes onActivityResult reload the list when the result code is 1.
     */
    public void startActivityWithExtras(Bundle bundle, Class activityClass)
    {
        intent = new Intent();
        intent.setClass(this, activityClass);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    public void update(Observable observable, Object data)
    {
        // data holds the request tag and the parsed reply. A null reply means the request failed,
        // whatever the tag.
        Object result[] = (Object[])data;
        String tag = result[0].toString();
        if(result[1] != null)
        {
            // Only this tag is handled; replies with other tags change nothing except the loading
            // runnable posted at the end.
            if(tag.equals("getbuystockorderlist"))
            {
                loading = false;
                try
                {
                    JSONObject jsonobject = (JSONObject)result[1];
                    // isok 1 means success; any other value shows the server-error message and
                    // leaves orders unchanged.
                    if(jsonobject.getInt("isok") == 1)
                    {
                        currentPage = jsonobject.getInt("currentPage");
                        totalPage = jsonobject.getInt("totalPage");
                        totalRow = jsonobject.getInt("allRow");
                        JSONArray jsonarray = jsonobject.getJSONArray("list");
                        // Each root must carry an indentList array; if one lacks it, getJSONArray
                        // throws and the parse-error message is shown.
                        childOrders.clear();
                        if(jsonarray.length() > 0)
                        {
                            for(int j = 0; j < jsonarray.length(); j++)
                            {
                                List indentList = JsonUtils.toList(jsonarray.getJSONObject(j).getJSONArray("indentList"));
                                childOrders.addAll(indentList);
                            }
                        }
                        newOrders = JsonUtils.toList(jsonarray);
                        // Page 1 (or 0) replaces the list and later pages append. An empty list
                        // posts both the message and the list runnable, a later page posts a
                        // refresh, and page 1 posts the list runnable.
                        if(currentPage <= 1)
                            orders.clear();
                        attachChildOrders();
                        if(orders.size() <= 0)
                        {
                            message = "\u6682\u65E0\u4FE1\u606F\uFF01";
                            handler.post(showMessageRunnable);
                            handler.post(showListRunnable);
                        } else
                        if(currentPage > 1)
                        {
                            handler.post(refreshListRunnable);
                        } else
                        {
                            handler.post(showListRunnable);
                        }
                    } else
                    {
                        message = "\u670D\u52A1\u5668\u51FA\u9519\uFF01";
                        handler.post(showMessageRunnable);
                    }
                }
                catch(JSONException jsonexception)
                {
                    jsonexception.printStackTrace();
                    message = "\u4FE1\u606F\u89E3\u6790\u9519\u8BEF\uFF01";
                    handler.post(showMessageRunnable);
                }
            }
        } else
        {
            message = "\u8FDE\u63A5\u9519\u8BEF\uFF0C\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC\u8FDE\u63A5";
            handler.post(showMessageRunnable);
        }
        // Posted on every path, including connection and parse failures.
        handler.post(hideLoadingRunnable);
    }
}
