/*
 * Shows the details of one inquiry. The inquiry id and status come from the launching intent, or
 * from saved state after recreation, and onCreate sends them in a single detail request. update
 * stores the returned inquiry object and its inquiryProduct list in fields, then posts
 * updateViewsTask to the static uiHandler; failures set errorMessage and post errorTask instead.
 * initViews runs before the request is sent, and onSaveInstanceState keeps the id and status so a
 * recreated page asks for the same inquiry.
 */
package com.al.inquiryreciever.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.al.index.usercenter.view.FootBarView;
import com.al.index.usercenter.view.IconClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 询盘详情界面
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class InquiryRecieverItemActivity extends BaseActivity {

	// 视图---------------------------------------------------------------------
	/** 截止日期的TextView **/
	TextView                   endDateView        ;
	/** 收货日期的TextView **/
	TextView                   recieveDateView    ;
	/** 收货地址的TextView **/
	TextView                   recieverAddrView   ;
	/** 生产地址的TextView **/
	TextView                   productorAddrView  ;
	/** 详细信息的TextView **/
	TextView                   detailInfoView     ;
	/** 附件的TextView **/
	TextView                   file1View          ;
	/** 附件的TextView **/
	TextView                   file2View          ;
	/** 附件的TextView **/
	TextView                   file3View          ;
	/** 附件分隔线的TextView **/
	TextView                   file0LineView      ;
	/** 附件分隔线的TextView **/
	TextView                   file1LineView      ;
	/** 附件分隔线的TextView **/
	TextView                   file2LineView      ;
	/** 附件分隔线的TextView **/
	TextView                   file3LineView      ;
	/** 公司名称的TextView **/
	TextView                   companyNameView    ;
	/** 联系人的TextView **/
	TextView                   linkmanView        ;
	/** 电话的TextView **/
	TextView                   telephoneView      ;
	/** 邮箱的TextView **/
	TextView                   emailView          ;
	/** 询盘产品的ListView列表**/
	ListView                   productListView    ;
	/** 状态信息的TextView **/
	TextView                   statusView         ;
	/** 商品名称的TextView **/
	TextView                   productNameView    ;
	/** 过期日期的TextView **/
	TextView                   outDateView        ;
	
	// 属性---------------------------------------------------------------------
	/** 询盘中产品的集合   **/
	List                       products           ;
	/** 询盘的详细信息对象 **/
	JSONObject                 inquiry            ;
	/** 错误信息           **/
	String                     errorMessage       ;
	
	// 参数---------------------------------------------------------------------
	/** 询盘的ID         **/
	private String             inquiryId          ;
	/** 询盘状态 **/
	String                     status             ;
	int                        statusCode    = 0  ;
	String                     firstLabel    = "" ;
	String                     secondLabel   = "" ;
	String                     thirdLabel    = "" ;
	
	// 组件---------------------------------------------------------------------
	/** 布局填充器 **/
	LayoutInflater             inflater           ;

	// 功能---------------------------------------------------------------------
	/** 生成视图的Runnable       **/
	Runnable                   updateViewsTask    = new ParseDetailRunnable(this);
	/** 底部按钮的点击监听对象   **/
	View.OnClickListener       footClickListener  = new TextViewClickListener(this);
	/** 更新内容的Runnable   **/
	Runnable                   successTask        = new ScrollResetRunnable(this);
	
	// Runnable Handler---------------------------------------------------------------------
	/** 静态的Handler **/
	static Handler                    uiHandler = new MessageHandler();
	/** 绑定弹出错误消息的Runnable **/
	Runnable                   errorTask          = new ShowMessageRunnable(this);
	
	// UI---------------------------------------------------------------------
	// 用于初始化控件
	private void initViews(){
		// Every view is looked up here once, before requestDetail sends the request, so the fields
		// are set before any task posted from update can run.
		productListView    = (ListView)    findViewById(R.id.inquiryproduct)   ;
		inflater           = getLayoutInflater()                               ;

		statusView         = (TextView)findViewById(R.id.status);
		productNameView    = (TextView)findViewById(R.id.productName);
		outDateView        = (TextView)findViewById(R.id.outDate);
		endDateView        = (TextView)findViewById(R.id.endDate);
		recieveDateView    = (TextView)findViewById(R.id.recieveDate);
		recieverAddrView   = (TextView)findViewById(R.id.reciever_addr);
		productorAddrView  = (TextView)findViewById(R.id.productor_addr);
		detailInfoView     = (TextView)findViewById(R.id.detail_info);
		file1View          = (TextView)findViewById(R.id.file1);
		file2View          = (TextView)findViewById(R.id.file2);
		file3View          = (TextView)findViewById(R.id.file3);
		// There are four separator views (0 to 3) and three attachment views.
		file0LineView      = (TextView)findViewById(R.id.file0line);
		file1LineView      = (TextView)findViewById(R.id.file1line);
		file2LineView      = (TextView)findViewById(R.id.file2line);
		file3LineView      = (TextView)findViewById(R.id.file3line);
		companyNameView    = (TextView)findViewById(R.id.companyName);
		linkmanView        = (TextView)findViewById(R.id.linkman);
		telephoneView      = (TextView)findViewById(R.id.telephone);
		emailView          = (TextView)findViewById(R.id.email);
	}

	// 导航按钮触发方法------------------------------------------------------------
	/**
	 * 初始化底部按钮栏
	 */
	private void initFootBar() {
		// nameArr, layoutIds and clickListeners run in parallel. Index 0 is the text button 在线洽谈
		// with ChatClickListener, and index 1 is the icon button with IconClickListener.
		FootBarView        fbvFootBar      = (FootBarView)this.findViewById(R.id.com_footbar);
		int[]              layoutIds       = new int[2];
		String[]           nameArr         = null;
		View.OnClickListener[]  clickListeners  = null;
		nameArr         = new String[] { "在线洽谈",  "icon_show"};
		layoutIds[0]    = R.layout.com_center_foot_text;
		layoutIds[1]    = R.layout.com_center_foot_icon;
		clickListeners  = new View.OnClickListener[] {new ChatClickListener(this),
						  new IconClickListener(this),};
		int[]              onClickIds      = new int[2];
		// addButtons receives the four arrays matched index by index, so all of them hold two
		// entries. onClickIds is passed with its default zero values.
		fbvFootBar.addButtons(nameArr, onClickIds, layoutIds, clickListeners);	
	}

	// 查询询盘详细信息----------------------------------------------------------
	/**
	 * 请求询盘的详细数据
	 */
	private void requestDetail(){
		// 请求询盘的详细资料
		Map params = new HashMap<>();
		// The id and status are sent as the same strings read in onCreate.
		params.put("inquiryId", this.inquiryId);
		params.put("status", this.status);
		// getinquirybyid is the action name that update checks before parsing the result.
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_inquiry_s/getInquiryById.htmls", 2, params, "getinquirybyid", 1,this, uiHandler, this));
	}
	
	/***********************************************Runnable区域**********************************************/
	/**
	 *  投递更新内容的任务
	 */
	public void refreshView(){
		// Posts successTask to uiHandler instead of running it on the calling thread.
		uiHandler.post(successTask);
	}

	// *************************************************重写方法对应区域*************************************************/
	/**
	 * 重写的方法，Activity初始化时的数据
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 父类的方法
		super.onCreate(savedInstanceState);
		// 无标题方法
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置布局
		this.setContentView(R.layout.inquiry_reciever_item);
    	// 顶部标题
		setTitleText("询盘详情");
		// 读取询盘ID和状态
		if(savedInstanceState != null) {
			// Saved state takes priority over the intent and reads back the keys that
			// onSaveInstanceState writes.
			inquiryId = savedInstanceState.getString("inquiryId");
			status = savedInstanceState.getString("status");
		}else{
			// A fresh start needs intent extras; if getExtras() returned null, this line would
			// throw a NullPointerException.
			inquiryId = this.getIntent().getExtras().getString("inquiryId");
			status = this.getIntent().getExtras().getString("status");
		}
		// 初始化视图
		initViews();
		// 请求询盘的详细资料
		requestDetail();
		// 增加底部导航栏
		initFootBar();
    }
	/**
	 * 重写方法，销毁Activity
	 */
	@Override
  	protected void onDestroy() {
    	// Adds nothing beyond the superclass behavior.
    	super.onDestroy();
  	}
	/**
	 * 重写方法，用户点击返回键时执行
	 */
	@Override
  	public boolean onKeyDown(int keyCode,
                            KeyEvent event) {
		// Back finishes the page with a slide-right animation and consumes the key; every other
		// key goes to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);    
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}	
	}
	/**
	 * 页面恢复时获取提示工具
	 */
	ToastHelper                helper;
	@Override
  	protected void onResume() {
		// Fetched again from the application context each time the page resumes.
		helper               = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}
	/**
	 * 切换页面后参数保存
	 */
	@Override
  	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the same keys that onCreate reads back when savedInstanceState is present.
		outState.putString("inquiryId", inquiryId);
		outState.putString("status", status);
	}
	
	/**
	 * 请求结果返回时触发
	 * @param observable 被观察对象
	 * @param data 请求的动作和结果
	 */
	@Override
  	public void update(Observable observable, Object data) {
		// obs[0] holds the action name and obs[1] the JSON result, and a null result is reported
		// as a connection error.
		Object[] obs       = (Object[]) data  ;
		String   action    = obs[0].toString();

		if(obs[1] == null){
			errorMessage                     = "连接错误，请检查您的网络连接";
			uiHandler.post(errorTask)                      ;
		}else if(action.equals("getinquirybyid")){
			try {
				// ------------------------请求详情数据-------------------------------------
				JSONObject resultObject = (JSONObject)obs[1];
				int        isOk         = resultObject.getInt("isok");
				// Only isok 1 counts as success. The inquiry and its product list are both stored
				// before updateViewsTask is posted, so the task reads complete data.
				if(isOk == 1){
					inquiry   	  = resultObject.getJSONObject("inquiry");
					// JsonUtils turns the inquiryProduct array into a list of maps.
					this.products = JsonUtils.toMapList(inquiry.getJSONArray("inquiryProduct"));
					uiHandler.post(updateViewsTask);
				}else{
					errorMessage = "服务器出错！";
					uiHandler.post(errorTask);
				}
			} catch (JSONException e) {
				// A missing key or a value of the wrong type in the response ends up here with a
				// parse-error message.
				e.printStackTrace();
				errorMessage = "信息解析错误！";
				uiHandler.post(errorTask);
			}
		}
	}

}
