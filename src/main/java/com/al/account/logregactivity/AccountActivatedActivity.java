/*
 * Activates an account by phone: it asks the server to text a confirmation code to the number from
 * the launching intent, lets the user type the code, and submits it with the username. Both
 * requests run as HttpRequestTask jobs on ThreadPool and come back through update(), which tells
 * them apart by the tag string given to each task. Errors set message and then post
 * showMessageTask. A successful confirmation finishes with result code 1, which
 * AccountLoginActivity.onActivityResult reports as a successful activation. The SMS receiver is
 * registered in onCreate and released in onDestroy.
 */
package com.al.account.logregactivity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

public class AccountActivatedActivity extends BaseActivity {
	EditText codeInput;
	Button confirmButton;
	int countdown = 60; // count down seconds
	/**
	 * Static, so one handler is shared by every instance of this screen, and it is also passed to
	 * each HttpRequestTask.
	 */
	static Handler handler = new DefaultMessageHandler();
	ToastHelper helper;
	private String code; // sms code
	private String username = "";
	private String phoneNumber = "";
	BroadcastReceiver smsReceiver;// Receiver SMS Listener Object
	/**
	 * Each error path assigns this right before posting showMessageTask, so it holds the text of
	 * the latest post.
	 */
	String message; // message to show
	Runnable verifiedTask = new ActivatedCountdownStarter(this);
	Runnable retryTask = new ActivatedCountdownRunnable(this);
	Runnable showMessageTask = new ActivatedPostRunnable(this);
	Button resendButton;
	private TextView tvPhoneNumberTxet;
	static Timer timer; // sms countdown

	private void initViews() {
		setHeaderTitle("账号激活");
		codeInput = (EditText) findViewById(R.id.randomstr);
		confirmButton = (Button) findViewById(R.id.confirm);
		resendButton = (Button) findViewById(R.id.resend);
		tvPhoneNumberTxet = (TextView) findViewById(R.id.phonenum);
		tvPhoneNumberTxet.setText(username);
	}

	/**
	 * Sends the request only for 11 characters starting with 1. For example, "12345678901" passes,
	 * while the "0" that onCreate uses for a missing number fails and only shows the phone-format
	 * message.
	 */
	final void sendConfirmCode() {
		String regex = "^1\\d{10}$";
		if (ValidateUtil.matchesRegex(phoneNumber, regex))// Validator Phone
		{
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("phone", phoneNumber);
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
					+ "android_user/usersendMsg.htmls",
					2, map,
					"getactivatedconfirmstr", 0, this,
					handler, this));
		} else {
			message = "请填写正确的手机号！";
			handler.post(showMessageTask);
		}
	}

	/**
	 * Only the length is checked, so any six characters left after trimming are submitted. "12345"
	 * or an empty field gives the six-digit message instead of a request.
	 */
	final void verifyCode() {
		code = codeInput.getText().toString().trim();
		if (code != null && code.length() == 6) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("phone", phoneNumber);
			map.put("username", username);
			map.put("comfirmstr", code);
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
					+ "android_user/usercomfirmMsg.htmls",
					2, map,
					"aconfirmsg", 0, this, handler, this));
		} else {
			message = "验证码为六位数字！";
			handler.post(showMessageTask);
		}
	}

	private void registerSmsReceiver() {
		IntentFilter mFilter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		mFilter.setPriority(1000);
		smsReceiver = new SmsReceiver(this, new ActivatedResultCallback(this));
		registerReceiver(smsReceiver, mFilter);
	}

	/**
	 * Registering again just before unregistering means unregisterReceiver finds the receiver
	 * registered, since Android throws IllegalArgumentException for a receiver that is not.
	 */
	final void unregisterSmsReceiver() {
		if (smsReceiver != null) {
			IntentFilter mFilter = new IntentFilter(
					"android.provider.Telephony.SMS_RECEIVED");
			mFilter.setPriority(1000);
			registerReceiver(smsReceiver, mFilter);
			unregisterReceiver(smsReceiver);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置内容布局
		setContentView(R.layout.account_activated);
		// A recreated screen takes the values saved by onSaveInstanceState. A fresh start reads
		// the launch extras, using "0" for a missing phone and "" for a missing username.
		if (savedInstanceState != null) {
			phoneNumber = savedInstanceState.getString("userphone");
			username = savedInstanceState.getString("username");
		} else {
			phoneNumber = getIntent().getExtras().getString("userphone") == null ? "0"
					: getIntent().getExtras().getString("userphone");
			username = getIntent().getExtras().getString("username") == null ? ""
					: getIntent().getExtras().getString("username");
		}
		initViews();
		registerSmsReceiver();

		ActivatedButtonListener listener = new ActivatedButtonListener(this);
		confirmButton.setOnClickListener(listener);
		resendButton.setOnClickListener(listener);
	}

	// 触发返回键时的事件监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// 动画播放 结束当前Activity
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);// 画面切换效果
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		helper = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		unregisterSmsReceiver();
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("username", username);
		outState.putString("userphone", phoneNumber);
	}

	/**
	 * args[0] is the tag of the finished request and args[1] its JSON reply. A null reply means
	 * the request failed, so only the connection message is shown.
	 */
	@Override
	public void update(Observable observable, Object data) {
		Object[] args = (Object[]) data;
		String method = args[0].toString();

		if (args[1] == null) {
			message = "连接错误，请检查您的网络连接";
			handler.post(showMessageTask);
			return;
		}
		if (method.equals("getactivatedconfirmstr")) {
			try {
				// An isok of 1 posts verifiedTask. The values -1, -2, 2, 4 and 5 each map to their
				// own text, and 0 shares the server-error text with 3. Any other value shows
				// nothing.
				int returnValue = ((JSONObject) args[1]).getInt("isok");
				if (returnValue == 1) {
					handler.post(verifiedTask);
				} else if (returnValue == -1) {
					message = "手机号格式错误！";
					handler.post(showMessageTask);
				} else if (returnValue == -2) {
					message = "不存在此用户！";
					handler.post(showMessageTask);
				} else if (returnValue == 2) {
					message = "您今日发送的短信数量已超过5条。";
					handler.post(showMessageTask);
				} else if (returnValue == 3 || returnValue == 0) {
					message = "发送失败，服务器异常。";
					handler.post(showMessageTask);
				} else if (returnValue == 4) {
					message = "发送失败。";
					handler.post(showMessageTask);
				} else if (returnValue == 5) {
					message = "您60秒内刚发过一条短信 如果未收到 请60秒后重新发送。";
					handler.post(showMessageTask);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message = "信息解析错误";
				handler.post(showMessageTask);
			}
		}
		if (method.equals("aconfirmsg")) {
			try {
				int returnvalue = ((JSONObject) args[1]).getInt("isok");
				// Result code 1 tells the calling screen that activation succeeded. -1 means a
				// wrong code, 0 a server error, and any other value is ignored.
				if (returnvalue == 1) {
					Intent intent = new Intent();
					setResult(1, intent);
					finish();
				} else if (returnvalue == -1) {
					message = "验证码错误";
					handler.post(showMessageTask);
				} else if (returnvalue == 0) {// 服务器出错
					message = "服务器出错！";
					handler.post(showMessageTask);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message = "信息解析错误";
				handler.post(showMessageTask);
			}
		}

	}
}
