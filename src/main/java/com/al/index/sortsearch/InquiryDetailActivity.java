/*
 * Shows one inquiry's details. onCreate sends the intent's "id" as "inquiryId" in a request tagged
 * "inquiry_detail", and a second request tagged "cominfo" with no parameters. update() routes each
 * response by its tag to a runnable posted on the main-thread handler: details fill the views,
 * cominfo goes to QuoteResultChecker, and an "addcompany" reply either shows a duplicate notice or
 * sends the quote. A footer bar carries the chat and icon buttons.
 */
package com.al.index.sortsearch;

import com.al.index.usercenter.view.IconClickListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.app.BaseActivity;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.usercenter.view.FootBarView;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class InquiryDetailActivity extends BaseActivity {
	private Handler handler = new Handler();
	Map params = new HashMap();
	TextView comInfoView = null;
	/**
	 * Three attachment slots, one name per file TextView.
	 */
	String fileName1 = null,
			fileName2 = null,
			fileName3 = null;
	TextView inquiryInfoView = null,
			file1View = null,
			file2View = null,
			file3View = null;
	boolean enabled = true;
	String comId,comName,comInfo;
	int status;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_inquiry_detail);
		comInfoView = (TextView) findViewById(R.id.inq_c_info);
		inquiryInfoView = (TextView) findViewById(R.id.inq_info);
		file1View = (TextView) findViewById(R.id.inq_file_1);
		file2View = (TextView) findViewById(R.id.inq_file_2);
		file3View = (TextView) findViewById(R.id.inq_file_3);
		FootBarView fbv = (FootBarView) findViewById(R.id.com_footbar);
		// The labels, the zero-filled int array, the layouts and the listeners are paired by
		// position, so the first label uses the text layout and UrgentChatClickListener.
		fbv.addButtons(new String[]{"在线洽谈","icon_show"}, new int[2],
				new int[]{R.layout.com_center_foot_text, R.layout.com_center_foot_icon}, new View.OnClickListener[] {
				new UrgentChatClickListener(this),
				new IconClickListener(this),
				null
		});
		params.put("inquiryId", getIntent().getStringExtra("id"));
		ThreadPool.execute(
				new HttpRequestTask(
			    		AppConfig.baseUrl + "android_index" + "/" +"inquirydetail" + ".htmls",
			    		2,
						params, "inquiry_detail", 0, this,handler,this
					)
				);
		
		// This request uses the shorter HttpRequestTask constructor, with null parameters and 1 as
		// the last argument.
		ThreadPool.execute(
	    		new HttpRequestTask(
	    			AppConfig.baseUrl + "android_index" + "/" +"globalisExistCompanyName" + ".htmls",
	    			2,
	    			null, "cominfo", 1
				));
	}
 
	@Override
	public void update(Observable observable, Object data) {
		Object[] msgs = (Object[])data;
		if(msgs[0].toString().equals("inquiry_detail")){
			handler.post(new InquiryDetailFiller(this,msgs));
		}else if(msgs[0].toString().equals("cominfo")){
			JSONObject msg = (JSONObject) msgs[1];
			handler.post(new QuoteResultChecker(this,msg));
		}else if("addcompany".equals(msgs[0].toString())) {
			JSONObject msg = (JSONObject) msgs[1];
			try {
				// A result of "0" leads to DuplicateCompanyToast and any other value sends the
				// quote; a missing "result" throws, and nothing is posted.
				if ("0".equals(msg.getString("result"))) {
					handler.post(new DuplicateCompanyToast(this));
				}else {
					handler.post(new SendQuoteRunner(this));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
}
