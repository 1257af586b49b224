/*
 * Edits one saved receiver address: onCreate takes the address id from saved state or the
 * launching intent, builds the views and fetches the record on a thread pool. Both the fetch and
 * the later save report back through update, which parses the JSON reply by request tag and posts
 * runnables on a shared static handler so field filling and toasts run on the UI thread. The
 * message field is shared state: it is written before showMessageRunnable is posted, and the
 * runnable reads it when it runs. The area field keeps the region id in its tag and the readable
 * region in its text.
 */
package com.al.com_reciever_address.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.JsonUtils;
import com.app.common.util.ToastHelper;
import com.app.common.util.ValidateUtil;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑收货地址的activity,需要加载一条收货地址记录
 */
public class CompanyRecieverAddressEditActivity extends BaseActivity {
	
	EditText linkmanText;//联系人输入框
	EditText cellphoneText;//手机输入框
	EditText phoneText;//电话输入框
	EditText areaText;//地区
	EditText streetText;//街道
	CheckBox defaultCheckBox;//是否默认地址选项
	private Button confirmButton;//确定按钮
	/**
	 * Toast helper fetched in onResume and used by showMessageRunnable to display message.
	 */
	ToastHelper dataManager;
	
	/**
	 * Id of the record being edited; restored from saved state on recreation and sent with both
	 * the fetch and the update request.
	 */
	private int addressId;//地址id
	/**
	 * Static, so one handler is shared by every instance of this activity; the runnables posted to
	 * it carry their own activity reference.
	 */
	private static Handler handler = new EditHandler();
	
	/**
	 * Set in update from the address object of a successful fetch and read by fillFieldsRunnable.
	 */
	Map addressMap;//远程加载的数据
	/**
	 * Text for the next toast, written just before showMessageRunnable is posted.
	 */
	String message;
	Runnable fillFieldsRunnable = new EditFillFieldsRunnable(this);
	Runnable showMessageRunnable = new EditMessageShower(this);
	
	/**
	 * 显示消息
	 */
	public void showMessage(String msg){
		message = msg;
		// Storing the text and posting the runnable lets this be called from a worker thread,
		// since the toast itself is shown by the handler.
		handler.post(showMessageRunnable);
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews(){
		setTitleText("编辑收货地址");//设置标题
		linkmanText = (EditText) findViewById(R.id.linkman);
		cellphoneText = (EditText) findViewById(R.id.cellphone);
		phoneText = (EditText) findViewById(R.id.phone);
		areaText = (EditText) findViewById(R.id.area);
		streetText = (EditText) findViewById(R.id.street);
		defaultCheckBox = (CheckBox) findViewById(R.id.isdefault);
		confirmButton = (Button) findViewById(R.id.confirm);
		// The area field is filled only through the picker opened here, which returns the region
		// name and id via onActivityResult.
		areaText.setOnClickListener(new EditSelectAddressClickListener(this));//设置“地区”的点击事件
	}
	
	
    /**
     * 加载收货地址
     */
    private void loadAddress(){		
		Map p = new HashMap();
		// The id is sent as text, e.g. 42 becomes "42".
		p.put("addressId",addressId + "");//收货地址id
		// The tag getconsigneeaddress is what update matches to fill the form from the reply.
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_user/getConsigneeAddress.htmls", 2, p,"getconsigneeaddress", 1,CompanyRecieverAddressEditActivity.this, handler,CompanyRecieverAddressEditActivity.this));
	}
  	
    /**
     * 校验输入并保存收货地址
     */
    final void saveAddress(){
    	// Checks run in this order and only the first failure is shown: contact, street, region,
    	// then the phone fields.
    	if(linkmanText.getText().toString().trim().length() < 1){
    		showMessage("联系人不能为空");
    	}else if(streetText.getText().toString().trim().length() < 1){
    		showMessage("收货地址街道不能为空");
    	}else if(areaText.getTag() == null || Integer.parseInt(areaText.getTag().toString().trim()) < 1 || areaText.getText().toString().length() < 1){
    		showMessage("请选择收货地址区域");
    	}else if(cellphoneText.getText().toString().trim().length() == 0 && phoneText.getText().toString().trim().length() == 0){
    		showMessage("手机号和电话至少填写一项");
    	}else if(cellphoneText.getText().toString().trim().length() != 0){
    		// A given mobile number must be 11 digits starting with 1, e.g. 13812345678 passes
    		// while 2381234567 fails; the landline is not checked in this method.
    		if(cellphoneText.getText().toString().trim().length() == 11 && ValidateUtil.matchesRegex(cellphoneText.getText().toString().trim(), "^1\\d{10}$")){
    			submitUpdate();//提交修改
    		}else{
    			showMessage("手机号格式不正确");
    		}
    	}else{
    		// Only a landline was given, so it is submitted without a format check.
    		submitUpdate();
    	}
    }
    
    /**
     * 提交地址信息
     */
    private void submitUpdate(){
		Map p = new HashMap();
		p.put("addressId",addressId + "");//收货地址id
		p.put("name",linkmanText.getText().toString());//联系人
		p.put("street",streetText.getText().toString());//详细地址
		// The tag holds an Integer after a region is picked, or the record's areaId value after
		// loading; either way it is sent as text.
		p.put("area",areaText.getTag().toString());//区域id
		p.put("addressStr",areaText.getText().toString());//地址字符串
		p.put("cellphone",cellphoneText.getText().toString());//手机号
		p.put("phone",phoneText.getText().toString());//电话号
		// The default flag is sent as "1" or "0", matching the value the fill runnable checks for
		// when loading.
		if(defaultCheckBox.isChecked()){//如果设为了默认地址
			p.put("isdefault","1");//是否设为默认地址
		}else{
			p.put("isdefault","0");//不设为默认地址
		}
		// The tag updateconsigneeaddress routes the save reply in update.
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_user/updateConsigneeAddress.htmls", 2, p,"updateconsigneeaddress", 1,CompanyRecieverAddressEditActivity.this, handler,CompanyRecieverAddressEditActivity.this));
    }


	//从地址选择页面返回的时候，设置结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only result code 1 from the picker carries a region; any other code, e.g. backing out,
		// leaves the area field as it was.
		if(1 == resultCode){
			Bundle bl = data.getExtras();
			areaText.setTag(bl.getInt("areaid"));
			// Parts are joined with "|", e.g. province P, city C and area A give "P|C|A".
			areaText.setText(bl.getString("provice") + "|" + bl.getString("city") + "|" + bl.getString("area"));
			// Focus moves to the street field as the next one to fill.
			streetText.requestFocus();//请求地址输入框焦点
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//不显示系统标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.company_reciever_address_addnew_or_edit);
		// On recreation the id comes from onSaveInstanceState; otherwise the launching intent must
		// carry an addressId extra.
		if(null != savedInstanceState){
			int tempAddressId = savedInstanceState.getInt("addressId");
			addressId = tempAddressId;
		}else{
			Bundle pid = getIntent().getExtras();//获取地址id
			addressId = pid.getInt("addressId");
		}
		// initViews runs before loadAddress so the fields exist by the time the fetched record is
		// posted back to fill them.
		initViews();
		loadAddress();
		confirmButton.setOnClickListener(new EditSaveClickListener(this) );
	}

 

	
	/**
     * 此处处理返回键操作 处理返回事件
     */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 // The back key closes the screen with the right-slide animation and returns true so
			 // the key is consumed here.
			 finish();
			 overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);//设置activity打开关闭时候的动画
			 return true;
		 }
		  return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		// The toast helper is fetched again on each resume with the application context.
		dataManager = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Kept so onCreate can reload the same record after the activity is recreated.
		outState.putInt("addressId", addressId);
	}

	@Override
	public void update(Observable observable, Object data) {
		// result[0] is the request tag and result[1] the JSON reply; a null reply is reported as a
		// connection error.
		Object[] result = (Object[]) data;
		String requestTag = result[0].toString();
		if(result[1] != null){
			if(requestTag.equals("getconsigneeaddress")){
				try {
					Map recordMap = JsonUtils.toMap((JSONObject)result[1]);
					// isok 1 means the record was found, -1 that it does not exist, and any other
					// value, e.g. 0, is a server error.
					if(Integer.parseInt(recordMap.get("isok").toString()) == 1){//id存在
						addressMap = JsonUtils.toMap((JSONObject)recordMap.get("address"));
						// Filling touches views, so it is posted to the handler rather than done
						// on the calling thread.
						handler.post(fillFieldsRunnable);
					}else if(Integer.parseInt(recordMap.get("isok").toString()) == -1){//不存在
						message = "该地址不存在 请返回重试";
						handler.post(showMessageRunnable);//显示操作结果
					}else{
						message = "服务器出错！";
						handler.post(showMessageRunnable);//显示操作结果
					}
				} catch (JSONException e) {
					e.printStackTrace();
					message = "信息解析错误！";
					handler.post(showMessageRunnable);//显示操作结果
				}
			}
			if(requestTag.equals("updateconsigneeaddress")){
				try {
					Map recordMap = JsonUtils.toMap((JSONObject)result[1]);
					// isok 1 is success and any other value a server error; the form stays open
					// either way.
					if(Integer.parseInt(recordMap.get("isok").toString()) == 1){//成功
						message = "保存成功！";
					}else{
						message = "服务器出错！";
					}
					handler.post(showMessageRunnable);//显示操作结果
				} catch (JSONException e) {
					e.printStackTrace();
					// showMessage does the same as setting message and posting the runnable, as
					// the other branches do.
					showMessage("信息解析错误！");
				}
			}
			
		}else{
			message = "连接错误，请检查您的网络连接";
			handler.post(showMessageRunnable);//显示操作结果
			
		}
		
		
	}
}
