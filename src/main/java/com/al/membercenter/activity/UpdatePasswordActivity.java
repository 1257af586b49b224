/*
 * Runs the change-password screen. submitPasswordChange checks the three fields, hashes the
 * passwords with DigestUtil and sends them on ThreadPool under the tag "fbupdatepassword". update
 * reads the reply's isok, sets message and posts showMessageTask to the static handler, and
 * finishes the screen on success. userName comes from saved state or the launching intent and goes
 * into both hashes, so it must be set before a submit.
 */
package com.al.membercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.DigestUtil;
import com.app.common.util.RandomUtils;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码页面
 */
public class UpdatePasswordActivity extends BaseActivity {

	private TextView userNameView;
	
	private EditText oldPasswordEdit, newPasswordEdit, rePasswordEdit;
	
	private Button confirmButton;
	
	private String userName;
	
	private int userId;
	
	private static Handler handler = new UpdateCellPhoneHandler();
	
	/**
	 * Assigned in onResume, so onResume must have run before submitPasswordChange, which calls
	 * show on it.
	 */
	ToastHelper helper;
	
	/**
	 * 初始化视图
	 */
	private void initViews(){
		// 设置标题
		setTitleText("修改密码");
		
		// 用户名
		userNameView = (TextView) findViewById(R.id.username);
		this.userNameView.setText(this.userName);
		
		// 旧密码
		oldPasswordEdit = (EditText) findViewById(R.id.oldpassword);
		
		// 新密码
		newPasswordEdit = (EditText) findViewById(R.id.password);
		
		// 再次输入新密码
		rePasswordEdit = (EditText) findViewById(R.id.repassword);
		
		// 确认按钮
		confirmButton = (Button) findViewById(R.id.confirm);
	}
	
	/**
	 * 提交密码修改
	 */
	final void submitPasswordChange(){
		String oldPassword = this.oldPasswordEdit.getText().toString().trim();
		String newPassword = this.newPasswordEdit.getText().toString().trim();
		String rePassword = this.rePasswordEdit.getText().toString().trim();
		// A new value is drawn on every submit, before validation, and is sent as comfirmstr
		// alongside the hashes.
		String randomStr = RandomUtils.randomString(3, 6);
		// 长度校验
		if(oldPassword.length() < 6 || oldPassword.length() > 18){
			helper.show("旧密码必须为6-18位");
			return;
		}
		if(newPassword.length() < 6 || newPassword.length() > 18){
			helper.show("新密码必须为6-18位");
			return;
		}
		// 内容校验
		if(newPassword.equals(rePassword) == false){
			helper.show("两次新密码输入不一致");
			return;
		}
		
		// The old password is hashed in three layers: the digest of the plain text, then the
		// digest of that plus userName, then the digest of that plus randomStr, so the result
		// changes whenever randomStr does. The new password stops after the userName layer, so the
		// same input and user always give the same value.
		oldPassword = DigestUtil.digest(
				DigestUtil.digest(DigestUtil.digest(oldPassword)
				+ this.userName) + randomStr);
		newPassword = DigestUtil.digest(DigestUtil.digest(newPassword) + this.userName);
		
			// 请求网络
			Map<String, String> params = new HashMap<String, String>();
			params.put("comfirmstr", randomStr);
			params.put("username", this.userName);
			params.put("oldpassword", oldPassword);
			params.put("password", newPassword);
			String url = AppConfig.baseUrl
					+ "android_user/fbupdatepassword.htmls";
			ThreadPool.execute(new HttpRequestTask(url, 2,
					params, "fbupdatepassword",
					1, this, handler, this));
	}
	
	/*
	 * （非 Javadoc）
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.company_center_updatepassword);
		// 获取用户名
		if(savedInstanceState != null){
			// The key "uname" matches what onSaveInstanceState writes; on first creation the
			// intent must carry extras holding it.
			this.userName = savedInstanceState.getString("uname");
		}else{
			Intent intent = getIntent();
			this.userName = intent.getExtras().getString("uname");
		}
		// 初始化控件
		initViews();
		// 设置事件监听器
		UpdatePasswordClickListener listener = new UpdatePasswordClickListener(this);
		confirmButton.setOnClickListener(listener);
	}
	
	/*
	 * （非 Javadoc）
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/*
	 * （非 Javadoc）
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		helper = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}
	
	/*
	 * （非 Javadoc）
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("uid", userId);
		outState.putString("uname", userName);
	}
	
	Runnable showMessageTask = new UpdatePasswordLoadRunnable(this);
	
	String message;
	
	/*
	 * （非 Javadoc）
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	@Override
	public void update(Observable observable, Object data) {
		Object[] objs = (Object[]) data;
		String method = objs[0].toString();
		if (objs[1] != null) {
			// 修改密码
			if (method.equals("fbupdatepassword")) {
				try {
					JSONObject result = (JSONObject) objs[1];
					int isok = result.getInt("isok");
					// isok 1 calls finish before anything is posted, and the message is still
					// posted below.
					if (isok == 1) {
						message =  "修改成功，下次请使用新密码登录";
						finish();
					} else if(isok == -1){
						message = "服务器出错！ 修改失败，请重试！";
					} else if(isok == 2){
						message = "原密码不正确";
					} else if(isok == 3){
						message = "新密码格式不正确";
					}
					// Posted for every isok. A value other than 1, -1, 2 or 3 leaves message as it
					// was, which is null on the first reply.
					handler.post(showMessageTask);
				} catch (JSONException e) {
					e.printStackTrace();
					message = "信息解析错误！";
					handler.post(showMessageTask);
					return;
				}
			}
		} else {
			// A null objs[1] is reported as a connection failure, whatever the tag.
			message = "连接错误，请检查您的网络连接";
			handler.post(showMessageTask);
		}
	}
}
