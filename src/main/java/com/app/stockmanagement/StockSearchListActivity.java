/*
 * Shows a paged list of stock search results in one of three modes: 0 for plain results, 1 for
 * batch management and 2 for stock counting. onCreate attaches a hidden overlay to the window
 * manager, wires the views, takes the shelf status from saved state or the intent, writes it into
 * AppConfig.pageCache and calls loadList. loadList sends an HTTP task tagged "searchprolist" for
 * the next page. Replies arrive in update, which maps most tags and results to a message code for
 * messageHandler and then posts refreshRunnable; parseStockList turns a page into stockItems.
 * Check state lives on each ProductStockInfo, and setMode keeps the adapter's mode in step with
 * the activity's.
 */
package com.app.stockmanagement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.entity.PopupLayoutFactory;
import com.al.common.entity.ProductStockInfo;
import com.app.common.util.JsonUtil;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.Dialog.DialogBuilder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockSearchListActivity extends BaseActivity
{
  /**
   * Static, so every instance shares it; loadList hands it to the HTTP task, and postToast and
   * postStatusMessage post their runnables to it.
   */
  private static Handler uiHandler = new SearchListHandler();
  private Button upDownButton;
  private Button offlineSellButton;
  private Button deleteButton;
  private LinearLayout tab0Layout;
  private LinearLayout tab2Layout;
  private RelativeLayout tab1Layout;
  StockInfoAdapter2 stockAdapter;
  /**
   * Payload of the latest reply as a map; update rebuilds it on every callback before the tag
   * branches read it.
   */
  private Map paramMap;
  int allRowCount;
  private RelativeLayout globalTitleLayout;
  private RelativeLayout allManageTitleLayout;
  private Button allManageCancelButton;
  private TextView titleText;
  private TextView statusText;
  ArrayAdapter listAdapter;
  PtrClassicFrameLayout refreshLayout;
  private ListView stockListView;
  private CheckBox operateCheck;
  private CheckBox stockCountCheck;
  private Button manageAllButton;
  private Button stockCountButton;
  /**
   * 0 is plain results, 1 is batch management, 2 is stock count; change it through setMode so the
   * layouts and the adapter follow.
   */
  int mode = 0;
  PopupWindow popupWindow = null;
  List pendingList = new ArrayList();
  /**
   * Last page loaded, 0 before any; loadList asks for currentPage + 1 and parseStockList
   * overwrites it from the reply.
   */
  int currentPage = 0;
  int totalPage = 1;
  int selectedIndex = -1;
  List stockItems = new ArrayList();
  private WindowManager windowManager = null;
  TextView loadingView = null;
  boolean loading = false;
  /**
   * update stores the last good "searchprolist" payload here before it sends code 1.
   */
  Object pendingResponse = new Object();
  /**
   * 1 means on sale, any other value means waiting to go on shelf; it sets the "shelf" request
   * parameter and the up/down button label.
   */
  int shelfStatus = 1;
  View.OnClickListener clickListener = new SearchClickListener(this);
  Runnable refreshRunnable = new RefreshRunnable(this);
  Handler messageHandler = new Handler(new StockMessageCallback2(this));

  /**
   * Reads "stocks" from the reply, copies its paging fields, and appends one ProductStockInfo per
   * entry; page 1 clears the list first, so a reload replaces the items. Returns 0 only for an
   * empty page and 1 otherwise, even after a caught exception, which keeps the items added before
   * the failure. Example: with currentPage 2 and 10 entries, the 10 are added after the page-1
   * items.
   */
  int parseStockList(JSONObject json)
  {
    try
    {
      int i = 0;
      JSONObject stocks = json.getJSONObject("stocks");
      JSONArray list = stocks.getJSONArray("list");
      this.totalPage = stocks.getInt("totalPage");
      this.currentPage = stocks.getInt("currentPage");
      this.allRowCount = stocks.getInt("allRow");
      // An empty first page empties the list, while an empty later page keeps what is loaded; the
      // adapter is not notified on this path.
      if (list.length() == 0)
      {
        if (this.currentPage == 1)
          this.stockItems.clear();
        return 0;
      }
      if (this.currentPage == 1)
        this.stockItems.clear();
      for (; i < list.length(); i++)
      {
        JSONObject item = list.getJSONObject(i);
        ProductStockInfo info = new ProductStockInfo();
        info.setIscheck(false);
        info.setIsmanage(false);
        // A non-numeric productSort, id, num or minOrder throws here or below, which ends the loop
        // inside the catch.
        info.setProductSort(Integer.parseInt(item.getString("productSort")));
        info.setPropath(item.getString("picPath"));
        info.setId(Integer.parseInt(item.getString("id")));
        info.setTitle(item.getString("title"));
        info.setProductname(item.getString("productSort"));
        info.setUserId(111);
        info.setPrice(item.getString("price"));
        info.setPrices(item.getString("price"));
        info.setPriceId(Integer.parseInt("1"));
        info.setStock(Double.parseDouble(item.getString("num")));
        info.setAmount(Double.parseDouble(item.getString("minOrder")));
        info.setUnit(item.getString("unit"));
        this.stockItems.add(info);
      }
      // One redraw after the whole page is added.
      this.stockAdapter.notifyDataSetChanged();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 1;
  }

  /**
   * Each mode shows exactly one title bar and one of the three bottom tabs. Mode 0 sets the title
   * through setTitleText, while modes 1 and 2 write into the batch title bar. Any other value only
   * updates mode and the adapter.
   */
  void setMode(int newMode)
  {
    this.mode = newMode;
    if (newMode == 0)
    {
      setTitleText("筛选结果");
      this.allManageTitleLayout.setVisibility(View.GONE);
      this.globalTitleLayout.setVisibility(View.VISIBLE);
      this.tab0Layout.setVisibility(View.VISIBLE);
      this.tab1Layout.setVisibility(View.GONE);
      this.tab2Layout.setVisibility(View.GONE);
    }
      if (newMode == 1)
      {
          this.titleText.setText("批量管理");
          this.globalTitleLayout.setVisibility(View.GONE);
          this.allManageTitleLayout.setVisibility(View.VISIBLE);
          this.tab0Layout.setVisibility(View.GONE);
          this.tab1Layout.setVisibility(View.VISIBLE);
          this.tab2Layout.setVisibility(View.GONE);
      }
      if (newMode == 2)
      {
          this.titleText.setText("库存统计");
          this.globalTitleLayout.setVisibility(View.GONE);
          this.allManageTitleLayout.setVisibility(View.VISIBLE);
          this.tab0Layout.setVisibility(View.GONE);
          // Entering count mode shows the prompt instead of a total until updateTotalCount runs.
          this.countText.setText("请选择库存以统计库存量");
          this.tab1Layout.setVisibility(View.GONE);
          this.tab2Layout.setVisibility(View.VISIBLE);
      }
      this.stockAdapter.setMode(newMode);
      this.stockAdapter.notifyDataSetChanged();
    }

  /**
   * update passes kind 1 for batch offline-sale replies and kind 2 for batch delete replies,
   * together with the server's isok value.
   */
  private void postStatusMessage(int isOk, int kind)
  {
    uiHandler.post(new BatchResultRunnable2(this, kind, isOk));
  }

  /**
   * In count mode the total is recomputed after each tick, so the count line follows the checks.
   */
  void setItemChecked(int position, boolean isChecked)
  {
    ((ProductStockInfo)this.stockItems.get(position)).setIscheck(isChecked);
    this.stockAdapter.notifyDataSetChanged();
    if (this.mode == 2)
      updateTotalCount();
  }

  /**
   * Each batch button gets its own listener that holds the button, so one listener class serves
   * up/down, offline sale and delete.
   */
  private void bindButtonClick(Button button)
  {
    button.setOnClickListener(new BatchStockClickListener(this, button));
  }

  private void bindCheckChange(CheckBox checkBox)
  {
    checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
  }

  /**
   * The content fills the tip view; only the positive button carries url, map and uploadFlag on to
   * SearchConfirmDialogListener.
   */
  final void showConfirmDialog(String url, Map map, String uploadFlag, String content)
  {
    DialogBuilder dialogBuilder = new DialogBuilder(this);
    View dialogView = LayoutInflater.from(this).inflate(R.layout.globle_confirm, null);
    ((TextView)dialogView.findViewById(R.id.tip)).setText(content);
    dialogBuilder.setBodyView(dialogView);
    dialogBuilder.setNegativeButton("取消", new NoOpDialogListener(this));
    dialogBuilder.setPositiveButton("确定", new SearchConfirmDialogListener(this, url, map, uploadFlag));
    dialogBuilder.show();
  }

  /**
   * The adapter is notified once per item, and an empty list is never notified. In count mode,
   * checking all recomputes the total, while unchecking all restores the prompt, because nothing
   * is left to sum.
   */
  void checkAllItems(boolean isChecked)
  {
    for (int i = 0; i < this.stockItems.size(); i++)
    {
      ((ProductStockInfo)this.stockItems.get(i)).setIscheck(isChecked);
      this.stockAdapter.notifyDataSetChanged();
    }
    if (this.mode == 2)
    {
      if (isChecked)
        updateTotalCount();
      else
        this.countText.setText("请选择库存以统计库存量");
    }
  }

  final void postToast(String message)
  {
    uiHandler.post(new ToastRunnable2(this, message));
  }

  /**
   * Must run before setMode, which uses these layouts and countText.
   */
  private void initViews()
  {
    this.globalTitleLayout = ((RelativeLayout)findViewById(R.id.globletitlelayout));
    this.allManageTitleLayout = ((RelativeLayout)findViewById(R.id.allmanagetitle));
    this.allManageCancelButton = ((Button)findViewById(R.id.allmanage_cancel));
    this.titleText = ((TextView)findViewById(R.id.allmanagetitletext));
    this.stockListView = ((ListView)findViewById(R.id.stocksale_info));
    // The adapter is given stockItems itself, so the clear and add calls in parseStockList show up
    // after notifyDataSetChanged.
    this.stockAdapter = new StockInfoAdapter2(this, this, getLayoutInflater());
    this.stockAdapter.setData(this.stockItems);
    this.stockListView.setAdapter(this.stockAdapter);
    this.allManageCancelButton.setOnClickListener(this.clickListener);
    this.statusText = ((TextView)findViewById(R.id.status));
    this.upDownButton = ((Button)findViewById(R.id.upordown));
    this.offlineSellButton = ((Button)findViewById(R.id.offlinesell));
    this.deleteButton = ((Button)findViewById(R.id.delete));
    this.manageAllButton = ((Button)findViewById(R.id.manageall));
    this.manageAllButton.setOnClickListener(this.clickListener);
    this.stockCountButton = ((Button)findViewById(R.id.stockcount));
    this.stockCountButton.setOnClickListener(this.clickListener);
    this.countText = ((TextView)findViewById(R.id.count));
    this.stockCountCheck = ((CheckBox)findViewById(R.id.stockcountcheck));
    this.tab0Layout = ((LinearLayout)findViewById(R.id.tab0));
    this.tab1Layout = ((RelativeLayout)findViewById(R.id.tab1));
    this.tab2Layout = ((LinearLayout)findViewById(R.id.tab2));
    this.operateCheck = ((CheckBox)findViewById(R.id.operate_check));
    setRightButton("筛选", new OpenSearchTermsListener(this));
  }

  /**
   * Assigned in initViews and written by setMode, checkAllItems and updateTotalCount.
   */
  private TextView countText;
  /**
   * Sends the page after currentPage as a string. For example, after page 2 it sends "3", and
   * after a reset to 0 it sends "1", which parseStockList treats as a replacement. The parameters
   * are the shared AppConfig.pageCache, which also carries "shelf".
   */
  final void loadList()
  { 
    AppConfig.pageCache.put("currentPage", (this.currentPage + 1)+"");
    ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_stock/stocksearchList.htmls", 2, AppConfig.pageCache, "searchprolist", 1, this, uiHandler, this));
  }

  // Sums the remaining stock of all checked items, grouped by unit
  private void updateTotalCount()
  { 
    String result ="共：";
    Map unitMap = new HashMap();
    List units = new ArrayList();
    // units records which units already have an entry, for the membership test; unitMap holds the
    // running totals.
    for (int j = 0; j < this.stockItems.size(); j++)
    {          
      if (((ProductStockInfo)this.stockItems.get(j)).isIscheck()){
          int found = 0;
          int k = 0;
          while(true){
            if(k < units.size()){
              if(((ProductStockInfo)this.stockItems.get(j)).getUnit().equals(units.get(k))){
                // Remaining stock is stock minus alreadyBuy minus alreadySell, added to the unit's
                // total.
                unitMap.put(((ProductStockInfo)this.stockItems.get(j)).getUnit(), Double.valueOf(((Double)unitMap.get(((ProductStockInfo)this.stockItems.get(j)).getUnit())).doubleValue()+((ProductStockInfo)this.stockItems.get(j)).getStock() - ((ProductStockInfo)this.stockItems.get(j)).getAlreadyBuy() - ((ProductStockInfo)this.stockItems.get(j)).getAlreadySell())) ;
                found=1;
                break;
              }
              k++;
            }else {              
              break;
            }
          }          
          
          // The first checked item with a unit seeds that unit's total.
          if (found == 0)
          {
              unitMap.put(((ProductStockInfo)this.stockItems.get(j)).getUnit(), Double.valueOf(((ProductStockInfo)this.stockItems.get(j)).getStock() - ((ProductStockInfo)this.stockItems.get(j)).getAlreadyBuy() - ((ProductStockInfo)this.stockItems.get(j)).getAlreadySell()));
              units.add(((ProductStockInfo)this.stockItems.get(j)).getUnit());
          }
      }
    }
    
    // Each entry appends a space, the total and the unit in HashMap order. For example, kg items
    // with 10−2−1 and 5−0−0 plus a 3 in 箱 give "共： 12.0kg 3.0箱" in some order. With nothing
    // checked, the text stays "共：".
    for (Map.Entry entry : (Set<Map.Entry>) unitMap.entrySet()){
          StringBuilder builder = new StringBuilder(String.valueOf(result)).append(" ");
          result = builder.append(entry.getValue()).append((String)entry.getKey()).toString();
      }
    this.countText.setText(result);
  }

  @Override
  public void finish()
  {
    // The overlay is removed and windowManager is set to null, so onDestroy does not remove it a
    // second time.
    if (this.windowManager != null)
      this.windowManager.removeView(this.loadingView);
    this.windowManager = null;
    this.popupWindow = null;
    super.finish();
  }

  @Override
  protected void onDestroy()
  {
    // Removes the overlay when the activity is destroyed without going through finish.
    if (this.windowManager != null)
    {
      this.windowManager.removeView(this.loadingView);
      this.windowManager = null;
    }
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  { 
    // Result code 1 reloads from page 1, which replaces the current items.
    if (1 == resultCode)
    {
      this.currentPage = 0;
      loadList();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The feature must be requested before setContentView, or the call throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.stock_list);
    this.loadingView = new TextView(this);
    // "window" is the string value of Context.WINDOW_SERVICE.
    this.windowManager = ((WindowManager)getSystemService("window"));
    this.loadingView.setTextColor(Color.WHITE);
    this.loadingView.setBackgroundColor(Color.BLACK);
    this.loadingView.getBackground().setAlpha(100);
    this.loadingView.setVisibility(View.GONE);
    // The overlay is attached straight to the window manager, outside the layout, and starts
    // hidden. finish or onDestroy must remove it.
    this.windowManager.addView(this.loadingView, PopupLayoutFactory.createLayoutParams());
    // initViews must come before setMode and the bind calls, which need the views it finds.
    initViews();
    setMode(0);
    bindButtonClick(this.upDownButton);
    bindButtonClick(this.offlineSellButton);
    bindButtonClick(this.deleteButton);
    bindCheckChange(this.operateCheck);
    // Saved state takes priority over the intent, and both default to 1.
    if (savedInstanceState != null)
      this.shelfStatus = savedInstanceState.getInt("status", 1);
    else
      this.shelfStatus = getIntent().getIntExtra("status", 1);
    if (this.shelfStatus == 1)
    {
      this.statusText.setText("销售中");
      // "shelf" stays in pageCache, so every later page request filters by the same status.
      AppConfig.pageCache.put("shelf", "1");
      this.upDownButton.clearAnimation();
      this.upDownButton.setText("下架");
    }
    else{
      this.statusText.setText("待上架");
      AppConfig.pageCache.put("shelf", "0");
      this.upDownButton.clearAnimation();
      this.upDownButton.setText("上架");
    }
    // Asks for page 1, because currentPage is still 0.
    loadList();
    this.stockListView.setOnScrollListener(new StockScrollListener(this));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back finishes the activity with a slide-out animation, and the event is still passed to
    // super.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      finish();
      overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Keeps the shelf status across recreation, so onCreate restores the same filter.
    outState.putInt("status", this.shelfStatus);
  }

  @Override
  public void update(Observable observable, Object data)
  {
    // datas[0] is the request tag and datas[1] is its payload. Each tag is mapped
    // to a message code that messageHandler acts on.
    Object[] datas = (Object[])data;
    // The payload is converted before the tag is looked at, so every tag goes through this cast.
    this.paramMap = JsonUtil.toMap((JSONObject)datas[1]);
    Message newMsg = Message.obtain();
    if (datas[0].equals("searchprolist"))
    {
        // An "error" payload sends code 7; any other payload is kept and sends code 1. The loading
        // flag is cleared either way.
        if ("error".equals(datas[1])){
            newMsg.what = 7;
        }else{
            this.pendingResponse = datas[1];
            newMsg.what = 1;
        }
        this.loading = false;
    }else if (datas[0].equals("belowlinesaleflag1")){
        // "outlimite", "fail" and "success" map to codes 2, 3 and 4; a missing or other value
        // leaves the code at 0.
        if (paramMap.get("belowsaleresult") != null){
            if (paramMap.get("belowsaleresult").equals("outlimite")){
                newMsg.what = 2;
            }else if (this.paramMap.get("belowsaleresult").equals("fail")){                
                newMsg.what = 3;
            }else if (this.paramMap.get("belowsaleresult").equals("success")){
                newMsg.what = 4;
            }
        }        
        
    }else if (datas[0].equals("lotbelowlinesaleflag1")){        
        // Batch offline-sale results skip the message codes and go straight to postStatusMessage.
        if (this.paramMap.get("isok") != null)
          postStatusMessage((Integer)this.paramMap.get("isok"), 1);
               
    }else if (datas[0].equals("singlestockdown1")){
        
        // For the single down and up requests, success maps to 5 or 8, and any other value maps to
        // 6 or 9.
        if (this.paramMap.get("setDownres") != null){
            if (this.paramMap.get("setDownres").equals("success")){                
                newMsg.what = 5;
            }else{
                newMsg.what = 6;
            }
        }
                
    }else if (datas[0].equals("singlestockup1")){
        if (this.paramMap.get("setStockUpRes") != null){
            if (this.paramMap.get("setStockUpRes").equals("success")){                
                newMsg.what = 8 ;
            }else{
                newMsg.what = 9;
            }
        }
        
    }else if (datas[0].equals("stockupFlag1")){
        
        if (this.paramMap.get("setStockUpRes") != null){
            if (this.paramMap.get("setStockUpRes").equals("success")){                
                newMsg.what = 10;
            }else{
                newMsg.what = 11 ;
            }
        }
        
    }else if (datas[0].equals("stockdownFlag1")){
        if (this.paramMap.get("setDownres") != null){
            if (this.paramMap.get("setDownres").equals("success")){                
                newMsg.what = 12;
            }else{
                newMsg.what = 13 ;
            }
        }
        
    }else if (datas[0].equals("deletestockflag1")){
        
        // isok 1, 0 and −1 map to 14, 15 and 16.
        if (this.paramMap.get("isok") != null){
            
            if ((Integer)this.paramMap.get("isok") == 1){                
                newMsg.what = 14;
            }else if ((Integer)this.paramMap.get("isok") == 0){                
                newMsg.what = 15;
            }else if ((Integer)this.paramMap.get("isok") == -1){                
                newMsg.what = 16;
            }
        }
                
    }else if (datas[0].equals("lotdeletestockflag1") && this.paramMap.get("isok") != null){
        
        postStatusMessage((Integer)this.paramMap.get("isok"), 2);
    }
    
    // Sent after every reply, with what still 0 when no branch chose a code; refreshRunnable is
    // then posted after it.
    this.messageHandler.sendMessage(newMsg);
    this.messageHandler.post(this.refreshRunnable);
    
  }
}
