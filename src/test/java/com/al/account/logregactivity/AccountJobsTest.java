/*
 * Exercises each way into an account through the real screens: log-in by SMS code, SIM number or
 * password, registration, and activation of an inactive account. It also covers the validation
 * messages of the log-in and registration forms. Each test seeds users directly into backend.store
 * and drives views by typing and clicking. It then waits on a toast or on a finishing screen with
 * a result code, and checks the session and the store. addUser, smsCode and type are static and
 * package-visible.
 */
package com.al.account.logregactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.al.common.util.http.HttpRequestTask;
import com.alibaba.fastjson.JSONObject;
import com.app.AppTestBase;
import com.app.GoobleService;
import com.app.R;
import com.app.common.util.DigestUtil;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** ACC-1 to ACC-5: log-in by SMS code, SIM number and password, registration and activation. */
public class AccountJobsTest extends AppTestBase {

	/**
	 * Clears both user info and identity so no log-in carries over from an earlier test.
	 */
	@Before
	public void startSession() {
		startService();
		GoobleService.session.setUserInfo(null);
		GoobleService.session.setIdentity(null);
	}

	/** Screens of earlier tests stay alive: keep them from taking this test's replies. */
	@After
	public void forgetScreens() {
		HttpRequestTask.observer.deleteObservers();
	}

	/** A user of the stand-in, its password kept as the app's registration sends it. */
	static JSONObject addUser(String name, String phone, String password, int activated) {
		JSONObject u = new JSONObject();
		u.put("username", name);
		u.put("cellphone", phone);
		u.put("password", DigestUtil.digest(DigestUtil.digest(password) + name));
		u.put("state", 1);
		u.put("activated", activated);
		// The store's generated key becomes rootuserid. assertLoggedIn later reads userid from
		// this same object.
		u.put("rootuserid", backend.store.insert("users", "userid", u));
		return u;
	}

	/**
	 * Looks up the code stored under "purpose:phone", for example login:13900000001. If none is
	 * stored, find gives null and getString throws NullPointerException.
	 */
	static String smsCode(String purpose, String phone) {
		return backend.store.find("smscodes", "key", purpose + ":" + phone).getString("code");
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * A waitFor condition: the screen is finishing and has set this result code. Log-in and
	 * registration use 100; activation uses 1.
	 */
	private Callable<Boolean> finishedWith(final Activity a, final int result) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing() && shadowOf(a).getResultCode() == result;
			}
		};
	}

	/**
	 * A waitFor condition on the text of the most recent toast only.
	 */
	private Callable<Boolean> toasted(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	/**
	 * Checks the session user's account and id against u, and that the session identity maps back
	 * to the same stored user.
	 */
	private void assertLoggedIn(JSONObject u) {
		assertEquals(u.getString("username"), GoobleService.session.getUser().getAccount());
		assertEquals(u.getIntValue("userid"), GoobleService.session.getUser().getUserId());
		assertEquals(u.getIntValue("userid"), backend.store.userByIdentity(GoobleService.session.getIdentity()).getIntValue("userid"));
	}

	@Test
	public void acc1_logInWithPhoneAndSmsCode() throws Exception {
		JSONObject u = addUser("smsuser01", "13900000001", "secret1", 1);
		AccountLoginActivity a = open(AccountLoginActivity.class, null);
		type(a, R.id.phone, "13900000001");
		a.findViewById(R.id.sendmsg).performClick();
		waitFor(toasted("发送成功！"));
		// Typed only after the success toast, once the code is in the store.
		type(a, R.id.randomstr, smsCode("login", "13900000001"));
		a.findViewById(R.id.login).performClick();
		waitFor(finishedWith(a, 100));
		assertLoggedIn(u);
	}

	@Test
	public void acc2_logInWithSimNumber() throws Exception {
		JSONObject u = addUser("simuser01", "13900000002", "secret1", 1);
		// The SIM number carries a +86 prefix while the user is stored with the bare 11-digit
		// number, and log-in must still find the user.
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setLine1Number("+8613900000002");
		AccountLoginActivity a = open(AccountLoginActivity.class, null);
		a.findViewById(R.id.btquicklogin).performClick();
		waitFor(finishedWith(a, 100));
		assertLoggedIn(u);
	}

	@Test
	public void acc3_logInWithNameAndPassword() throws Exception {
		JSONObject u = addUser("pwuser01", "13900000003", "secret1", 1);
		AccountLoginActivity start = open(AccountLoginActivity.class, null);
		// Password log-in is on a second screen; follow returns the activity that the click
		// started.
		start.findViewById(R.id.usernamelogin).performClick();
		CommonLoginActivity a = (CommonLoginActivity) follow(start);
		// The phone number is accepted in the username field.
		type(a, R.id.username, "13900000003");
		type(a, R.id.password, "secret1");
		a.findViewById(R.id.login).performClick();
		waitFor(finishedWith(a, 100));
		assertLoggedIn(u);
	}

	@Test
	public void acc4_register() throws Exception {
		AccountLoginActivity start = open(AccountLoginActivity.class, null);
		start.findViewById(R.id.register).performClick();
		RegisterActivity a = (RegisterActivity) follow(start);
		type(a, R.id.phonenum, "13900000004");
		a.findViewById(R.id.resend).performClick();
		waitFor(toasted("发送成功"));
		type(a, R.id.randomstr, smsCode("reg", "13900000004"));
		type(a, R.id.username, "newuser04");
		type(a, R.id.password, "secret4");
		a.findViewById(R.id.confirm).performClick();
		waitFor(finishedWith(a, 100));
		// Registration stored the user with the phone typed on the form.
		JSONObject u = backend.store.find("users", "username", "newuser04");
		assertEquals("13900000004", u.getString("cellphone"));
		assertLoggedIn(u);
		// The password registration stored is the one a password log-in checks.
		GoobleService.session.setUserInfo(null);
		// Opened with the session just cleared, so success here can only come from the stored
		// password.
		CommonLoginActivity login = open(CommonLoginActivity.class, null);
		type(login, R.id.username, "newuser04");
		type(login, R.id.password, "secret4");
		login.findViewById(R.id.login).performClick();
		waitFor(finishedWith(login, 100));
	}

	@Test
	public void acc5_activateOnLogIn() throws Exception {
		// activated 0 makes the password log-in stop at the activation step.
		JSONObject u = addUser("inactive05", "13900000005", "secret1", 0);
		CommonLoginActivity login = open(CommonLoginActivity.class, null);
		type(login, R.id.username, "inactive05");
		type(login, R.id.password, "secret1");
		login.findViewById(R.id.login).performClick();
		waitFor(toasted("激活后方可使用！"));
		// After that toast, the log-in screen has started the activation screen.
		AccountActivatedActivity a = (AccountActivatedActivity) follow(login);
		a.findViewById(R.id.resend).performClick();
		// There is no toast to wait on, so it waits until the activation code appears in the
		// store.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return backend.store.find("smscodes", "key", "activate:13900000005") != null;
			}
		});
		type(a, R.id.randomstr, smsCode("activate", "13900000005"));
		a.findViewById(R.id.confirm).performClick();
		// Activation finishes with result code 1, not the 100 of the log-in screens.
		waitFor(finishedWith(a, 1));
		// The inserted user now reads activated 1.
		assertEquals(1, u.getIntValue("activated"));
	}

	@Test
	public void logInRefusesBadInput() throws Exception {
		addUser("checker06", "13900000006", "secret1", 1);
		CommonLoginActivity a = open(CommonLoginActivity.class, null);
		// "abc" is 3 characters, below the 6-20 username range.
		type(a, R.id.username, "abc");
		type(a, R.id.password, "secret1");
		a.findViewById(R.id.login).performClick();
		waitFor(toasted("用户名长度为6-20位！"));
		type(a, R.id.username, "checker06");
		// "12345" is 5 characters, below the 6-18 password range.
		type(a, R.id.password, "12345");
		a.findViewById(R.id.login).performClick();
		waitFor(toasted("密码长度为6-18位！"));
		// An all-digit username is checked as a phone number. 12345678 has only 8 digits, so it
		// gets the phone-number message.
		type(a, R.id.username, "12345678");
		type(a, R.id.password, "secret1");
		a.findViewById(R.id.login).performClick();
		waitFor(toasted("手机号输入不正确！"));
		type(a, R.id.username, "checker06");
		// Well-formed input with the wrong password fails only at the backend.
		type(a, R.id.password, "secret2");
		a.findViewById(R.id.login).performClick();
		waitFor(toasted("登陆失败，用户名或密码错误！"));
		// None of the four attempts logged in or closed the screen.
		assertTrue(!a.isFinishing() && GoobleService.session.getUser() == null);

		AccountLoginActivity sms = open(AccountLoginActivity.class, null);
		// Ten digits, one short of a phone number. It is refused before sending, so the toast is
		// checked at once.
		type(sms, R.id.phone, "1390000006");
		sms.findViewById(R.id.sendmsg).performClick();
		assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
		type(sms, R.id.phone, "13900000006");
		sms.findViewById(R.id.sendmsg).performClick();
		waitFor(toasted("发送成功！"));
		// Five digits fail the 6-digit length check with no request.
		type(sms, R.id.randomstr, "12345");
		sms.findViewById(R.id.login).performClick();
		assertEquals("验证码为6位！", ShadowToast.getTextOfLatestToast());
		String code = smsCode("login", "13900000006");
		// A six-digit code that differs from the real one: 000001 if the real code is 000000,
		// otherwise 000000.
		type(sms, R.id.randomstr, code.equals("000000") ? "000001" : "000000");
		sms.findViewById(R.id.login).performClick();
		waitFor(toasted("验证码错误 请重新登录"));
		assertTrue(!sms.isFinishing() && GoobleService.session.getUser() == null);
	}

	@Test
	public void registerRefusesBadInput() throws Exception {
		RegisterActivity a = open(RegisterActivity.class, null);
		// Every field is filled, so each click fails on just the rule under test.
		type(a, R.id.phonenum, "13900000007");
		type(a, R.id.randomstr, "123456");
		// A username of digits only is refused.
		type(a, R.id.username, "12345678");
		type(a, R.id.password, "secret7");
		a.findViewById(R.id.confirm).performClick();
		waitFor(toasted("用户名不能全部为数字！"));
		type(a, R.id.username, "reguser07");
		// 3 characters, under the 6-18 password range.
		type(a, R.id.password, "123");
		a.findViewById(R.id.confirm).performClick();
		waitFor(toasted("密码为6-18位"));
		a.findViewById(R.id.resend).performClick();
		waitFor(toasted("发送成功"));
		String code = smsCode("reg", "13900000007");
		// A wrong but well-formed code, chosen as in the log-in test.
		type(a, R.id.randomstr, code.equals("000000") ? "000001" : "000000");
		type(a, R.id.password, "secret7");
		a.findViewById(R.id.confirm).performClick();
		waitFor(toasted("验证码验证失败"));
		// After the three refusals, no user exists for this phone.
		assertTrue(backend.store.find("users", "cellphone", "13900000007") == null);
	}
}
