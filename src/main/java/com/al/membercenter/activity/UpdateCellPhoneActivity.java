/*
 * Runs the screen for changing the bound phone number in two steps: sendConfirmCode checks the new
 * number and requests an SMS code, then verifyAndUpdatePhone submits that number together with the
 * code. Both requests go through ThreadPool with a tag that update later matches in objs[0].
 * update turns each isok reply into text in message and posts showMessageTask to the static
 * handler. An SMS receiver is registered in onCreate and removed in onDestroy. On success the
 * screen finishes with result code 100 and the new number as the "phone" extra, for the caller's
 * onActivityResult.
 */
package com.al.membercenter.activity;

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
import com.al.common.entity.AppConfig;
import com.app.common.util.SmsReceiver;
import com.app.common.util.ToastHelper;
import com.app.common.util.ValidateUtil;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCellPhoneActivity extends BaseActivity {
	// 验证码
	EditText randomStrEdit;

	// 确定按钮
	Button confirmButton;

	// 重新发送
	Button resendButton;

	/**
	 * Assigned only in onResume, so it is null until the first resume.
	 */
	ToastHelper helper;

	// 消息队列
	static Handler handler = new CompanySellSetMessageHandler();

	// 新手机号输入框
	private EditText phoneEdit;

	int sendCount = 0;

	private String code;

	// 提示
	private String tipPrefix = "修改认证手机后，下次登录可使用新手机号登录，认证手机仅用于用户登录、找回密码、接收系统消息，不对外显示。\n"
			+ "当前绑定手机号：";

	/**
	 * Set only by sendConfirmCode. verifyAndUpdatePhone therefore submits the number from the last
	 * send rather than what phoneEdit holds now, and submits null if no send has happened.
	 */
	private String phone;

	/**
	 * Shown unmasked by initViews when shorter than 7 characters. It is restored from the saved
	 * state before falling back to the intent.
	 */
	private String boundPhone = "";

	/**
	 * Read by showMessageTask when that task runs, so every path assigns it just before posting.
	 */
	String message;

	/**
	 * 初始化界面信息
	 */
	private void initViews() {
		setTitleText("修改认证手机");
		// 验证码输入
		randomStrEdit = (EditText) findViewById(R.id.randomstr);

		// 确认按钮
		confirmButton = (Button) findViewById(R.id.confirm);

		// 重新发送按钮
		resendButton = (Button) findViewById(R.id.resend);

		// 手机号输入
		phoneEdit = (EditText) findViewById(R.id.phonenum);

		// 提示
		TextView tipView = (TextView) findViewById(R.id.tip);

		// The number is masked as its first 3 and last part, for example 13812345678 shows as
		// 138****5678. A number shorter than 7 characters is shown as it is.
		StringBuilder tipText = new StringBuilder();
		tipText.append(tipPrefix).append(boundPhone.length() < 7 ? boundPhone
				: boundPhone.substring(0, 3) + "****" + boundPhone.substring(7));

		tipView.setText(tipText.toString());

		// 监听手机输入
		phoneEdit.addTextChangedListener(new UpdateCellPhoneTextWatcher(this));
	}

	static Timer timer;

	// 短信重发计时任务
	Runnable sendingTask = new UpdateCellPhoneCountdownStarter(this);

	Runnable sendResultTask = new UpdateCellPhoneCountdownTick(this);

	Runnable updateResultTask = new UpdateCellPhoneNoopRunnable(this);

	// 显示消息
	Runnable showMessageTask = new UpdateCellPhoneVerifyRunnable(this);

	/**
	 * 发送验证码
	 */
	final void sendConfirmCode() {
		// 验证手机号
		phone = phoneEdit.getText().toString().trim();
		// The number must be eleven digits starting with 1: 13812345678 passes, while 1381234567
		// (ten digits) and 23812345678 fail.
		boolean validPhone = ValidateUtil.matchesRegex(phone, "^1\\d{10}$");
		// 验证通过，发送验证码
		if (validPhone) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("phone", phone);
			String url = AppConfig.baseUrl + "android_user/regsendMsg.htmls";
			// sendingTask is posted right after the request is queued and before any reply
			// arrives, so it is posted even when the send later fails.
			ThreadPool.execute(new HttpRequestTask(url, 2,
					params, "getregconfirmstr",
					1, this, handler, this));
			// 开启计时任务
			handler.post(sendingTask);

		} else {
			message = "请填写正确的手机号！";
			handler.post(showMessageTask);
		}
	}

	/**
	 * 请求网络，验证并修改手机号
	 */
	final void verifyAndUpdatePhone() {
		// 验证码
		code = randomStrEdit.getText().toString().trim();
		// 验证验证码
		if (code != null && code.length() == 6) {
			// 请求网络，更换手机
			Map<String, String> params = new HashMap<String, String>();
			// Only the length was checked above, so any six characters reach the server.
			params.put("phone", phone);
			params.put("comfirmstr", code);
			String url = AppConfig.baseUrl
					+ "android_user/fbupdatephone.htmls";
			ThreadPool.execute(new HttpRequestTask(url, 2,
					params, "fbupdatephone",
					1, this, handler, this));
			// 验证码非法
		} else {
			message = "验证码为六位数字！";
			handler.post(showMessageTask);
		}
	}

	// 短信接收器
	BroadcastReceiver smsReceiver;

	/**
	 * 注册短信广播接收器
	 */
	private void registerSmsReceiver() {
		// 构造意图过滤器
		IntentFilter receiverFilter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		// 设置过滤器优先级为最高
		receiverFilter.setPriority(Integer.MAX_VALUE);
		// 构建接收器
		smsReceiver = new SmsReceiver(this,
				new UpdateCellPhoneTextListener(this));
		// 注册接收器
		this.registerReceiver(smsReceiver, receiverFilter);
	}

	/**
	 * 取消注册短信接收器
	 */
	final void unregisterSmsReceiver() {
		// 接收器存在
		if (smsReceiver != null) {
			// 构造意图过滤器
			IntentFilter receiverFilter = new IntentFilter(
					"android.provider.Telephony.SMS_RECEIVED");
			// 设置过滤器优先级为最高
			receiverFilter.setPriority(Integer.MAX_VALUE);
			// 注册接收器
			this.registerReceiver(smsReceiver, receiverFilter);
			// 移除已注册的接收器
			this.unregisterReceiver(smsReceiver);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.company_center_updatecellphone);
		// 获取Intent
		if (savedInstanceState != null) {
			// Saved state takes priority over the intent, so the bound number is kept across
			// recreation. boundPhone must end up non-null, because initViews calls length() on it.
			boundPhone = savedInstanceState.getString("phone");
		} else {
			Intent intent = getIntent();
			// On first creation the launching intent must carry extras, since getExtras() is
			// dereferenced directly.
			boundPhone = intent.getExtras().getString("phone");
		}
		// 初始化按钮
		initViews();
		// 注册短信接收器
		registerSmsReceiver();
		// 设置点击监听器
		UpdateCellPhoneClickListener listener = new UpdateCellPhoneClickListener(
				this);
		confirmButton.setOnClickListener(listener);
		resendButton.setOnClickListener(listener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy and does nothing if the receiver was never created.
		unregisterSmsReceiver();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		helper = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under "phone", the key onCreate reads back when the activity is recreated.
		outState.putString("phone", boundPhone);
	}

	@Override
	public void update(Observable observable, Object data) {
		Object[] objs = (Object[]) data;
		String method = objs[0].toString();
		// A null objs[1] means the request itself failed, and it produces the connection error
		// whatever the tag.
		if (objs[1] != null) {
			if (method.equals("getregconfirmstr")) {
				try {
					JSONObject result = (JSONObject) objs[1];
					// Each known isok maps to its own text; a value other than 1, -1, -2, 2, 3, 0,
					// 4 or 5 posts nothing.
					int isok = result.getInt("isok");
					if (isok == 1) {
						message = "发送成功";
						handler.post(this.showMessageTask);
					} else if (isok == -1) {
						message = "手机号格式错误";
						handler.post(this.showMessageTask);
					} else if (isok == -2) {
						message = "您输入的手机号已经被使用";
						handler.post(this.showMessageTask);
					} else if (isok == 2) {
						message = "您今日发送的短信数量已超过5条。";
						handler.post(this.showMessageTask);
					} else if (isok == 3 || isok == 0) {
						message = "发送失败。";
						handler.post(this.showMessageTask);
					} else if (isok == 4) {
						message = "发送失败，请检查手机号是否正确。";
						handler.post(this.showMessageTask);
					} else if (isok == 5) {
						message = "您60秒内刚发过一条短信 如果未收到 请60秒后重新发送。";
						handler.post(this.showMessageTask);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					message = "信息解析错误";
					handler.post(this.showMessageTask);
				}
			}
			if (method.equals("fbupdatephone")) {
				try {
					JSONObject result = (JSONObject) objs[1];
					int isok = result.getInt("isok");
					if (isok == 1) {
						message = "修改成功";
						Intent intent = new Intent();
						intent.putExtra("phone", phone);
						// Result code 100 with the "phone" extra is what
						// CompanySellSetActivity.onActivityResult looks for. message is still
						// posted below, after finish has been called.
						setResult(100, intent);
						finish();
					} else if (isok == 2) {
						message = "你输入的手机号已经绑定其他账号";
					} else if (isok == 3) {
						message = "验证码错误";
					} else {
						message = "绑定失败，请返回重试";
					}
					// This runs for every isok. 5, and any value not listed above, is shown as a
					// failed binding.
					handler.post(this.showMessageTask);
				} catch (JSONException e) {
					e.printStackTrace();
					message = "信息解析错误";
					handler.post(this.showMessageTask);
				}

			}
		} else {
			message = "连接错误，请检查您的网络连接";
			handler.post(this.showMessageTask);
		}
	}
}
