/*
 * Drives password recovery through the real screens against backend.store. Each test seeds a fresh
 * user, then verifyPhone walks from the login screen through phone verification to the
 * new-password screen. The tests differ only in what they type on that last screen. Afterwards
 * they check the stored password and the session.
 */
package com.al.account.accountsafeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.al.account.logregactivity.AccountLoginActivity;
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
import org.robolectric.shadows.ShadowToast;

/** ACC-6 and ACC-7: find back a password by SMS code and set a new one. */
public class FindbackJobTest extends AppTestBase {
	/**
	 * Static, so it grows across test instances and each user gets a distinct name and phone: the
	 * first gets lostpw11 and 13700000011.
	 */
	private static int n;
	private JSONObject user;

	@Before
	public void addUser() {
		startService();
		GoobleService.session.setUserInfo(null);
		user = new JSONObject();
		n++;
		user.put("username", "lostpw" + (10 + n));
		user.put("cellphone", "137000000" + (10 + n));
		// The form a changed password is expected to take: digest of (digest of the plain text +
		// username).
		user.put("password", DigestUtil.digest(DigestUtil.digest("oldpass") + user.getString("username")));
		user.put("state", 1);
		user.put("activated", 1);
		// The later checks read userid and password from this object itself, not from a fresh
		// lookup.
		user.put("rootuserid", backend.store.insert("users", "userid", user));
	}

	@After
	public void forgetScreens() {
		// Detaches this test's screens from HttpRequestTask's observer so they do not react to
		// replies in the next test.
		HttpRequestTask.observer.deleteObservers();
	}

	private static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Opens login, follows the find-password link, requests a code for the user's phone, types the
	 * code the backend stored, and returns the new-password screen it starts.
	 */
	private AccountPasswordFindbackSetnewActivity verifyPhone() throws Exception {
		AccountLoginActivity start = open(AccountLoginActivity.class, null);
		start.findViewById(R.id.findpassword).performClick();
		final AccountPasswordFindbackRandomstringActivity a = (AccountPasswordFindbackRandomstringActivity) follow(start);
		final String phone = user.getString("cellphone");
		type(a, R.id.phonenum, phone);
		a.findViewById(R.id.resend).performClick();
		// The resend reply sets a.userId. Waiting for it to match ensures the code is in the store
		// before it is read.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.userId == user.getIntValue("userid");
			}
		});
		// Codes are keyed by purpose and phone, here findback:<phone>.
		type(a, R.id.randomstr, backend.store.find("smscodes", "key", "findback:" + phone).getString("code"));
		a.findViewById(R.id.confirm).performClick();
		// A correct code shows only as the next screen being started.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(a).peekNextStartedActivity() != null;
			}
		});
		return (AccountPasswordFindbackSetnewActivity) follow(a);
	}

	@Test
	public void acc6_7_findBackAndSetNewPassword() throws Exception {
		final AccountPasswordFindbackSetnewActivity a = verifyPhone();
		type(a, R.id.password, "newpass");
		type(a, R.id.repassword, "newpass");
		a.findViewById(R.id.confirm).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Finishing with result code 100 marks a successful reset.
				return a.isFinishing() && shadowOf(a).getResultCode() == 100;
			}
		});
		// The new password is stored in the same double-digest form, and the session now holds
		// this user.
		assertEquals(DigestUtil.digest(DigestUtil.digest("newpass") + user.getString("username")), user.getString("password"));
		assertEquals(user.getString("username"), GoobleService.session.getUser().getAccount());
	}

	@Test
	public void newPasswordMustBeTypedTwiceAlike() throws Exception {
		// Kept to prove that neither rejected attempt writes anything.
		String stored = user.getString("password");
		AccountPasswordFindbackSetnewActivity a = verifyPhone();
		type(a, R.id.password, "newpass");
		type(a, R.id.repassword, "newpasx");
		a.findViewById(R.id.confirm).performClick();
		// Checked without waitFor: the mismatch is reported as soon as confirm is clicked.
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		type(a, R.id.password, "short");
		type(a, R.id.repassword, "short");
		a.findViewById(R.id.confirm).performClick();
		// "short" has 5 characters, below the 6-18 range the message names.
		assertEquals("密码为6-18位", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// Both refusals left the screen open and the stored password unchanged.
		assertEquals(stored, user.getString("password"));
	}
}
