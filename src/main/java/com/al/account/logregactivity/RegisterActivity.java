/*
 * Registers an account by phone number. sendSmsCode checks the number, requests an SMS
 * verification code and posts sendCodeTask. register checks the number, the six-character code, an
 * optional username and the password, then sends "reg". Both replies reach update keyed by request
 * name, which maps each status to a message or, on success, fills the session and finishes with
 * result code 100. An SMS broadcast receiver is registered in onCreate and released in onDestroy
 * together with the static countdown timer.
 */
package com.al.account.logregactivity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.DigestUtil;
import com.app.common.util.SmsReceiver;
import com.app.common.util.ToastHelper;
import com.app.common.util.ValidateUtil;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.im.TaskExecutor;
import com.al.social.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

	String toastMessage;
	EditText randomStrEdit;
	Button confirmButton;
	Button resendButton;
	EditText passwordEdit;
	ToastHelper locationHelper;

	BroadcastReceiver smsReceiver;
	private EditText usernameEdit;
	private EditText phoneEdit;
	/**
	 * Holds the trimmed verification code typed into randomStrEdit, not a phone number.
	 */
	private String phoneNumberCache;
	private String phone;
	private String username;
	private String password;
	int counter = 0;
	/**
	 * Static, so it outlives any one instance. This class only cancels it, after a successful
	 * registration and in onDestroy, each time behind a null check.
	 */
	static Timer countdownTimer;
	static Handler uiHandler = new FallbackMessageHandler();
	Runnable sendCodeTask = new RegisterCountdownStarter(this);
	Runnable updateCountdownTask = new RegisterCountdownRunnable(this);
	Runnable showToastTask = new RegisterPostRunnable(this);

	/**
	 * The reply reaches update under the name "reg".
	 */
	private void sendRegisterRequest(Map params) {
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_user/regnewregister.htmls", 2, params, "reg", 0,
				this, uiHandler, this));
	}

	private void initViews() {
		setTitleText("快速注册");
		randomStrEdit = (EditText) findViewById(R.id.randomstr);
		confirmButton = (Button) findViewById(R.id.confirm);
		resendButton = (Button) findViewById(R.id.resend);
		phoneEdit = (EditText) findViewById(R.id.phonenum);
		usernameEdit = (EditText) findViewById(R.id.username);
		passwordEdit = (EditText) findViewById(R.id.password);
		usernameEdit
				.addTextChangedListener(new RegisterHintWatcher(this));
	}

	/**
	 * The number must be 1 followed by ten digits, so "13800000000" passes and a 10-digit number
	 * fails. sendCodeTask is posted right after the request is queued, without waiting for the
	 * server's reply.
	 */
	final void sendSmsCode() {
		phone = phoneEdit.getText().toString().trim();
		if (ValidateUtil.matchesRegex(phone, "^1\\d{10}$")) {
			Map params = new HashMap();
			params.put("phone", phone);
			ThreadPool
					.execute(new HttpRequestTask(AppConfig.baseUrl
							+ "android_user/regsendMsg.htmls", 2, params,
							"getregconfirmstr", 0, this, uiHandler, this));
			uiHandler.post(sendCodeTask);
		} else {
			toastMessage = "请填写正确的手机号！";
			uiHandler.post(showToastTask);
		}
	}

	/**
	 * Checks run in this order: phone number, then code length (exactly 6 characters, and only the
	 * length is checked), then username and password. The first failure shows a message and sends
	 * nothing.
	 */
	final void register() {
		phone = phoneEdit.getText().toString().trim();
		phoneNumberCache = randomStrEdit.getText().toString().trim();
		if (phone != null
				&& ValidateUtil.matchesRegex(phone, "^1\\d{10}$")) {
			if (phoneNumberCache != null && phoneNumberCache.length() == 6) {
				Map map = new HashMap();
				map.put("phone", phone);
				map.put("comfirmstr", phoneNumberCache);
				username = usernameEdit.getText().toString().trim();
				password = passwordEdit.getText().toString().trim();
				// With no username the password may stay empty and is sent empty. A given password
				// must be 6 to 18 characters and is digested once, without a name salt.
				if (username == null || username.length() == 0) {
					map.put("username", "");
					if (password == null || password.length() == 0) {
						map.put("password", "");
						sendRegisterRequest(map);
					} else if (password.length() < 6 || password.length() > 18) {
						toastMessage = "密码为6-18位";
						uiHandler.post(showToastTask);
					} else {
						map.put("password", DigestUtil.digest(password));
						sendRegisterRequest(map);
					}
				} else if(5 < username.length()
						&& username.length()<21) {
					if(isNumeric(username)){
						toastMessage = "用户名不能全部为数字！";
						uiHandler.post(showToastTask);
					}else{
						map.put("username", username);
						// Here an empty password fails the length check, unlike the no-username
						// branch.
						if (password.length() < 6 || password.length() > 18) {
							toastMessage = "密码为6-18位";
							uiHandler.post(showToastTask);
						} else {
							// Password digest salted with the chosen user name
							password = DigestUtil.digest(DigestUtil.digest(password) + username);
							map.put("password", password);
							sendRegisterRequest(map);
						}
					}
				}else{
					toastMessage = "用户名为6-20位，可由字母、数字及_组成！";
					uiHandler.post(showToastTask);
				}
			} else {
				toastMessage = "验证码为六位数字！";
				uiHandler.post(showToastTask);
			}
		} else {
			toastMessage = "请填写正确的手机号！";
			uiHandler.post(showToastTask);
		}
	}

	/**
	 * Copies the caller's "flag" extra (-1 if absent) into a code-100 result and finishes.
	 */
	private void returnResult() {

		Intent resultIntent = new Intent(this, getIntent().getClass());
		resultIntent.putExtra("flag", getIntent().getIntExtra("flag", -1));

		setResult(100, resultIntent);
		finish();
	}

	private void registerSmsReceiver() {
		IntentFilter filter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		// Highest possible priority, so this receiver is placed first among receivers of the
		// ordered SMS broadcast.
		filter.setPriority(Integer.MAX_VALUE);
		smsReceiver = new SmsReceiver(this, new RegisterResultCallback(this));
		registerReceiver(smsReceiver, filter);
	}

	final void unregisterSmsReceiver() {
		// Does nothing if registerSmsReceiver never ran.
		if (smsReceiver != null) {
			// Registered again right before unregistering
			IntentFilter filter = new IntentFilter(
					"android.provider.Telephony.SMS_RECEIVED");
			filter.setPriority(Integer.MAX_VALUE);
			registerReceiver(smsReceiver, filter);
			unregisterReceiver(smsReceiver);
		}
	}
	
	/**
	 * parseDouble rejects non-numeric text by throwing, and the regex then demands digits only.
	 * For example, "123" gives true, "12.5" parses but fails \d+, and "abc" throws and gives
	 * false.
	 */
	public boolean isNumeric(String str){
        try{
               Double.parseDouble(str);
               return str.matches("\\d+");
       } catch(Exception e) {
              return false;
       }
}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Still comes before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.account_register_new);
		initViews();
		registerSmsReceiver();
		// The confirm and resend buttons share one listener instance.
		View.OnClickListener clickListener = new RegisterButtonListener(this);
		confirmButton.setOnClickListener(clickListener);
		resendButton.setOnClickListener(clickListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown before the SMS receiver is released.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		unregisterSmsReceiver();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		locationHelper = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}

	@Override
	public void update(Observable observable, Object data) {
		Object[] result = (Object[]) data;
		String dataName = result[0].toString();
		// A null reply means the connection failed. Otherwise the request name selects the branch.
		if (result[1] != null) {
			if (dataName.equals("getregconfirmstr")) {
				JSONObject dat;
				try {
					dat = (JSONObject) result[1];
					// Codes 1, -1, -2, 2, 0 or 3, 4 and 5 each map to one message, and any other
					// value shows nothing.
					int isOk = dat.getInt("isok");
					if (isOk == 1) {
						toastMessage = "发送成功";
						uiHandler.post(showToastTask);
					} else if (isOk == -1) {
						toastMessage = "手机号格式错误";
						uiHandler.post(showToastTask);
					} else if (isOk == -2) {
						toastMessage = "您输入的手机号已经被使用,您可以直接使用此手机号和密码登录";
						uiHandler.post(showToastTask);
					} else if (isOk == 2) {
						toastMessage = "您今日发送的短信数量已超过5条。";
						uiHandler.post(showToastTask);
					} else if (isOk == 3 || isOk == 0) {
						toastMessage = "发送失败。";
						uiHandler.post(showToastTask);
					} else if (isOk == 4) {
						toastMessage = "发送失败，请检查手机号是否正确。";
						uiHandler.post(showToastTask);
					} else if (isOk == 5) {
						toastMessage = "您60秒内刚发过一条短信 如果未收到 请60秒后重新发送。";
						uiHandler.post(showToastTask);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					toastMessage = "信息解析错误";
					uiHandler.post(showToastTask);
				}
			}
			// A userid above zero is success, and 0 to -6 each map to one server-side rejection
			// message.
			if (dataName.equals("reg")) {
				JSONObject dat;
				try {
					dat = (JSONObject) result[1];
					int userId = dat.getInt("userid");
					if (userId > 0) {
						GoobleService.session.setNewId(dat.getString("newid"));
						GoobleService.session
								.setManageMode(dat.getInt("managemode") > 0 ? dat
										.getInt("managemode") : 2);
						String pros = dat.getString("sellproduct");
						String buypro = dat.getString("buyproduct");
						if (pros.length() > 0) {
							String[] productArr = pros.split(",");
							GoobleService.session.setSellProducts(productArr);
						}
						if (buypro.length() > 0) {
							String[] productArr = buypro.split(",");
							GoobleService.session.setBuyProducts(productArr);
						}
						// An existing UserInfo is updated in place, so fields set earlier, such as
						// its name, are kept. A new one gets only the root id, user id and
						// account.
						if (GoobleService.session.getUserInfo() == null) {
							UserInfo userInfo = new UserInfo();
							userInfo.setRootId(dat
									.getInt("rootuserid"));
							userInfo.setUserId(userId);
							userInfo.setAccount(dat
									.getString("username"));
							GoobleService.session.setUserInfo(userInfo);
						} else {
							GoobleService.session.getUserInfo().setRootId(
									dat.getInt("rootuserid"));
							GoobleService.session.getUserInfo().setUserId(userId);
							GoobleService.session.getUserInfo().setAccount(
									dat.getString("username"));
						}
						TaskExecutor.openTcpAsync();
						// The countdown is stopped before the activity finishes.
						if (countdownTimer != null) {
							countdownTimer.cancel();
						}
						returnResult();
					} else if (userId == 0) {
						toastMessage = "服务器出错！，注册失败";
						uiHandler.post(showToastTask);
					} else if (userId == -1) {
						toastMessage = "用户名被占用";
						uiHandler.post(showToastTask);
					} else if (userId == -2) {
						toastMessage = "手机号已注册";
						uiHandler.post(showToastTask);
					} else if (userId == -3) {
						toastMessage = "验证码验证失败";
						uiHandler.post(showToastTask);
					} else if (userId == -4) {
						toastMessage = "手机号输入有误";
						uiHandler.post(showToastTask);
					} else if (userId == -5) {
						toastMessage = "用户名长度为6-20位";
						uiHandler.post(showToastTask);
					} else if (userId == -6) {
						toastMessage = "用户名不能为纯数字";
						uiHandler.post(showToastTask);
					}
					
				} catch (JSONException jsone) {
					jsone.printStackTrace();
					toastMessage = "信息解析错误";
					uiHandler.post(showToastTask);
				}
			}
		} else {
			toastMessage = "连接错误，请检查您的网络连接";
			uiHandler.post(showToastTask);
		}
	}
}
