/*
 * Runs a username/password login as a chain of three HTTP requests, and all their replies arrive
 * in update keyed by the request name in the first element of the result array. login checks the
 * typed fields and sends "getrealusername". A good reply calls requestRandomStr ("getrandomstr"),
 * and that reply calls requestLogin ("login"). The fields usernameInput, passwordInput,
 * realUsername, randomId and randomStr carry state between the steps, so each request relies on
 * the earlier replies having set them. On success the session is filled, TaskExecutor.openTcpAsync
 * is called and the activity finishes with result code 100.
 */
package com.al.account.logregactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.DigestUtil;
import com.app.common.util.ToastHelper;
import com.app.common.util.ValidateUtil;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.im.TaskExecutor;
import com.al.social.entity.UserInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;

public class CommonLoginActivity extends BaseActivity {

	/**
	 * Message text written just before every post of showToastTask.
	 */
	String toastMessage;
	ToastHelper contextHelper;
	EditText passwordEdit;
	Spinner accountSpinner;
	/**
	 * Raw list of maps with "username" and "password" keys, rebuilt from scratch on each
	 * loadSavedAccounts call.
	 */
	List accountList;

	private Button loginButton;
	private ImageView moreButton;
	private EditText usernameEdit;
	private ImageView showOrHideButton;
	private String usernameInput;
	private String passwordInput;
	private int randomId;
	private String randomStr;
	private String encryptedPassword;
	private String realUsername;
	/**
	 * login sets this to true, either length check may clear it, and login reads it after each
	 * check so it stops at the first failure.
	 */
	private boolean inputValid;
	/**
	 * Static, so every instance of this activity posts to the same handler.
	 */
	private static Handler uiHandler = new PassiveMessageHandler();
	View.OnClickListener clickListener = new CommonLoginRetryListener(this);
	View.OnClickListener navigationListener = new CommonLoginNavigationListener(this);
	Runnable loadAccountsTask = new CommonLoginSetupRunnable(this);
	Runnable showToastTask = new CommonLoginPostRunnable(this);

	/**
	 * The allowed range is 6 to 20 characters inclusive: "abc12" (5) fails and "abc123" (6)
	 * passes. It returns nothing, so the caller must read inputValid afterwards.
	 */
	private void checkUsernameLength(String username) {
		if (username.length() < 6 || username.length() > 20) {
			toastMessage = "用户名长度为6-20位！";
			uiHandler.post(showToastTask);
			inputValid = false;
		}
	}

	/**
	 * The allowed range is 6 to 18 characters inclusive: 5 or 19 characters fail.
	 */
	private void checkPasswordLength(String password) {
		if (password.length() < 6 || password.length() > 18) {
			toastMessage = "密码长度为6-18位！";
			uiHandler.post(showToastTask);
			inputValid = false;
		}
	}

	@SuppressLint("ResourceAsColor")
	private void initViews() {
		setTitleText("账号/密码登录");
		accountSpinner = (Spinner) findViewById(R.id.more);
		moreButton = (ImageView) findViewById(R.id.morebtn);
		showOrHideButton = (ImageView) findViewById(R.id.showorhide);
		// Starting tag for the show/hide button, set before its listener is attached.
		showOrHideButton.setTag("0");
		usernameEdit = (EditText) findViewById(R.id.username);
		passwordEdit = (EditText) findViewById(R.id.password);
		loginButton = (Button) findViewById(R.id.login);
		((TextView) findViewById(R.id.findpassword))
				.setOnClickListener(navigationListener);
		((TextView) findViewById(R.id.quicklogin))
				.setOnClickListener(navigationListener);
		((TextView) findViewById(R.id.register))
				.setOnClickListener(navigationListener);
		// The username field and the more button share one listener instance.
		usernameEdit.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);
		passwordEdit.setOnFocusChangeListener(new FocusRefreshListener(this));
		showOrHideButton.setOnClickListener(new PasswordVisibilityListener(this));
	}

	/**
	 * Besides emptying the password, this detaches and disables the more button, and no method
	 * here attaches a listener to it again.
	 */
	final void clearPassword() {
		passwordEdit.setText("");
		moreButton.setOnClickListener(null);
		moreButton.setClickable(false);
	}

	/**
	 * Each step runs only if the previous check passed. The loading indicator and the network
	 * request start only after all three checks succeed, and the rest of the login continues in
	 * update.
	 */
	final void login() {
		inputValid = true;
		usernameInput = usernameEdit.getText().toString().trim();
		passwordInput = passwordEdit.getText().toString().trim();
		checkUsernameLength(usernameInput);
		if (inputValid) {
			checkPasswordLength(passwordInput);
			if (inputValid) {
				// An all-digit name must be a valid mobile number
				if (ValidateUtil.matchesRegex(usernameInput, "^[0-9]*$")
						&& !ValidateUtil.matchesRegex(usernameInput,
								"^1\\d{10}$")) {
					// Example: "12345678" is all digits but is not a 1 followed by ten digits, so
					// it stops here. "13800000000" passes, and any name containing a letter skips
					// this rule.
					toastMessage = "手机号输入不正确！";
					uiHandler.post(showToastTask);
				} else {
					// The typed name goes out under "phone" whether it is a phone number or an
					// account name, and the reply's "realname" holds the account name used from
					// then on.
					Map map = new HashMap();
					map.put("phone", usernameInput);
					showLoading();
					ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
							+ "android_user/usergetRealUsername.htmls", 2, map,
							"getrealusername", 0));
				}
			}
		}

	}

	/**
	 * Copies the caller's "flag" extra (-1 if absent) and returns code 100. onActivityResult also
	 * routes a child's code 100 here, so success passes back up the chain.
	 */
	private void returnResult() {

		Intent resultIntent = new Intent(this, getIntent().getClass());
		resultIntent.putExtra("flag",
				getIntent().getIntExtra("flag", -1));
		setResult(100, resultIntent);
		finish();
	}

	public void fillUsername(String username, String phone) {
		usernameEdit.setText(username);
	}

	/**
	 * Runs on the main thread from onCreate. Each row's "json" column is parsed and only its
	 * "account" and "password" values are kept.
	 */
	public void loadSavedAccounts() {
		accountList = new ArrayList();
		Cursor c = GoobleService.session
				.getDbHelper()
				.rawQuery("select json from userinfo ", null);
		JSONObject obj;
		if (c.getCount() > 0) {
			while (c.moveToNext()) {
				obj = JSON.parseObject(c.getString(0));
				Map hashMap = new HashMap();
				hashMap.put("username", obj.getString("account"));
				hashMap.put("password", obj.getString("password"));
				accountList.add(hashMap);
			}
		}
		c.close();
		// Reversed, so the last row the query returned comes first.
		Collections.reverse(accountList);
		// The list is complete before loadAccountsTask is queued.
		uiHandler.post(loadAccountsTask);
		if (accountList.size() > 0) {

		}

	}

	/**
	 * Takes no parameters, and the reply reaches update as "getrandomstr".
	 */
	public void requestRandomStr() {
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_user/usergetRandomStr.htmls", 1, null,
				"getrandomstr", 0));
	}

	/**
	 * Needs passwordInput, realUsername and randomStr already set, which holds when it is called
	 * from the "getrandomstr" branch of update.
	 */
	public void requestLogin() {
		// Password digest salted with the account name, then with the server's random string
		encryptedPassword = DigestUtil.digest(
				DigestUtil.digest(passwordInput) + realUsername);
		// Example: for account "alice" and random string R, the value sent is
		// digest(digest(digest(pw) + "alice") + R). randomId is sent alongside under "randomid".
		encryptedPassword = DigestUtil.digest(encryptedPassword + randomStr);
		Map map = new HashMap();
		map.put("randomid", randomId + "");
		map.put("username", realUsername);
		map.put("password", encryptedPassword);
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_user/userlogin.htmls", 2, map, "login", 0));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is tested before requestCode, so a code 1 from any child shows the
		// activation-success message. The failure message appears only for request 2, the
		// activation screen started in update.
		if (resultCode == 1) {
			toastMessage = "手机验证成功，账户激活，请重新登录！";
			uiHandler.post(showToastTask);
		} else if (resultCode == 100) {
			returnResult();
		} else if (requestCode == 2) {
			toastMessage = "手机验证失败，请重新登录验证！";
			uiHandler.post(showToastTask);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_login);
		initViews();
		loadSavedAccounts();
		// This local shadows the clickListener field, so the login button gets its own
		// LoginClickListener while the field's listener stays on the username field and the more
		// button.
		View.OnClickListener clickListener = new LoginClickListener(this);
		loginButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Consumes the back key and finishes with a slide-out animation.
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Fetched again on every resume, before super.onResume.
		contextHelper = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}

	@Override
	public void update(Observable observable, Object data) {
		// The result array is {request name, org.json reply or null}, and a null reply means the
		// connection failed. The branches are separate ifs, but a given name matches only one of
		// them.
		Object[] result = (Object[]) data;
		String dataName = result[0].toString();
		if (result[1] != null) {
			try {
				// Sets up the session the same way as the "login" branch. The account name and id
				// come from the reply instead of realUsername, and the status is read from "isok".
				if (dataName.equals("regautologin")) {
					org.json.JSONObject dat = (org.json.JSONObject) result[1];
					int isOk = dat.getInt("isok");
					if (isOk > 0) {
						GoobleService.session.setNewId(dat.getString("newid"));
						GoobleService.session
								.setManageMode(dat.getInt("managemode") > 0 ? dat
										.getInt("managemode") : 2);
						String pros = dat.getString("sellproduct");
						String buypro = dat.getString("buyproduct");
						// An empty string leaves the session's product list untouched, while "a,b"
						// becomes two entries.
						if (pros.length() > 0) {
							String[] productArr = pros.split(",");
							GoobleService.session.setSellProducts(productArr);
						}
						if (buypro.length() > 0) {
							String[] productArr = buypro.split(",");
							GoobleService.session.setBuyProducts(productArr);
						}
						UserInfo info = new UserInfo();
						info.setAccount(dat.getString("username"));
						info.setHeadImg("");
						info.setName(dat.getString("username"));
						info.setUserId(dat.getInt("userid"));
						info.setRootId(dat.getInt("rootuserid"));
						GoobleService.session.setUserInfo(info);
						TaskExecutor.openTcpAsync();
						returnResult();
					} else if (isOk == 0) {
						toastMessage = "服务器出错！";
						uiHandler.post(showToastTask);
					} else if (isOk == -1) {
						toastMessage = "手机号有误！";
						uiHandler.post(showToastTask);
					} else if (isOk == -3) {
						toastMessage = "您的用户尚未启用 请联系管理员启用此账户！";
						uiHandler.post(showToastTask);
					} else if (isOk == -2) {
						Intent intent = new Intent(this,
								AccountActivatedActivity.class);
						intent.putExtra("username", usernameInput);
						intent.putExtra("userphone", dat.getString("cellphone"));
						startActivityForResult(intent, 2);
						toastMessage = "激活后方可使用！";
						uiHandler.post(showToastTask);
					}
				}

				// A randomid of 0 or less shows the retry message and stops the chain.
				if (dataName.equals("getrandomstr")) {
					org.json.JSONObject dat = (org.json.JSONObject) result[1];
					randomId = dat.getInt("randomid");
					randomStr = dat.getString("randomstr");
					if (randomId > 0) {
						requestLogin();
					} else {
						toastMessage = "登录失败,请重试！";
						uiHandler.post(showToastTask);
					}
				}

				if (dataName.equals("login")) {
					org.json.JSONObject dat = (org.json.JSONObject) result[1];
					int userId = dat.getInt("userid");
					// A userid above zero means success, and 0 to -4 map to the server-error,
					// empty-field, wrong-credentials, disabled and needs-activation messages.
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
						UserInfo info = new UserInfo();
						info.setAccount(realUsername);
						info.setHeadImg("");
						info.setName(realUsername);
						info.setUserId(userId);
						info.setRootId(dat.getInt("rootuserid"));
						GoobleService.session.setUserInfo(info);
						TaskExecutor.openTcpAsync();
						returnResult();
					} else if (userId == 0) {
						toastMessage = "服务器出错！";
						uiHandler.post(showToastTask);
					} else if (userId == -1) {
						toastMessage = "用户名或密码不能为空！";
						uiHandler.post(showToastTask);
					} else if (userId == -2) {
						toastMessage = "登陆失败，用户名或密码错误！";
						uiHandler.post(showToastTask);
					} else if (userId == -3) {
						toastMessage = "您的用户尚未启用 请联系管理员启用此账户！";
						uiHandler.post(showToastTask);
					} else if (userId == -4) {
						Intent intent = new Intent(this,
								AccountActivatedActivity.class);
						// Request code 2 makes the activation screen's result come back to
						// onActivityResult.
						intent.putExtra("username", usernameInput);
						intent.putExtra("userphone", dat.getString("cellphone"));
						startActivityForResult(intent, 2);
						toastMessage = "激活后方可使用！";
						uiHandler.post(showToastTask);
					}
				}
				// Only isok 1 with a non-empty "realname" continues. That value replaces
				// usernameInput before the random string is requested. A missing "realname" key
				// makes org.json throw, which shows the parse-error message.
				if (dataName.equals("getrealusername")) {
					org.json.JSONObject dat = (org.json.JSONObject) result[1];
					int isOk = dat.getInt("isok");
					if (isOk == 0) {
						toastMessage = "登录失败，用户名或手机号不能为空！";
						uiHandler.post(showToastTask);
					} else if (isOk == -1) {
						toastMessage = "服务器出错！";
						uiHandler.post(showToastTask);
					} else if (isOk == 1) {
						if (dat.getString("realname") != null
								&& dat.getString("realname").length() > 0) {
							realUsername = dat.getString("realname");
							usernameInput=realUsername;
							requestRandomStr();
						} else {
							toastMessage = "登录失败，用户名或手机号错误！";
							uiHandler.post(showToastTask);

						}
					}
				}
			} catch (JSONException jsone) {
				// A JSONException means the reply lacked an expected field, and any other
				// exception falls through to the generic connection message.
				jsone.printStackTrace();
				toastMessage = "信息解析错误！";
				uiHandler.post(showToastTask);
			} catch (Exception e) {
				e.printStackTrace();
				toastMessage = "连接错误！";
				uiHandler.post(showToastTask);
			}
		} else {
			toastMessage = "连接错误，请检查您的网络连接";
			uiHandler.post(showToastTask);
		}
	}
}
