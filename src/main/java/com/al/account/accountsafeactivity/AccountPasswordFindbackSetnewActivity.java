/*
 * Second step of password recovery: the user types a new password twice, and it is hashed and sent
 * along with the user id and name received from the code-check screen. When the reply carries a
 * positive userid, the shared GoobleService session is refreshed with ids, manage mode, product
 * lists and user info. The IM connection is then opened and the screen finishes with result 100,
 * which the previous screen passes up its own chain. Errors go through errorMessage and
 * ShowSetNewErrorTask, posted on the static handler.
 */
package com.al.account.accountsafeactivity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.app.common.util.DigestUtil;
import com.app.common.util.ToastHelper;
import com.al.im.newim.IMEngine;
import com.al.social.entity.UserInfo;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.common.entity.AppConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPasswordFindbackSetnewActivity extends BaseActivity {
	private TextView usernameView;
	private EditText passwordEdit;
	private EditText repasswordEdit;
	private Button confirmButton;
	private String username;
	private int userId;
	String errorMessage;
	private static Handler handler = new SetNewHandler();
	ToastHelper messageHelper;

	private void initViews() {
		setHeaderTitle("找回密码");
		usernameView = (TextView) findViewById(R.id.username);
		usernameView.setText(username);
		passwordEdit = (EditText) findViewById(R.id.password);
		repasswordEdit = (EditText) findViewById(R.id.repassword);
		confirmButton = (Button) findViewById(R.id.confirm);
	}

	final void submitNewPassword() {
		String newPassword = passwordEdit.getText().toString().trim();
		String repassword = repasswordEdit.getText().toString().trim();

		// Length is counted after trimming and must be 6 to 18 inclusive: "abc12" (5 characters)
		// is rejected before the two entries are compared.
		if (newPassword.length() >= 6 && newPassword.length() <= 18) {
			if (!newPassword.equals(repassword)) {
				messageHelper.show("两次密码输入不一致");
			} else {
				// DigestUtil.digest runs twice: first on the password, then on that result
				// concatenated with username.
				newPassword = DigestUtil.digest((DigestUtil
						.digest(newPassword) + username));
				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("userid", userId + "");
				paramMap.put("username", username);
				paramMap.put("password", newPassword);
				ThreadPool.execute(new HttpRequestTask(
						AppConfig.baseUrl
								+ "android_user/fbsetNewPassword.htmls",
						2, paramMap, "fbsetnewpassword", 0,
						this, handler, this));
			}
		} else {
			messageHelper.show("密码为6-18位");
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.account_password_findback_setnew);

		// After a restart the ids come from the keys written in onSaveInstanceState; on first
		// launch they come from the extras GoToSetNewTask puts, which must be present.
		if (savedInstanceState != null) {
			userId = savedInstanceState.getInt("uid");
			username = savedInstanceState.getString("uname");
		} else {
			Bundle b = this.getIntent().getExtras();
			userId = b.getInt("userid");
			username = b.getString("username");
		}

		// Runs after username is loaded because initViews writes it into usernameView.
		initViews();

		SetNewClickListener listener = new SetNewClickListener(this);
		confirmButton.setOnClickListener(listener);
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
		messageHelper = ToastHelper.getInstance(this.getApplicationContext());
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// These keys differ from the intent extra keys; onCreate reads them back when
		// savedInstanceState is non-null.
		outState.putInt("uid", userId);
		outState.putString("uname", username);
	}

	@Override
	public void update(Observable observable, Object data) {
		Object[] result = (Object[]) data;
		String funName = result[0].toString();
		if (result[1] != null) {

			// 设置新密码
			if (funName.equals("fbsetnewpassword")) {
				try {
					JSONObject resp = (JSONObject) result[1];
					int u = resp.getInt("userid");
					// Any positive userid counts as success; -1 shows an error, and other
					// non-positive values do nothing.
					if (u > 0) {
						// The session is filled from the reply; further down, a managemode of 0 or
						// less is stored as 2 (0 becomes 2, 3 stays 3).
						GoobleService.session.setNewId(resp.getString("newid"));
						// 管理模式
						GoobleService.session
								.setManageMode(resp.getInt("managemode") > 0 ? resp
										.getInt("managemode") : 2);

						// 卖家产品
						String sprs = resp.getString("sellproduct");
						// 买家产品
						String bprs = resp.getString("buyproduct");
						// 设置卖家和买家
						if (sprs.length() > 0)
							GoobleService.session
									.setSellProducts(sprs.split(","));
						// Each product list is replaced only when its string is non-empty; "a,b"
						// splits into two entries, and an empty string leaves the session's
						// current list untouched.
						if (bprs.length() > 0)
							GoobleService.session
									.setBuyProducts(bprs.split(","));
						// Reuses the session's UserInfo when one exists, otherwise creates and
						// installs one; either way it ends up with the reply's root id, user id
						// and this username.
						if (GoobleService.session.getUserInfo() == null) {
							UserInfo ui = new UserInfo();
							ui.setRootId(resp.getInt("rootuserid"));
							ui.setUserId(u);
							ui.setAccount(username);
							GoobleService.session.setUserInfo(ui);
						} else {
							GoobleService.session.getUserInfo().setRootId(
									resp.getInt("rootuserid"));
							GoobleService.session.getUserInfo().setUserId(u);
							GoobleService.session.getUserInfo().setAccount(
									username);
						}
						// 初始化推送
						IMEngine.ENGINE.openTcp();
						// Result 100 lets the code-entry screen close itself as well; finish runs
						// directly here rather than through the handler.
						setResult(100);
						this.finish();
					} else if (u == -1) {
						errorMessage = "服务器出错！ 修改失败，请重试！";
						handler.post(showErrorTask);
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

	Runnable showErrorTask = new ShowSetNewErrorTask(this);
}
