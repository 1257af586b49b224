package com.app.stockmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
   * This handler is static, so every instance of this screen shares it. It is also passed to the
   * HTTP task in loadList.
   */
  private static Handler uiHandler = new SearchListHandler();
  private Button upDownButton;
  private Button offlineSellButton;
  private Button deleteButton;
  private LinearLayout tab0Layout;
  private LinearLayout tab2Layout;
  private RelativeLayout tab1Layout;
  StockInfoAdapter2 stockAdapter;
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
  int mode = 0;
  PopupWindow popupWindow = null;
  List pendingList = new ArrayList();
  int currentPage = 0;
  int totalPage = 1;
  int selectedIndex = -1;
  List stockItems = new ArrayList();
  private WindowManager windowManager = null;
  TextView loadingView = null;
  boolean loading = false;
  /**
   * Holds the last list payload from update until the message callback reads it.
   */
  Object pendingResponse = new Object();
  int shelfStatus = 1;
  View.OnClickListener clickListener = new SearchClickListener(this);
  Runnable refreshRunnable = new RefreshRunnable(this);
  Handler messageHandler = new Handler(new StockMessageCallback2(this));

  /**
   * Fills stockItems from one page of a search response. Returns 0 only when the page's list is
   * empty, and 1 otherwise, including after a parse error.
   */
  int parseStockList(JSONObject paramJSONObject)
  {
    try
    {
      int i = 0;
      JSONObject localJSONObject = paramJSONObject.getJSONObject("stocks");
      JSONArray localJSONArray = localJSONObject.getJSONArray("list");
      // The paging fields are stored before the empty check, so an empty page still updates
      // currentPage, totalPage and allRowCount.
      this.totalPage = localJSONObject.getInt("totalPage");
      this.currentPage = localJSONObject.getInt("currentPage");
      this.allRowCount = localJSONObject.getInt("allRow");
      if (localJSONArray.length() == 0)
      {
        if (this.currentPage == 1)
          this.stockItems.clear();
        return 0;
      }
      // Page 1 replaces the list and later pages append to it. An empty page 1 also clears it, as
      // handled above.
      if (this.currentPage == 1)
        this.stockItems.clear();
      for (; i < localJSONArray.length(); i++)
      {
        JSONObject localJSONObject2 = localJSONArray.getJSONObject(i);
        ProductStockInfo localProductStockInfo = new ProductStockInfo();
        localProductStockInfo.setIscheck(false);
        localProductStockInfo.setIsmanage(false);
        // Numeric fields arrive as strings. A value that does not parse throws into the catch
        // below, which keeps the items already added but skips the adapter refresh.
        localProductStockInfo.setProductSort(Integer.parseInt(localJSONObject2.getString("productSort")));
        localProductStockInfo.setPropath(localJSONObject2.getString("picPath"));
        localProductStockInfo.setId(Integer.parseInt(localJSONObject2.getString("id")));
        localProductStockInfo.setTitle(localJSONObject2.getString("title"));
        localProductStockInfo.setProductname(localJSONObject2.getString("productSort"));
        localProductStockInfo.setUserId(111);
        localProductStockInfo.setPrice(localJSONObject2.getString("price"));
        localProductStockInfo.setPrices(localJSONObject2.getString("price"));
        localProductStockInfo.setPriceId(Integer.parseInt("1"));
        localProductStockInfo.setStock(Double.parseDouble(localJSONObject2.getString("num")));
        localProductStockInfo.setAmount(Double.parseDouble(localJSONObject2.getString("minOrder")));
        localProductStockInfo.setUnit(localJSONObject2.getString("unit"));
        this.stockItems.add(localProductStockInfo);
      }
      this.stockAdapter.notifyDataSetChanged();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return 1;
  }

  /**
   * Mode 0 is the plain result list, 1 is batch manage and 2 is stock count. Each mode shows
   * exactly one of the three tab layouts. The adapter gets the mode even for other values, which
   * change no layout.
   */
  void setMode(int paramInt)
  {
    this.mode = paramInt;
    if (paramInt == 0)
    {
      // Mode 0 uses the global title bar. Modes 1 and 2 switch to the manage title bar and write
      // to its titleText.
      setTitleText("筛选结果");
      this.allManageTitleLayout.setVisibility(View.GONE);
      this.globalTitleLayout.setVisibility(View.VISIBLE);
      this.tab0Layout.setVisibility(View.VISIBLE);
      this.tab1Layout.setVisibility(View.GONE);
      this.tab2Layout.setVisibility(View.GONE);
    }
      if (paramInt == 1)
      {
          this.titleText.setText("批量管理");
          this.globalTitleLayout.setVisibility(View.GONE);
          this.allManageTitleLayout.setVisibility(View.VISIBLE);
          this.tab0Layout.setVisibility(View.GONE);
          this.tab1Layout.setVisibility(View.VISIBLE);
          this.tab2Layout.setVisibility(View.GONE);
      }
      if (paramInt == 2)
      {
          this.titleText.setText("库存统计");
          this.globalTitleLayout.setVisibility(View.GONE);
          this.allManageTitleLayout.setVisibility(View.VISIBLE);
          this.tab0Layout.setVisibility(View.GONE);
          // The count text starts as the prompt until an item is checked.
          this.countText.setText("请选择库存以统计库存量");
          this.tab1Layout.setVisibility(View.GONE);
          this.tab2Layout.setVisibility(View.VISIBLE);
      }
      this.stockAdapter.setMode(paramInt);
      this.stockAdapter.notifyDataSetChanged();
    }

  /**
   * Mind the order: the runnable receives the batch kind first and the result code second. update
   * uses kind 1 for batch offline sale and kind 2 for batch delete.
   */
  private void postStatusMessage(int paramInt1, int paramInt2)
  {
    uiHandler.post(new BatchResultRunnable2(this, paramInt2, paramInt1));
  }

  /**
   * The index must be within stockItems. In mode 2 the total is recomputed after every change.
   */
  void setItemChecked(int paramInt, boolean paramBoolean)
  {
    ((ProductStockInfo)this.stockItems.get(paramInt)).setIscheck(paramBoolean);
    this.stockAdapter.notifyDataSetChanged();
    if (this.mode == 2)
      updateTotalCount();
  }

  private void bindButtonClick(Button paramButton)
  {
    paramButton.setOnClickListener(new BatchStockClickListener(this, paramButton));
  }

  private void bindCheckChange(CheckBox paramCheckBox)
  {
    paramCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
  }

  final void showConfirmDialog(String paramString1, Map paramMap, String paramString2, String paramString3)
  {
    DialogBuilder localDialogBuilder = new DialogBuilder(this);
    View localView = LayoutInflater.from(this).inflate(R.layout.globle_confirm, null);
    ((TextView)localView.findViewById(R.id.tip)).setText(paramString3);
    localDialogBuilder.setBodyView(localView);
    localDialogBuilder.setNegativeButton("取消", new NoOpDialogListener(this));
    localDialogBuilder.setPositiveButton("确定", new SearchConfirmDialogListener(this, paramString1, paramMap, paramString2));
    localDialogBuilder.show();
  }

  void checkAllItems(boolean paramBoolean)
  {
    for (int i = 0; i < this.stockItems.size(); i++)
    {
      ((ProductStockInfo)this.stockItems.get(i)).setIscheck(paramBoolean);
      this.stockAdapter.notifyDataSetChanged();
    }
    // Unchecking everything restores the prompt instead of calling updateTotalCount, which would
    // show only "共：".
    if (this.mode == 2)
    {
      if (paramBoolean)
        updateTotalCount();
      else
        this.countText.setText("请选择库存以统计库存量");
    }
  }

  final void postToast(String paramString)
  {
    uiHandler.post(new ToastRunnable2(this, paramString));
  }

  private void initViews()
  {
    this.globalTitleLayout = ((RelativeLayout)findViewById(R.id.globletitlelayout));
    this.allManageTitleLayout = ((RelativeLayout)findViewById(R.id.allmanagetitle));
    this.allManageCancelButton = ((Button)findViewById(R.id.allmanage_cancel));
    this.titleText = ((TextView)findViewById(R.id.allmanagetitletext));
    this.stockListView = ((ListView)findViewById(R.id.stocksale_info));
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

  private TextView countText;
  /**
   * Requests the page after currentPage, so a currentPage of 0 fetches page 1, and parseStockList
   * treats page 1 as a fresh list. The parameters are the shared AppConfig.pageCache, which also
   * carries the shelf flag set in onCreate. The reply comes back to update under the tag
   * "searchprolist".
   */
  final void loadList()
  { 
    AppConfig.pageCache.put("currentPage", (this.currentPage + 1)+"");
    ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_stock/stocksearchList.htmls", 2, AppConfig.pageCache, "searchprolist", 1, this, uiHandler, this));
  }

  // Sums the remaining stock of all checked items, grouped by unit
  private void updateTotalCount()
  { 
    String str1 ="共：";
    Map localHashMap = new HashMap();
    // Holds the units seen so far. A unit is added only when the first checked item with that unit
    // is met.
    List localObject1 = new ArrayList();
    for (int j = 0; j < this.stockItems.size(); j++)
    {          
      if (((ProductStockInfo)this.stockItems.get(j)).isIscheck()){
          int i = 0;
          int k = 0;
          while(true){
            if(k < ((List)localObject1).size()){
              // Units are matched with equals, so "kg" and "KG" are totalled separately. A null
              // unit throws as soon as this list is non-empty.
              if(((ProductStockInfo)this.stockItems.get(j)).getUnit().equals(((List)localObject1).get(k))){
                // Each item adds its remaining stock, which is stock minus alreadyBuy minus
                // alreadySell. For example, two checked kg items with 10/2/1 and 5/0/0 give 7 + 5
                // = 12.0 for kg.
                localHashMap.put(((ProductStockInfo)this.stockItems.get(j)).getUnit(), Double.valueOf(((Double)localHashMap.get(((ProductStockInfo)this.stockItems.get(j)).getUnit())).doubleValue()+((ProductStockInfo)this.stockItems.get(j)).getStock() - ((ProductStockInfo)this.stockItems.get(j)).getAlreadyBuy() - ((ProductStockInfo)this.stockItems.get(j)).getAlreadySell())) ;
                i=1;
                break;
              }
              k++;
            }else {              
              break;
            }
          }          
          
          if (i == 0)
          {
              localHashMap.put(((ProductStockInfo)this.stockItems.get(j)).getUnit(), Double.valueOf(((ProductStockInfo)this.stockItems.get(j)).getStock() - ((ProductStockInfo)this.stockItems.get(j)).getAlreadyBuy() - ((ProductStockInfo)this.stockItems.get(j)).getAlreadySell()));
              localObject1.add(((ProductStockInfo)this.stockItems.get(j)).getUnit());
          }
      }
    }
    
    // HashMap iteration order is unspecified, so with several units the text order may not match
    // the check order. The example above yields "共： 12.0kg".
    for (Map.Entry localEntry : (Set<Map.Entry>) localHashMap.entrySet()){
          StringBuilder localStringBuilder = new StringBuilder(String.valueOf(str1)).append(" ");
          str1 = localStringBuilder.append(localEntry.getValue()).append((String)localEntry.getKey()).toString();
      }
    this.countText.setText(str1);
  }

  @Override
  public void finish()
  {
    // Removes the overlay added in onCreate so it does not outlive the activity. Nulling
    // windowManager makes a second finish call skip removeView, which would otherwise be asked to
    // remove a view no longer attached.
    if (this.windowManager != null)
      this.windowManager.removeView(this.loadingView);
    this.windowManager = null;
    this.popupWindow = null;
    super.finish();
  }

  @Override
  protected void onDestroy()
  {
    if (this.windowManager != null)
    {
      this.windowManager.removeView(this.loadingView);
      this.windowManager = null;
    }
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  { 
    // Result code 1 resets paging, so loadList fetches page 1 and the list is replaced.
    if (1 == paramInt2)
    {
      this.currentPage = 0;
      loadList();
    }
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, or the
    // call throws.
    requestWindowFeature(1);
    setContentView(R.layout.stock_list);
    this.loadingView = new TextView(this);
    this.windowManager = ((WindowManager)getSystemService("window"));
    // -1 is opaque white and -16777216 is opaque black. The background alpha is then lowered to
    // 100 out of 255.
    this.loadingView.setTextColor(-1);
    this.loadingView.setBackgroundColor(-16777216);
    this.loadingView.getBackground().setAlpha(100);
    this.loadingView.setVisibility(View.GONE);
    // The overlay is attached straight to the window manager, outside the layout, and starts
    // hidden. finish or onDestroy must remove it.
    this.windowManager.addView(this.loadingView, PopupLayoutFactory.createLayoutParams());
    initViews();
    setMode(0);
    bindButtonClick(this.upDownButton);
    bindButtonClick(this.offlineSellButton);
    bindButtonClick(this.deleteButton);
    bindCheckChange(this.operateCheck);
    // Saved state takes precedence over the launch intent. Both default to 1, which is the on-sale
    // list.
    if (paramBundle != null)
      this.shelfStatus = paramBundle.getInt("status", 1);
    else
      this.shelfStatus = getIntent().getIntExtra("status", 1);
    if (this.shelfStatus == 1)
    {
      this.statusText.setText("销售中");
      // The shelf flag must be in pageCache before loadList, which sends that map as its
      // parameters.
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
    loadList();
    this.stockListView.setOnScrollListener(new StockScrollListener(this));
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is KEYCODE_BACK. The slide animation must come right after finish to apply to
    // this exit. super.onKeyDown still runs afterwards, so finish may be reached again, and the
    // null check in finish covers that.
    if (paramInt == 4)
    {
      finish();
      overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    paramBundle.putInt("status", this.shelfStatus);
  }

  @Override
  public void update(Observable paramObservable, Object paramObject)
  {
    // arrayOfObject[0] is the request tag and arrayOfObject[1] is its payload. Each tag is mapped
    // to a message code that messageHandler acts on.
    Object[] arrayOfObject = (Object[])paramObject;
    this.paramMap = JsonUtil.toMap((JSONObject)arrayOfObject[1]);
    Message localMessage = Message.obtain();
    if (arrayOfObject[0].equals("searchprolist"))
    {
        if ("error".equals(arrayOfObject[1])){
            localMessage.what = 7;
        }else{
            // The list payload is kept for the message callback. loading is cleared on both
            // success and error.
            this.pendingResponse = arrayOfObject[1];
            localMessage.what = 1;
        }
        this.loading = false;
    }else if (arrayOfObject[0].equals("belowlinesaleflag1")){
        // outlimite, fail and success map to 2, 3 and 4. Any other result leaves what at 0.
        if (paramMap.get("belowsaleresult") != null){
            if (paramMap.get("belowsaleresult").equals("outlimite")){
                localMessage.what = 2;
            }else if (this.paramMap.get("belowsaleresult").equals("fail")){                
                localMessage.what = 3;
            }else if (this.paramMap.get("belowsaleresult").equals("success")){
                localMessage.what = 4;
            }
        }        
        
    }else if (arrayOfObject[0].equals("lotbelowlinesaleflag1")){        
        // Batch results skip the message codes and go through postStatusMessage instead. isok must
        // be an Integer in the map, or the cast throws ClassCastException.
        if (this.paramMap.get("isok") != null)
          postStatusMessage((Integer)this.paramMap.get("isok"), 1);
               
    }else if (arrayOfObject[0].equals("singlestockdown1")){
        
        if (this.paramMap.get("setDownres") != null){
            if (this.paramMap.get("setDownres").equals("success")){                
                localMessage.what = 5;
            }else{
                localMessage.what = 6;
            }
        }
                
    }else if (arrayOfObject[0].equals("singlestockup1")){
        if (this.paramMap.get("setStockUpRes") != null){
            if (this.paramMap.get("setStockUpRes").equals("success")){                
                localMessage.what = 8 ;
            }else{
                localMessage.what = 9;
            }
        }
        
    }else if (arrayOfObject[0].equals("stockupFlag1")){
        
        if (this.paramMap.get("setStockUpRes") != null){
            if (this.paramMap.get("setStockUpRes").equals("success")){                
                localMessage.what = 10;
            }else{
                localMessage.what = 11 ;
            }
        }
        
    }else if (arrayOfObject[0].equals("stockdownFlag1")){
        if (this.paramMap.get("setDownres") != null){
            if (this.paramMap.get("setDownres").equals("success")){                
                localMessage.what = 12;
            }else{
                localMessage.what = 13 ;
            }
        }
        
    }else if (arrayOfObject[0].equals("deletestockflag1")){
        
        if (this.paramMap.get("isok") != null){
            
            // The values 1, 0 and -1 map to 14, 15 and 16. Any other value leaves what at 0.
            if ((Integer)this.paramMap.get("isok") == 1){                
                localMessage.what = 14;
            }else if ((Integer)this.paramMap.get("isok") == 0){                
                localMessage.what = 15;
            }else if ((Integer)this.paramMap.get("isok") == -1){                
                localMessage.what = 16;
            }
        }
                
    }else if (arrayOfObject[0].equals("lotdeletestockflag1") && this.paramMap.get("isok") != null){
        
        postStatusMessage((Integer)this.paramMap.get("isok"), 2);
    }
    
    // A message is sent even when no branch set a code, in which case what is 0 from
    // Message.obtain. The refresh runnable is posted after every response.
    this.messageHandler.sendMessage(localMessage);
    this.messageHandler.post(this.refreshRunnable);
    
  }
}
