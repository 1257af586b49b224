/*
 * Drives the first step of password recovery: the user enters a phone number, the server is asked
 * to text a code, and that code is typed in or filled in from an incoming SMS and sent back for
 * checking. Server replies arrive through update, which branches on the tag string given to each
 * HttpRequestTask. It then posts Runnables to the static handler to show toasts, run the resend
 * countdown or open the new-password screen. The countdown state lives in countdownSeconds and the
 * static countdownTimer, which StartCountdownTask and CountdownRunnable share.
 */
package com.al.account.accountsafeactivity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.app.BaseActivity;
import com.app.R;
import com.app.common.util.SmsReceiver;
import com.app.common.util.ToastHelper;
import com.app.common.util.ValidateUtil;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.common.entity.AppConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPasswordFindbackRandomstringActivity extends BaseActivity {
	private EditText phoneEdit;
	/**
	 * Set by requestSmsCode and reused by verifyCode, so a code is always checked against the
	 * phone from the last send request; it stays null until one is made.
	 */
	private String phone;
	private String randomStr;
	EditText randomStrEdit;
	Button resendButton, confirmButton;
	String errorMessage;
	static Handler handler = new FindbackHandler();
	ToastHelper messageHelper;
	/**
	 * userId and username come from a successful fbsendmsg reply, and GoToSetNewTask hands them to
	 * the new-password screen.
	 */
	int userId;
	String username;
	/**
	 * Static, so one timer is shared across instances; StartCountdownTask replaces it and
	 * CountdownRunnable cancels it at zero.
	 */
	static Timer countdownTimer;
	int countdownSeconds = 60;
	BroadcastReceiver smsReceiver;

	private void initViews() {
		setHeaderTitle("找回密码");
		randomStrEdit = (EditText) findViewById(R.id.randomstr);
		confirmButton = (Button) findViewById(R.id.confirm);
		resendButton = (Button) findViewById(R.id.resend);
		phoneEdit = (EditText) findViewById(R.id.phonenum);
	}

	final void requestSmsCode() {
		phone = phoneEdit.getText().toString().trim();

		// Accepts exactly 11 digits beginning with 1: 12345678901 passes, while 1234567890 (ten
		// digits) and 22345678901 fail.
		if (ValidateUtil.matchesRegex(phone, "^1\\d{10}$")) {
			Map<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("phone", phone);
			ThreadPool.execute(new HttpRequestTask(
					AppConfig.baseUrl + "android_user/fbsendMsg.htmls",
					2, paramMap, "fbsendmsg", 0, this, handler, this));
			// The countdown starts as soon as the request is queued, without waiting for the
			// server reply.
			handler.post(startCountdownTask);
		} else {
			messageHelper.show("请填写正确的手机号！");
		}
	}

	final void verifyCode() {
		randomStr = randomStrEdit.getText().toString().trim();

		// Only the trimmed length is checked here; the server decides whether the code matches.
		if (randomStr == null || randomStr.length() != 6) {
			messageHelper.show("验证码为六位数字！");
			return;
		}
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phone", phone);
		paramsMap.put("comfirmstr", randomStr);
		ThreadPool.execute(new HttpRequestTask(
				AppConfig.baseUrl + "android_user/fbcomfirmMsg.htmls",
				2, paramsMap, "confirmsg", 0, this, handler, this));
	}

	private void registerSmsReceiver() {
		IntentFilter filter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		// Maximum priority puts this receiver ahead of lower-priority receivers for the ordered
		// SMS broadcast.
		filter.setPriority(Integer.MAX_VALUE);

		smsReceiver = new SmsReceiver(this, new SmsCodeCallback(this));
		registerReceiver(smsReceiver, filter);
	}

	final void unregisterSmsReceiver() {
		if (smsReceiver != null) {
			IntentFilter filter = new IntentFilter(
					"android.provider.Telephony.SMS_RECEIVED");
			filter.setPriority(Integer.MAX_VALUE);
			// registering first keeps unregisterReceiver from failing when the receiver was already removed
			registerReceiver(smsReceiver, filter);
			unregisterReceiver(smsReceiver);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100 is the result the new-password screen sets on success; this screen then closes too
		// and passes 100 on to its own caller.
		if (resultCode == 100) {
			this.setResult(100);
			this.finish();
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.account_password_findback_randomstring);

		initViews();
		registerSmsReceiver();
		RandomStringClickListener listener = new RandomStringClickListener(this);
		confirmButton.setOnClickListener(listener);
		resendButton.setOnClickListener(listener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterSmsReceiver();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// Set before super.onResume; click handlers and error tasks use messageHelper, so they
		// depend on onResume having run.
		messageHelper = ToastHelper.getInstance(this.getApplicationContext());
		super.onResume();
	}

	@Override
	public void update(Observable observable, Object data) {
		// result[0] is compared against the tags passed to HttpRequestTask, and result[1] holds
		// the parsed JSON reply, or null when the request failed.
		Object[] result = (Object[]) data;
		String funName = result[0].toString();
		if (result[1] != null) {

			// 发送短信result
			if (funName.equals("fbsendmsg")) {
				try {
					JSONObject resp = (JSONObject) result[1];
					int isok = resp.getInt("isok");
					// isok 1 stores the account identity without any message; each other listed
					// code shows a toast, and unlisted codes are ignored.
					switch (isok) {
					case 1:
						username = resp.getString("username");
						userId = resp.getInt("userid");
						break;
					case 2:
						errorMessage = "您今日发送的短信数量已超过5条。";
						handler.post(showErrorTask);
						break;
					case 3:
					case 0:
						errorMessage = "发送失败。";
						handler.post(showErrorTask);
						break;
					case 4:
						errorMessage = "发送失败。";
						handler.post(showErrorTask);
						break;
					case -1:
						errorMessage = "手机号格式错误";
						handler.post(showErrorTask);
						break;
					case -2:
						errorMessage = "该手机号尚未注册账号";
						handler.post(showErrorTask);
						break;
					case 5:
						errorMessage = "您60秒内刚发过一条短信 如果未收到 请60秒后重新发送。";
						handler.post(showErrorTask);
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					errorMessage = "信息解析错误！";
					handler.post(showErrorTask);
				}
			}

			// 比较验证码
			if (funName.equals("confirmsg")) {
				try {
					JSONObject resp = (JSONObject) result[1];
					int isok = resp.getInt("isok");
					// Only isok 1 continues to the new-password screen; -1 and 0 show a toast, and
					// other values do nothing.
					switch (isok) {
					case 1:
						// 跳转到设置新密码页面
						handler.post(goToSetNewTask);
						break;
					case -1:
						errorMessage = "验证码错误";
						handler.post(showErrorTask);
						break;
					case 0:
						errorMessage = "服务器出错！";
						handler.post(showErrorTask);
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					errorMessage = "信息解析错误！";
					handler.post(showErrorTask);
				}
			}

		} else {
			errorMessage = "连接错误，请检查您的网络连接";
			handler.post(showErrorTask);
		}
	}

	/**
	 * Each of these Runnables holds this activity and is posted to the static handler, so it runs
	 * on that handler's thread.
	 */
	Runnable startCountdownTask = new StartCountdownTask(this);

	Runnable countdownTask = new CountdownRunnable(this);

	Runnable goToSetNewTask = new GoToSetNewTask(this);

	Runnable showErrorTask = new ShowErrorTask(this);
}
