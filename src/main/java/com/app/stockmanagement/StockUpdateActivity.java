/*
 * Edits one stock record chosen by productStockId. onCreate reads the id from saved state or the
 * intent extras, wires the form, and then either opens AccountLoginActivity with request 100 or
 * loads the record at once. loadStockInfo sends a "stockinfo" request. update parses the reply,
 * stores the fields in stockInfo or a text in message, and posts loadSuccessRunnable or
 * loadErrorRunnable through handler. A "savepro" reply is handled the same way and finishes the
 * activity on success. The unit chooser is a PopupWindow that lists spinnerItems beneath the
 * tapped view.
 */
package com.app.stockmanagement;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.al.account.logregactivity.AccountLoginActivity;
import com.al.common.entity.AppConfig;
import com.app.common.util.DateUtil;
import com.app.common.util.JsonUtils;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class StockUpdateActivity extends BaseActivity
{
  String productStockId;
  TextView addDateText;
  /**
   * Set by update just before loadErrorRunnable is posted, for both failures and the save success
   * text.
   */
  String message;
  /**
   * Replaced by the parsed "stock" object when a load succeeds.
   */
  Map stockInfo = new HashMap();
  TextView sortText = null;
  LinearLayout specialLayout = null;
  TextView specialText = null;
  TextView batchText = null;
  TextView stockText = null;
  TextView unitText = null;
  TextView unitMinText = null;
  TextView unitPriceText = null;
  TextView minText = null;
  TextView priceText = null;
  TextView procomText = null;
  TextView brandText = null;
  TextView addressText = null;
  TextView freightText = null;
  TextView powerText = null;
  CheckBox recommendCheck = null;
  CheckBox sellNowCheck = null;
  TextView descriptText = null;
  private Handler handler = new Handler();
  Map extraParams = new HashMap();
  PopupWindow spinnerPopup = null;
  /**
   * Created empty in onCreate and backs spinnerAdapter, which every unit popup reuses.
   */
  List spinnerItems = null;
  private ArrayAdapter spinnerAdapter = null;
  private ListView spinnerList = null;
  
 
  Runnable loadSuccessRunnable = new FillStockDetailRunnable(this);
  private View.OnClickListener submitListener = new SaveStockClickListener2(this);
  Runnable loadErrorRunnable = new ShowMessageRunnable(this);
  int pendingStatus;

  /**
   * Keeps the three unit labels in step; for example, "kg" gives "kg", "kg" and "元/kg".
   */
  final void setPriceText(String unit)
  {
    this.unitText.setText(unit);
    this.unitMinText.setText(unit);
    this.unitPriceText.setText("元/" + unit);
  }

  /**
   * Sends only productStockId; the reply returns to update under the tag "stockinfo".
   */
  private void loadStockInfo()
  {
    HashMap params = new HashMap();
    params.put("productStockId", this.productStockId);
    ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_stock/stockgetForUpdate.htmls", 2, params, "stockinfo",1));
  }

  private void initViews()
  {
    this.sortText = ((TextView)findViewById(R.id.add_sort));
    this.specialLayout = ((LinearLayout)findViewById(R.id.add_speic));
    this.specialText = ((TextView)findViewById(R.id.specia));
    this.batchText = ((TextView)findViewById(R.id.add_batch));
    this.stockText = ((TextView)findViewById(R.id.add_stock));
    this.unitText = ((TextView)findViewById(R.id.add_unit));
    this.unitMinText = ((TextView)findViewById(R.id.add_unit_min));
    this.unitPriceText = ((TextView)findViewById(R.id.add_unit_price));
    this.minText = ((TextView)findViewById(R.id.add_min));
    this.priceText = ((TextView)findViewById(R.id.add_price));
    this.addDateText = ((TextView)findViewById(R.id.add_data));
    // Shows the current time when the form opens, formatted by DateUtil.DATE_TIME_FORMAT.
    this.addDateText.setText(DateUtil.DATE_TIME_FORMAT.format(System.currentTimeMillis()));
    this.procomText = ((TextView)findViewById(R.id.add_procom));
    this.brandText = ((TextView)findViewById(R.id.add_brand));
    this.addressText = ((TextView)findViewById(R.id.add_address));
    this.freightText = ((TextView)findViewById(R.id.add_frides));
    this.powerText = ((TextView)findViewById(R.id.add_power));
    this.recommendCheck = ((CheckBox)findViewById(R.id.add_recommend));
    this.sellNowCheck = ((CheckBox)findViewById(R.id.add_sellnow));
    this.descriptText = ((TextView)findViewById(R.id.add_descript));
    this.powerText.setOnClickListener(new OpenDegreeClickListener(this));
    this.stockText.addTextChangedListener(new StockTextWatcher(this));
    // The unit label and its arrow share one listener, so a tap on either opens the unit popup.
    ShowWindowClickListener showWindowClickListener = new ShowWindowClickListener(this);
    this.unitText.setOnClickListener(showWindowClickListener);
    ((TextView)findViewById(R.id.add_unit_arrows)).setOnClickListener(showWindowClickListener);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 100 is the login started in onCreate, and the record reloads whatever the result;
    // onResume closes the editor if there is still no user.
    if (100 == requestCode)
      loadStockInfo();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.stock_edit);
    initViews();
    if (savedInstanceState != null)
      this.productStockId = savedInstanceState.getString("productStockId");
    else{
        // The launching intent must carry extras with productStockId; a missing extras bundle
        // throws here.
        this.productStockId = getIntent().getExtras().getString("productStockId");        
    }
    this.spinnerItems = new ArrayList();
    this.spinnerAdapter = new ArrayAdapter(getBaseContext(), R.layout.index_f_adapter,this.spinnerItems);
    setTitleText("现货编辑");
    setRightButton("提交",submitListener);
    // Ask the user to log in first when there is no logged-in user
    if (GoobleService.session.getUser() == null)
      startActivityForResult(new Intent(this, AccountLoginActivity.class), 100);
    else
      loadStockInfo();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Closes the editor whenever it resumes without a logged-in user.
    if (GoobleService.session.getUser() == null)
      finish();
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Lets onCreate restore the same record after recreation.
    outState.putString("productStockId", this.productStockId);
  }

  /**
   * A new popup is built on each call, as wide as the tapped view. A height of −2 is WRAP_CONTENT,
   * and the background together with outside touch lets a tap outside dismiss it. The x offset is
   * 20 scaled by screen density; for example, density 2.0 gives 40 pixels.
   */
  public void showWindow(View view)
  {   
    LinearLayout layout = (LinearLayout)LayoutInflater.from(getBaseContext()).inflate(R.layout.index_f_spinner, null);
    this.spinnerList = ((ListView)layout.findViewById(R.id.spinnerlist));
    this.spinnerList.setBackgroundResource(R.drawable.mybg);
    this.spinnerList.setAdapter(this.spinnerAdapter);
    this.spinnerPopup = new PopupWindow(view);
    this.spinnerPopup.setWidth(view.getWidth());
    this.spinnerPopup.setHeight(-2);
    this.spinnerPopup.setBackgroundDrawable(new BitmapDrawable());
    this.spinnerPopup.setOutsideTouchable(true);
    this.spinnerPopup.setFocusable(true);
    this.spinnerPopup.setContentView(layout);
    this.spinnerPopup.showAsDropDown(view, (int)(20.0F * GoobleService.session.getDensity()), 0);
    this.spinnerList.setOnItemClickListener(new UnitItemClickListener(this));
  }

  @Override
  public void update(Observable observable, Object data)
  {
    // datas[0] is the request tag and datas[1] is its payload. A null payload
    // means no response arrived at all.
    Object[] datas = (Object[])data;
    String tag = datas[0].toString();
    // A null payload means no reply arrived, and gives the connection error text whatever the tag.
    if (datas[1] != null)
    {
      if (tag.equals("stockinfo"))
        try
        {
          JSONObject json = (JSONObject)datas[1];
          // isok 1 loads the fields, −1 reports a parameter error, any other value reports a
          // server error, and unreadable JSON reports a parse error.
          if (json.getInt("isok") == 1)
          {
            this.stockInfo = JsonUtils.toMap(json.getJSONObject("stock"));
            this.handler.post(this.loadSuccessRunnable);
          }
          else if (json.getInt("isok") == -1)
          {
            this.message = "参数错误";
            this.handler.post(this.loadErrorRunnable);
          }
          else
          {
            this.message = "服务器出错！";
            this.handler.post(this.loadErrorRunnable);
          }
        }
        catch (JSONException e){
            e.printStackTrace();
            this.message = "信息解析错误！";
            this.handler.post(this.loadErrorRunnable);
        }
      
      if (tag.equals("savepro")){
        try
        {
          // On success the message is posted before finish, so the confirmation still appears as
          // the editor closes.
          if (((JSONObject)datas[1]).getInt("isok") == 1)
          {
            this.message = "库存修改成功！";
            this.handler.post(this.loadErrorRunnable);
            finish();
          }
          else{
            this.message = "服务器出错！";
            this.handler.post(this.loadErrorRunnable);
          }
        }
        catch (JSONException e){
            e.printStackTrace();
            this.message = "信息解析错误！";
            this.handler.post(this.loadErrorRunnable);
        }
      
      }
    }
    else{
        this.message = "连接错误，请检查您的网络连接";
        this.handler.post(this.loadErrorRunnable);        
    }
  }
}
