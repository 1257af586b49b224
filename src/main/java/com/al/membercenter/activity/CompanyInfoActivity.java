/*
 * Shows and edits a company's account profile on two swipeable pages, a basic contact page and a
 * company details page, each hosted by a fragment in a ViewPager with two header tabs. onCreate
 * reads the starting page from the "index" extra, builds the tabs and the pager, then requests the
 * stored profile. Every server call goes through HttpRequestTask with a tag string, and update()
 * branches on that tag when the reply arrives. Replies reach the screen through statusMessage or
 * companyInfo, each written just before showMessageRunnable or loadDataRunnable is posted to the
 * shared handler. A successful company-details save sets resultCode to 1, which the back key hands
 * to the caller.
 */
package com.al.membercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.OnMyButtonClickListener;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.entity.SortInfo;
import com.al.common.plug_in.listener.SortSelectDialog;
import com.al.common.plug_in.picker.CompanyTypeDialog;
import com.al.common.plug_in.select_address.activity.Globle_SelectAddressActivity;
import com.app.common.util.JsonUtils;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.membercenter.adapter.FragmentListPagerAdapter;
import com.al.membercenter.business.CompanyBasicInfoFragment;
import com.al.membercenter.business.CompanyInfoFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyInfoActivity extends BaseActivity implements OnMyButtonClickListener{
	
	ViewPager viewPager;
	
	private ArrayList fragments;
	Fragment basicInfoFragment;
	Fragment comInfoFragment;
	/**
	 * Page to open first, taken from the "index" extra; 0 is the basic page and 1 the company
	 * page, matching the order the fragments are added in initViewPager.
	 */
	int initialTab = 0;
	/**
	 * Passed to setResult when back is pressed; it stays 0 unless a company-details save succeeds,
	 * which sets it to 1.
	 */
	int resultCode = 0;
	TextView basicInfoTab;
	TextView comInfoTab;
	
	/**
	 * Static, so one handler is shared by every instance of this activity; it is handed to each
	 * HttpRequestTask and to both product dialogs, and all result runnables are posted to it.
	 */
	private static Handler callbackHandler = new MessageHandler();
	
	/**
	 * Fetched again in each onResume, so it is set only once the activity has resumed;
	 * saveBasicInfo and the product dialogs rely on it.
	 */
	ToastHelper toaster;
	
	/**
	 * Text for the next showMessageRunnable; update() assigns it immediately before each post.
	 */
	String statusMessage;
	
	/**
	 * Fields of the "syn" object from a successful "getcominfo" reply, stored before
	 * loadDataRunnable is posted.
	 */
	Map companyInfo;
	
	/**
	 * Comma-joined ids and names of the last list passed to fillSelectedItems; both are empty when
	 * that list was empty.
	 */
	String itemIds="";
	String itemNames="";
	
	/**
	 * Joins the ids and names of SortInfo items into itemIds and itemNames; the list must be
	 * non-null and hold only SortInfo. Example: items with ids 3 and 7 and names A and B give
	 * "3,7" and "A,B".
	 */
	void fillSelectedItems(List list) {
		itemIds="";
		itemNames="";
		if(list.size()>0)
		{
		    for (SortInfo s : (List<SortInfo>) list) {
			   // Every item is followed by a comma, so after the loop both strings end in one
			   // extra comma, e.g. "3,7,".
			   itemIds += s.getId() + ",";
			   itemNames += s.getName() + ",";
		    }
		    // The list is non-empty here, so each string has at least one trailing comma and
		    // cutting the last character stays in range.
		    itemIds = itemIds.substring(0, itemIds.length() - 1);
		    itemNames = itemNames.substring(0, itemNames.length() - 1);
		}
		else
		{
			itemIds="";
			itemNames="";
		}
	}
	
	Runnable showMessageRunnable = new CompanyInfoRefresher(this);
	
	Runnable loadDataRunnable = new CompanyInfoRefresher2(this);
	
	/**
	 * Asks the server for the stored profile; the reply comes back to update() under the
	 * "getcominfo" tag. Called from onCreate and again after a successful company-details save.
	 */
	private void loadCompanyInfo()
	{
		String url = AppConfig.baseUrl + "android_user/getCompanySyn.htmls";
		// Empty map: the request carries no form fields.
		Map params = new HashMap();
		ThreadPool.execute(new HttpRequestTask(url,
                2, params,
                "getcominfo",
                1, this,
                callbackHandler, this));
	}
	
	/**
	 * Looks up the two header tabs and wires each to its page index.
	 */
	private void initTabs()
	{
		basicInfoTab = (TextView) findViewById(R.id.basicinfo);
    	comInfoTab = (TextView) findViewById(R.id.cominfo);
    	// Only a start on page 1 restyles the tabs here, giving the company tab the checked look;
    	// for page 0 the layout's own styling stands.
    	if(initialTab==1)
    	{
    		basicInfoTab.setBackgroundResource(R.drawable.com_info_head_bg);
            basicInfoTab.setTextAppearance(this,R.style.com_info_head);
            comInfoTab.setBackgroundResource(R.drawable.com_info_head_ckd_bg);
            comInfoTab.setTextAppearance(this,R.style.com_info_head_ckd_btn);
    	}
    	// The indices 0 and 1 given here are the pager positions of the basic and company
    	// fragments.
    	basicInfoTab.setOnClickListener(new CompanyInfoTabClickListener(this,0));
    	comInfoTab.setOnClickListener(new CompanyInfoTabClickListener(this,1));
	}
	
	/**
	 * Builds the pager with the basic fragment at position 0 and the company fragment at 1, opens
	 * it at initialTab and registers CompanyInfoPageChangeListener for page changes.
	 */
	private void initViewPager()
	{
    	viewPager = (ViewPager)findViewById(R.id.vPager);
    	fragments = new ArrayList<Fragment>();
    	basicInfoFragment = CompanyBasicInfoFragment.newInstance();
    	comInfoFragment = CompanyInfoFragment.newInstance();
    	fragments.add(basicInfoFragment);
    	fragments.add(comInfoFragment);
    	FragmentListPagerAdapter fAdapter = new FragmentListPagerAdapter(getFragmentManagerCompat(),fragments);
    	viewPager.setAdapter(fAdapter);
    	viewPager.setCurrentItem(initialTab); 
    	viewPager.setOnPageChangeListener(new CompanyInfoPageChangeListener(this));
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {    	
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why it comes first after
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.company_info);
		setTitleText("账号资料");
		// initialTab must be read before initTabs and initViewPager, which both use it; a missing
		// extra gives 0.
		initialTab = this.getIntent().getIntExtra("index",0);
    	initTabs();
    	initViewPager();
    	// The request is sent only after the pager and both fragments exist.
    	loadCompanyInfo();
    }
    
    private String linkman;
    private String linkAddress;
    private String linkAddressCity;
    private String phone;
    private String fax;
    private String qq;
    /**
     * Validates and sends the contact page under the "updatecombasicinfo" tag. Fields are looked
     * up in the activity's whole view tree, so the basic fragment's views must be attached; on the
     * first empty required field the fragment shows a tip and nothing is sent.
     */
    public void saveBasicInfo()
    {
    	((CompanyBasicInfoFragment)basicInfoFragment).hideTip();
    	EditText nameET = (EditText)findViewById(R.id.linkman);
        linkman = nameET.getText().toString().trim();
        EditText linkAddrET = (EditText)findViewById(R.id.linkaddress);
        linkAddress = linkAddrET.getText().toString().trim();
        EditText linkaddresscityET = (EditText)findViewById(R.id.linkaddresscity);
        linkAddressCity = linkaddresscityET.getText().toString().trim();
        EditText phoneET = (EditText)findViewById(R.id.phone);
        phone = phoneET.getText().toString().trim();
        EditText faxET = (EditText)findViewById(R.id.fax);
        fax = faxET.getText().toString().trim();
        EditText qqET = (EditText)findViewById(R.id.qq);
        qq = qqET.getText().toString().trim();
        
    	// Checks run in a fixed order, contact, then phone, then address, and only the first
    	// failure is reported.
    	if(linkman.length()==0)
        {
    		((CompanyBasicInfoFragment)basicInfoFragment).showTip("联系人不能为空");
        	return;
        }
        if(phone.length()==0)
        {
        	((CompanyBasicInfoFragment)basicInfoFragment).showTip("电话不能为空");
        	return;
        }
        // linkAddressCity holds the text written by onAddrResult; it is empty until an address has
        // been picked.
        if(linkAddress.length()==0 || linkAddressCity.trim().length() ==0)
        {
        	((CompanyBasicInfoFragment)basicInfoFragment).showTip("请填写完整的联系地址");
        	return;
        }
        
        Map params = new HashMap();
        params.put("linkMan", linkman);
        params.put("linkAddress", linkAddress);
        
        // Splits the "province|city|area" text written by onAddrResult; the pipe is escaped
        // because split takes a regex. String.split drops trailing empty parts, so "A|B|" yields
        // two parts and fails the length check below.
        String[] add = linkAddressCity.split("\\|");
        if(add.length < 3){
        	toaster.show("请重新选择联系地址");
        	return;
        }
        String city = add[1];
        // An empty city part falls back to the province, e.g. "P||D" sends P as both province and
        // city and D as area.
        if(city.length() == 0){
        	city = add[0];
        }
        params.put("linkprovince", add[0]);
        params.put("linkcity", city);
        params.put("linkarea", add[2]);
        
        params.put("phone", phone);
        params.put("fax", fax);
        params.put("qq", qq);
        // msn is always sent, as an empty string.
        params.put("msn","");
        
        String url = AppConfig.baseUrl + "android_user/updateBasicCompanySyn.htmls";
        ThreadPool.execute(new HttpRequestTask(url,
                2, params,
                "updatecombasicinfo",
                1, this,
               callbackHandler, this));
    }
    
    private String manageMode;
    private String webAddress;
    private String brands;
    private String sellProduct;
    private String buyProduct;
    private String companyType;
    private String companyName;
    private String manageAddress;
    /**
     * Validates and sends the company-details page under the "updatecominfo" tag. Sell product,
     * buy product and company type come from the fields' tags rather than their text, so those
     * tags must be set before saving.
     */
    public void saveCompanyInfo()
    {
    	((CompanyInfoFragment)comInfoFragment).hideTip();
    	EditText companynameET = (EditText)findViewById(R.id.companyname);
        companyName = companynameET.getText().toString().trim();
        RadioButton producerRB = (RadioButton)findViewById(R.id.producer);
        RadioButton tradeRB = (RadioButton)findViewById(R.id.trafficker);
        RadioButton otherRB = (RadioButton)findViewById(R.id.other);
        // If no radio button is checked, manageMode keeps its previous value, which is null before
        // any save.
        if(producerRB.isChecked())
        	manageMode="1";
        else if(tradeRB.isChecked())
        	manageMode="2";
        else if(otherRB.isChecked())
        	manageMode="3";
        EditText brandET  = (EditText)findViewById(R.id.brand);
        brands = brandET.getText().toString().trim();
        EditText sellProductET =(EditText)findViewById(R.id.sellproduct);
        // The tag, not the visible text, is sent; onMyButtonClick passes the same tag to the
        // select dialog as the current choice.
        sellProduct = sellProductET.getTag().toString().trim();
        EditText buyProductET =(EditText)findViewById(R.id.buyproduct);
        buyProduct = buyProductET.getTag().toString().trim();
        EditText manageaddressET =(EditText)findViewById(R.id.manage_address);
        manageAddress = manageaddressET.getText().toString().trim();
        EditText companytypeET = (EditText)findViewById(R.id.com_type);
        companyType = companytypeET.getTag().toString().trim();
        EditText webAddrET = (EditText)findViewById(R.id.inter_addr);
        webAddress = webAddrET.getText().toString().trim();
        
    	if(companyName.length()==0)
        {
    		((CompanyInfoFragment)comInfoFragment).showTip("公司名称不能为空");
        	return;
        }
        // A name is required plus at least one of the two product lists; either list alone is
        // enough.
        if(sellProduct.length()==0 && buyProduct.length()==0)
        {
        	((CompanyInfoFragment)comInfoFragment).showTip("经营产品和采购产品至少填写一项");
        	return;
        }
        
        Map params = new HashMap();
        params.put("companyName",companyName);
        params.put("manageMode",manageMode);
        params.put("brands",brands);
        params.put("sellProduct", sellProduct);
        params.put("buyProduct",buyProduct);
        params.put("manageAddress",manageAddress);
        params.put("companyType",companyType);
        params.put("webAddress", webAddress);
        
        String url = AppConfig.baseUrl + "android_user/updateCompanySynInfo.htmls";
        ThreadPool.execute(new HttpRequestTask(url,
               2, params,
               "updatecominfo",
               1, this,
               callbackHandler, this));
    }
    
    /**
     * Writes the chosen address into the address field as "province|city|area", the format
     * saveBasicInfo splits. Only request code 1, the one used when the address picker is started,
     * is handled; data must be non-null and carry extras.
     */
    private void onAddrResult(int requestCode, Intent data)
    {
    	Bundle binder = data.getExtras();
    	if (requestCode == 1) {
            TextView textView = (TextView)findViewById(R.id.linkaddresscity);
            textView.setText(binder.getString("provice")+"|"+binder.getString("city")+"|"+binder.getString("area"));
    	}
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	// The picker signals a choice with result code 1; any other code, such as a cancel, leaves
    	// the field unchanged.
    	if (1 == resultCode) {
			onAddrResult(requestCode, data);
		}
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onResume()
    {
    	// The toaster is fetched before super.onResume and before any click can use it.
    	toaster = ToastHelper.getInstance(getApplicationContext());
    	super.onResume();
    	
    	ImageView global_back = (ImageView) findViewById(R.id.global_back);
		// 返回
		global_back.setOnClickListener(new CompanyInfoFinishListener(this));
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns resultCode, which is 1 if company details were saved during this visit, and
		// slides the screen out to the right.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(resultCode);
			this.finish();
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Dispatches clicks by view id: the address field opens the picker with request code 1 and
	 * "deep" 2, save and confirm run the two save methods, the product fields open a
	 * SortSelectDialog, and the type field opens a CompanyTypeDialog.
	 */
	@Override
	public void onMyButtonClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		
			/** 地域信息 */
			case R.id.linkaddresscity:
				intent.setClass(this, Globle_SelectAddressActivity.class);
				intent.putExtra("deep", 2);
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				break;
			case R.id.save:
				saveBasicInfo();
				break;
			case R.id.sellproduct:
		    	CompanyInfoSellProductListener listener = new CompanyInfoSellProductListener(this);
			    // The field's current tag is passed as the existing selection, so the tag must be
			    // non-null.
			    SortSelectDialog dialog=new SortSelectDialog(this,toaster,callbackHandler,listener,((EditText)findViewById(R.id.sellproduct)).getTag().toString().trim());
				dialog.show();
				break;
			case R.id.buyproduct:
				CompanyInfoBuyProductListener buyProductListener = new CompanyInfoBuyProductListener(this);
				SortSelectDialog dialog2=new SortSelectDialog(this,toaster,callbackHandler,buyProductListener,((EditText)findViewById(R.id.buyproduct)).getTag().toString().trim());
				dialog2.show();
				break;
			case R.id.com_type:
			    	CompanyInfoComTypeListener comTypeListener = new CompanyInfoComTypeListener(this);
			    	// The type field's tag must hold an integer string, or parseInt throws
			    	// NumberFormatException.
			    	CompanyTypeDialog typeDialog = new CompanyTypeDialog(this,comTypeListener,Integer.parseInt(((EditText)findViewById(R.id.com_type)).getTag().toString()));
			    	typeDialog.show();
			    	break;
			case R.id.confirm:
			    	saveCompanyInfo();
			    	break;
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		Object[] objs = (Object[])data;
		String flag = objs[0].toString();
		//如果从服务器取到数据，该值不为空; 
		if (null != objs[1]) { 
			if(flag.equals("updatecombasicinfo"))
			{
                try {
                		JSONObject json = (JSONObject)objs[1];
                		Map map = JsonUtils.toMap(json);
                		// isok 1 is success and 0 a server error; any other value posts nothing.
                		if(Integer.parseInt(map.get("isok").toString())==1)
                		{
                			statusMessage="保存成功！";
                			callbackHandler.post(showMessageRunnable);
                		}
                		else if(Integer.parseInt(map.get("isok").toString())==0)
                		{
                			statusMessage="服务器出错！";
                			callbackHandler.post(showMessageRunnable);
                		}
                } catch (JSONException e) {
                	 e.printStackTrace();
                	 statusMessage="信息解析错误！";
                	 callbackHandler.post(showMessageRunnable);
                }
			}
			if(flag.equals("updatecominfo"))
			{
				try {
	                		JSONObject json = (JSONObject)objs[1];
	                		Map map = JsonUtils.toMap(json);
	                		// This tag uses its own codes: 1 success, 2 company name already
	                		// registered, -1 server error.
	                		if(Integer.parseInt(map.get("isok").toString())==1)
	                		{
	                			statusMessage="保存成功！";
	                			callbackHandler.post(showMessageRunnable);
	                			// Marks the profile as changed so the back key returns 1, then
	                			// reloads the profile from the server.
	                			resultCode = 1;
	                			loadCompanyInfo();
	                		}
	                		else if(Integer.parseInt(map.get("isok").toString())==2)
	                		{
	                			statusMessage="该公司名字已被注册，有疑问，请致电000-00000000.";
	                			callbackHandler.post(showMessageRunnable);
	                		}else if(Integer.parseInt(map.get("isok").toString())==-1)
	                		{
	                			statusMessage="服务器出错！";
	                			callbackHandler.post(showMessageRunnable);
	                		}
	                } catch (JSONException e) {
	                	 e.printStackTrace();
	                	 statusMessage="信息解析错误！";
	                	 callbackHandler.post(showMessageRunnable);
	                }
			}
			if(flag.equals("getcominfo"))
			{
				try {
                		JSONObject json = (JSONObject)objs[1];
                		Map map = JsonUtils.toMap(json);
                		// On 1 the profile lies under "syn"; it is converted to a map and stored
                		// before loadDataRunnable is posted.
                		if(Integer.parseInt(map.get("isok").toString())==1)
                		{
                			JSONObject info = (JSONObject)map.get("syn");
                			companyInfo = JsonUtils.toMap(info);
                			callbackHandler.post(loadDataRunnable);
                		}
                		else if(Integer.parseInt(map.get("isok").toString())==0)
                		{
                			statusMessage="服务器出错！";
                			callbackHandler.post(showMessageRunnable);
                		}
                } catch (JSONException e) {
                	 e.printStackTrace();
                	 statusMessage="信息解析错误！";
                	 callbackHandler.post(showMessageRunnable);
                }
			}
		} else {
			statusMessage="连接错误，请检查您的网络连接";
			callbackHandler.post(showMessageRunnable);
		}
	}
}
