/*
 * Form screen that sends a purchase request. submit checks the two trimmed fields and shows an
 * inline tip on failure. When both pass, it hides the tip and posts info and phone to the server
 * on a thread pool. The response comes back to update, which turns the "isok" code into a toast
 * and closes the screen. All view changes are posted to a shared Handler as small Runnables, which
 * read this activity's tip views and toastMessage field.
 */
package com.al.buy.entrustbuy;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class EntrustBuyActivity extends BaseActivity 
{
	EditText infoEdit;
	EditText phoneEdit;
	LinearLayout tipLayout;
	TextView tipText;
	Button submitButton;

	String toastMessage;
	
	/**
	 * Static, so every instance of this activity posts through the same Handler.
	 */
	private static Handler handler=new Handler();
	
	
	private void showTip(String text)
	{
		handler.post(new ShowTipTask(this, text));
	}

	private void showToast(String string) 
	{
		// ShowToastTask reads this field when it runs, not when it is posted, so a second
		// showToast before the first post runs replaces the text of both toasts.
		toastMessage=string;
		handler.post(new ShowToastTask(this));
	}

	private void initViews()
	{
		setTitleText("委托采购");
		infoEdit=(EditText)findViewById(R.id.info);
		phoneEdit=(EditText)findViewById(R.id.phone);
		tipLayout=(LinearLayout)findViewById(R.id.tiplay);
		tipText=(TextView)findViewById(R.id.tip);
		submitButton=(Button)findViewById(R.id.submit); 
	}

	final void submit() 
	{
		String info=infoEdit.getText().toString().trim();
		String phone=phoneEdit.getText().toString().trim();
		
		// Checks run in order and stop at the first failure. A 9-character description shows the
		// length tip even when the phone is valid. With a 10-character description, a 7-character
		// phone shows the phone tip.
		if (info.length() < 10) 
		{
			showTip("采购详情最少10个字");
		} 
		else if (phone.length() < 8) 
		{
			showTip("请填写正确的联系电话");
		} 
		else 
		{
			hideTip();
			Map params=new HashMap();
			params.put("info", info);
			params.put("phone", phone);
			
			// "addEntrust" is the command name that update matches to recognise this response.
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_entrustbuy/addNewEntrust.htmls", 2, params,"addEntrust", 0, this,handler,this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.buy_entrust_add);
		initViews();
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	private void exitWithAnimation() 
	{
		finish();
		// Called after finish so the pair of animations is used for this screen's exit.
		overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean result;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			exitWithAnimation();
			result=true;
		}
		else
		{
			result=super.onKeyDown(keyCode, event);
		}

		return result;
	}
	
	private void hideTip() 
	{
		handler.post(new HideTipTask(this));
	}

	@Override
	public void update(Observable observable, Object data) 
	{
		// data is an Object array whose first element is the command name and whose second is the
		// parsed JSON, or null when the request failed.
		Object[] datas=(Object[])data;
		String cmd=datas[0].toString();
		if(datas[1]!=null)
		{
			try
			{
				if(cmd.equals("addEntrust"))
				{
					JSONObject template=(JSONObject)datas[1];
					int code=template.getInt("isok");
					
					// Every known and unknown code shows a toast and closes the screen. Only a
					// JSON parse error or a missing response leaves it open.
					if(code==1)
					{
						showToast("委托采购提交成功");
						exitWithAnimation();
					}
					else if(code==0)
					{
						showToast("委托采购提交失败，服务器出错");
						exitWithAnimation();
					}
					else if(code==-1)
					{
						showToast("委托采购提交失败，当前不能发布委托采购");
						exitWithAnimation();
					}
					else
					{
						showToast("委托采购提交失败,参数错误！");
						exitWithAnimation();
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				showToast("信息解析错误！");
			}		
		}
		else
		{
			showToast("连接错误，请检查您的网络连接");
		}
	}
}
