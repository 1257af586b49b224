/*
 * Logs a user in by phone number, either automatically with the number the SIM reports or with an
 * SMS code sent to a typed number. onCreate builds the views and then checks the SIM number. A
 * valid 11-digit number shows the auto-login panel and starts a one-second timer; anything else
 * shows the manual panel. Requests go through HttpRequestTask on ThreadPool and return through
 * update(), which matches each task's tag string. Both login paths fill the session, open the TCP
 * connection and leave through returnToCaller with result code 100. Unactivated users are sent to
 * AccountActivatedActivity with request code 2, and onPause stops both timers.
 */
package com.al.account.logregactivity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.al.common.entity.AppConfig;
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

public class AccountLoginActivity extends com.app.BaseActivity {

	private int smsResult;// 错误的结果信息
	EditText codeInput, phone;
	/**
	 * Static, so one plain Handler is shared by every instance of this screen and passed to each
	 * HttpRequestTask.
	 */
	static Handler handler = new Handler();
	String message;
	private Button loginButton,quickLoginButton;// 短信验证码登录按钮
	Button sendCodeButton;// 短信验证码发送按钮
	static Timer autoLoginTimer;
	static Timer smsTimer;
	/**
	 * 1 while auto-login is pending. onPause and every fallback set it to 0, which makes autoLogin
	 * refuse to send.
	 */
	int autoLoginMode;// 自动登录标识
	LinearLayout loginLayout;
	LinearLayout autoLoginLayout;
	private TextView  myPhoneText, otherPhoneText;// 是否是我的手机 是 平台自动登录  否则展示输入栏
	ToastHelper toaster;

	/**
	 * Starts at 60. applyDetectedPhone lowers it to 6 for the auto-login wait, and sendLoginCode
	 * puts it back to 60.
	 */
	int countdown = 60; // count down seconds
	BroadcastReceiver smsReceiver;// SMS Receiver Listener Object

	private TextView loginLink,registerLink, forgotLink;
	// 登陆 注册 修改密码的切换
	View.OnClickListener linkClickListener = new LoginNavigationListener(this);
	
	Runnable autoLoginTask = new LoginVoiceCountdownRunnable(this);

	Runnable loginTask = new LoginResendCountdownRunnable(this);
	Runnable showMessageTask = new LoginDelayedRunnable(this);

	@SuppressLint("ResourceAsColor")
	private void initViews() {
		setHeaderTitle("快速登录");
		loginLink = (TextView) findViewById(R.id.usernamelogin);
		registerLink = (TextView) findViewById(R.id.register);
		forgotLink = (TextView) findViewById(R.id.findpassword);

		loginLink.setOnClickListener(linkClickListener);
		registerLink.setOnClickListener(linkClickListener);
		forgotLink.setOnClickListener(linkClickListener);
		
		autoLoginLayout = (LinearLayout) findViewById(R.id.autologinlay);
		loginLayout = (LinearLayout) findViewById(R.id.loginlay);

		myPhoneText = (TextView) findViewById(R.id.tvmyphone);
		quickLoginButton = (Button) findViewById(R.id.btquicklogin);
		otherPhoneText = (TextView) findViewById(R.id.tvotherphone);
		phone = (EditText) findViewById(R.id.phone);
		codeInput = (EditText) findViewById(R.id.randomstr);
		sendCodeButton = (Button) findViewById(R.id.sendmsg);// 发送短信按钮
		loginButton = (Button) findViewById(R.id.login);// 登陆发送短信验证码
		ServiceTermsListener termsListener = new ServiceTermsListener(this);
		TextView agreeLink = (TextView) findViewById(R.id.tvtoagreement);

		agreeLink.setOnClickListener(termsListener);// 服务协议按钮监听
		final TextView clickText = (TextView) findViewById(R.id.tvtoagreement1);
		clickText.setOnClickListener(termsListener);
		sendCodeButton.setOnClickListener(new PhoneLoginListener(this));
		loginButton.setOnClickListener(new VerifyCodeListener(this));
	}

	/**
	 * 判断是否有SIM卡 如果有 则自动检测手机号是否匹配 是为自动登录 否即默认登录
	 */
	private void detectSimPhone() {

		String myPhone; // 获取本机手机号码
		TelephonyManager mTelephonyMgr = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		myPhone = mTelephonyMgr.getLine1Number(); // 获取本机手机号码
		// getLine1Number can return null or an empty string when the SIM holds no number. In that
		// case the manual panel is shown and no timer starts.
		if (myPhone == null || myPhone.equals("") || myPhone.length() <= 0) {
			autoLoginMode = 0;
			autoLoginLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
		} else {
			autoLoginMode = 1;
			loginLayout.setVisibility(View.GONE);
			autoLoginLayout.setVisibility(View.VISIBLE);
			applyDetectedPhone(myPhone);
			//自动登录
			quickLoginButton.setOnClickListener(new LoginCancelListener(this));
		    //切换登录选项
			otherPhoneText.setOnClickListener(new LoginResetListener(this));
			
		}

	}
	private void applyDetectedPhone(String myPhone) {
		// A 14-character number keeps only its last 11 characters, so a three-character prefix
		// followed by 11 digits can still match the 11-digit pattern. Other lengths are used as
		// they are.
		if (myPhone.length() == 14) {
			myPhone = myPhone.substring(myPhone.length() - 11);
		}
		myPhoneText.setText(myPhone); // 赋值自己手机号码
		String regex = "^1\\d{10}$";// 11位手机号 正则
		// The check reads the text back from myPhoneText, so it tests the trimmed and possibly
		// shortened number. A valid number sets countdown to 6 and runs LoginCheckTask every 1000
		// ms starting at once. Otherwise the screen falls back to manual login.
		if (ValidateUtil.matchesRegex(myPhoneText.getText().toString().trim(),
				regex) && autoLoginMode == 1) {
			// 手机号合法 倒计时后自动登录
			countdown = 6;
			autoLoginTimer = new Timer();
			// 定时器 1秒更新Ui事件
			autoLoginTimer.schedule(new LoginCheckTask(this), 0, 1000);// 不延时 直接运行
																// 时间间隔为1秒
		}else{
			autoLoginMode = 0;
			autoLoginLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 进行自动登录
	 */
	final void autoLogin() {

		// 取出自动登录的自己的手机号码 并进行登录
		String phone_n = myPhoneText.getText().toString().trim();
		String regex = "^1\\d{10}$";// 11位手机号 正则
		// Checked again because onPause may have cleared autoLoginMode since the timer started. In
		// that case, or for an invalid number, the manual panel and a toast appear instead of a
		// request.
		if (ValidateUtil.matchesRegex(myPhoneText.getText().toString().trim(),
				regex) && autoLoginMode == 1) {
			// 手机号合法 自动登录执行登录
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("phone", phone_n);
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
					+ "android_user/usermyphonelogin.htmls",
					2, map,
					"myphonelogin", 0, this, handler, this));

		} else {
			autoLoginMode = 0;
			autoLoginLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
			toaster.show("请输入正确的手机号！");
		}
	}

	/**
	 * 登录成功 返回调用者 只针对返回.getClass()
	 */
	private void returnToCaller() {
		Intent intent = new Intent(this, getIntent().getClass());
		// Copies the caller's "flag" extra back, with -1 when it is absent. onActivityResult also
		// forwards a 100 from a child screen through this method.
		intent.putExtra("flag", getIntent().getIntExtra("flag", -1));
		this.setResult(100, intent);
		this.finish();
	}

	/**
	 * 注册短信广播
	 */
	private void registerSmsReceiver() { // 注册短信广播
		IntentFilter mFilter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		mFilter.setPriority(1000);
		// The receiver object is built only once and then reused, so repeated sends register the
		// same instance.
		if (smsReceiver == null) {
			smsReceiver = new SmsReceiver(this, new LoginResultCallback(this));
		}
		registerReceiver(smsReceiver, mFilter);
	}

	/**
	 * 注销短信监听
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

	/**
	 * 发送手机号 用手机号 登录 获取获取验证码 进行短信验证码的发送
	 */
	public void sendLoginCode() {

		Map<String, Object> map = new HashMap<String, Object>();
		// No format check happens before sending. A bad number comes back as isok -1 and is
		// reported in update().
		map.put("phone", phone.getText().toString().trim());// 输入的手机号
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_user/userphoneloginsendMsg.htmls",
				2, map, "usersendMsg",
				0, this, handler, this));
		// 注册短信广播
		registerSmsReceiver();
		// Disabled before the reply arrives. The 60-second smsTimer with LoginRetryTask also
		// starts at once, on a one-second period.
		sendCodeButton.setEnabled(false);
		// 开启定时器
		countdown = 60; // countdown timer
		smsTimer = new Timer();
		smsTimer.schedule(new LoginRetryTask(this), 0, 1000);
	}

	/**
	 * 输入正确验证码后进行 登录操作
	 */
	public void loginWithCode() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("comfirmstr", codeInput.getText().toString().trim());
		map.put("phone", phone.getText().toString().trim());
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_user/userauthcodelogin.htmls",
				2, map, "phonelogin",
				0, this, handler, this));
	}

	/**
	 * 手机激活后 回调函数
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is tested before requestCode. 1 from AccountActivatedActivity means
		// activation succeeded, 100 is passed on to the caller, and any other result for request 2
		// is reported as a failed verification.
		if (resultCode == 1) {
			message = "手机验证成功，账户激活，请重新登录！";
			handler.post(showMessageTask);
		} else if (resultCode == 100)// 登陆后的一种情况 已登录 更新登录
		{
			returnToCaller();
		} else if (requestCode == 2) { // 这种情况 主要 手机验证后 登录失败 才执行 未验证手机号 的激活
			message = "手机验证失败，请重新登录验证！";
			handler.post(showMessageTask);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView adds the content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏顶部的
		super.onCreate(savedInstanceState);
		// 设置内容区域布局
		setContentView(R.layout.account_login_new);
		// 初始化各个控件信息
		initViews();
		// Needs initViews to run first, because it switches the panels and uses myPhoneText and
		// the buttons found there.
		detectSimPhone();
	}

	@Override
	protected void onDestroy() {// 注销短信监听 防止内存泄漏
		this.unregisterSmsReceiver();
		super.onDestroy();
	}

	/**
	 * 触发返回键时的事件监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();// 结束当前Activity
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);// 画面切换效果
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 手机销毁activity 同是销毁timer 需要处理
		autoLoginMode = 0;
		if (autoLoginTimer != null)// 关闭自动登录定时器
		{
			autoLoginTimer.cancel();
		}
		if (smsTimer != null)// 关闭短信定时器
			smsTimer.cancel();

	}

	// 更新 toaster
	@Override
	protected void onResume() {
		toaster = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}

	/**
	 * 互联网任务处理运行中的状态
	 */
	@Override
	public void update(Observable observable, Object data) {
		// args[0] holds the request tag and args[1] the JSON reply. A null reply shows the
		// connection message and stops here.
		Object[] args = (Object[]) data;
		String method = args[0].toString();
		if (args[1] == null) {
			message = "连接错误，请检查您的网络连接";
			handler.post(showMessageTask);
			return;
		}
		// These catches cover all three tags. A missing or wrongly typed key gives the parse-error
		// message; any other exception, such as a failed cast, gives the connection-error message.
		try {
			if (method.equals("myphonelogin")) {
				JSONObject jObj = ((JSONObject) args[1]);
				// A userid above 0 means success. 0, -1 and -3 show messages, -2 opens activation,
				// and any other value shows nothing.
				int userId = jObj.getInt("userid");
				if (userId > 0) {
					GoobleService.session.setSessionId(
							jObj.getString("newid"));// 存入session id
					// A managemode above 0 is kept; 0 or below becomes 2.
					GoobleService.session.setManageMode(jObj.getInt("managemode") > 0 ? jObj
							.getInt("managemode") : 2);// 设置管理员模式
					String userSellPrdt = jObj.getString("sellproduct");// 用户销售产品
																		// 以","分割
					String userBuyPrdt = jObj.getString("buyproduct");// 用户购买产品

					// Empty product strings are skipped, so the session keeps whatever it held
					// before. "a,b" becomes {"a","b"}.
					if (userSellPrdt.length() > 0)
						GoobleService.session.setSellProducts(userSellPrdt.split(","));// 加载用户销售产品数组
					if (userBuyPrdt.length() > 0)
						GoobleService.session.setBuyProducts(userBuyPrdt.split(","));// 加载用户购买产品数组

					// 登录成功后更新用户信息
					UserInfo user = new UserInfo();
					user.setAccount(jObj.getString("username"));
					user.setHeadImg("");
					user.setName(jObj.getString("username"));
					user.setUserId(jObj.getInt("userid"));
					user.setRootId(jObj.getInt("rootuserid"));
					GoobleService.session.setUserInfo(user);

					// 登录成功后连接socket
					TaskExecutor.openTcpAsync();

					// Runs after the session is filled and the TCP connection has been requested,
					// so the caller gets code 100 only with a filled session.
					returnToCaller();

				} else if (userId == 0) {
					message = "服务器出错！";
					handler.post(showMessageTask);
				} else if (userId == -1) {
					message = "您的用户尚未启用 请联系管理员启用此账户！";
					handler.post(showMessageTask);
				} else if (userId == -3) {
					message = "获取用户失败 请重新登录";
					handler.post(showMessageTask);
				} else if (userId == -2) {
					// 前往手机验证界面 跳转至激活页面
					Intent intent = new Intent(this,
							AccountActivatedActivity.class);
					intent.putExtra("username", jObj.getString("username"));
					intent.putExtra("userphone", jObj.getString("cellphone"));
					// Request code 2 lets onActivityResult report a failed activation for this
					// launch.
					startActivityForResult(intent, 2);
					message = "激活后方可使用！";
					handler.post(showMessageTask);
				}
			}

			if (method.equals("usersendMsg")) {
				// Each isok value ends in exactly one post of showMessageTask. Values other than 1
				// to 5 and -1 fall through to the generic failure text.
				smsResult = ((JSONObject) args[1]).getInt("isok");
				if (smsResult == 1) {
					message = "发送成功！";
				} else if (smsResult == 4) {
					message = "短信发送接口发送失败！";
				} else if (smsResult == 5) {
					message = "60秒内刚发过 ！";
				} else if (smsResult == 2) {
					message = "短信发送超过5条！";
				} else if (smsResult == -1) {
					message = "请输入正确的手机号！";
				} else if (smsResult == 3) {
					message = "服务器出错 请稍后再试！";
				} else {
					message = "短信发送失败 请稍后再试！";
				}
				handler.post(showMessageTask);
			}

			// Same success and error handling as myphonelogin, plus -5 for a wrong code.
			if (method.equals("phonelogin")) {
				JSONObject jObj = ((JSONObject) args[1]);
				int userId = jObj.getInt("userid");
				if (userId > 0) {
					GoobleService.session.setSessionId(
							jObj.getString("newid"));// 存入session id
					GoobleService.session.setManageMode(jObj.getInt("managemode") > 0 ? jObj
							.getInt("managemode") : 2);// 设置管理员模式
					String userSellPrdt = jObj.getString("sellproduct");// 用户销售产品
																		// 以","分割
					String userBuyPrdt = jObj.getString("buyproduct");// 用户购买产品

					if (userSellPrdt.length() > 0)
						GoobleService.session.setSellProducts(userSellPrdt.split(","));// 加载用户销售产品数组
					if (userBuyPrdt.length() > 0)
						GoobleService.session.setBuyProducts(userBuyPrdt.split(","));// 加载用户购买产品数组

					// 登录成功后更新用户信息
					UserInfo user = new UserInfo();
					user.setAccount(jObj.getString("username"));
					user.setHeadImg("");
					user.setName(jObj.getString("username"));
					user.setUserId(userId);
					user.setRootId(jObj.getInt("rootuserid"));
					GoobleService.session.setUserInfo(user);// app session
					
					// 登录成功后连接socket
					TaskExecutor.openTcpAsync();
					returnToCaller();

				} else if (userId == 0) {

					message = "服务器出错！";
					handler.post(showMessageTask);
				} else if (userId == -1) {

					message = "您的用户尚未启用 请联系管理员启用此账户！";

					handler.post(showMessageTask);
				} else if (userId == -3) {

					message = "获取用户失败 请重新登录";

					handler.post(showMessageTask);
				} else if (userId == -5) {

					message = "验证码错误 请重新登录";

					handler.post(showMessageTask);
				} else if (userId == -2) {
					// 前往手机验证界面 跳转至激活页面
					Intent intent = new Intent(this,
							AccountActivatedActivity.class);
					intent.putExtra("username", jObj.getString("username"));
					intent.putExtra("userphone", jObj.getString("cellphone"));
					startActivityForResult(intent, 2);

					message = "激活后方可使用！";

					handler.post(showMessageTask);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();

			message = "信息解析错误！";

			handler.post(showMessageTask);
		} catch (Exception e) {
			e.printStackTrace();

			message = "连接错误！";

			handler.post(showMessageTask);
		}

	}

}
