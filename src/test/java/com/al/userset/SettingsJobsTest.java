/*
 * Tests the settings hub AllSetActivity and the screens it opens. Before each test, it creates
 * only the service (no launcher or MainActivity), puts a signed-in user "setuser01" with an
 * identity into the session, stores a matching userinfo row with ison 1, and opens the hub. Each
 * test then clicks a hub view and checks the started screen, the local database through count, the
 * session, the latest toast or dialog, or the backend store. After each test, it drops the
 * HttpRequestTask observers before AppTestBase's own teardown runs.
 */
package com.al.userset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.al.account.logregactivity.AccountLoginActivity;
import com.al.common.util.http.HttpRequestTask;
import com.al.social.entity.UserInfo;
import com.app.AppTestBase;
import com.app.GoobleService;
import com.app.MainActivity;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** SET-1 to SET-8: the settings hub and the screens it opens. */
public class SettingsJobsTest extends AppTestBase {
	/**
	 * A fresh hub for each test, opened in openSettings after the session is filled.
	 */
	private AllSetActivity hub;

	@Before
	public void openSettings() {
		startService();
		UserInfo me = new UserInfo();
		me.setAccount("setuser01");
		me.setUserId(1);
		GoobleService.session.setUserInfo(me);
		GoobleService.session.setIdentity("x");
		// The row with ison 1 is what set5 expects logging out to clear, and insert or replace
		// takes the place of any row that conflicts on a unique key.
		GoobleService.session.getDbHelper().execSql("insert or replace into userinfo(account,identity,ison,json) values(?,?,?,?)",
				new Object[] { "setuser01", "x", 1, "{}" });
		hub = open(AllSetActivity.class, null);
	}

	@After
	public void forgetScreens() {
		HttpRequestTask.observer.deleteObservers();
	}

	/**
	 * Reads the first column of the first row, so it suits single-value queries. For "select state
	 * ..." it returns the stored state itself, not a row count, and an empty result would leave
	 * the cursor with no row to read.
	 */
	private int count(String sql) {
		Cursor c = GoobleService.session.getDbHelper().query(sql, new String[0]);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	private String started(Activity from, int id) {
		from.findViewById(id).performClick();
		// getNextStartedActivity takes the intent off the queue, so each call sees only what the
		// latest click started.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void set1_hubLinksAndServiceTerms() throws Exception {
		assertEquals(AboutusActivity.class.getName(), started(hub, R.id.set_about));
		assertEquals(UserFeedbackActivity.class.getName(), started(hub, R.id.set_opinion));
		// With the identity cleared, the set_stock entry goes to the login screen instead.
		GoobleService.session.setIdentity(null);
		assertEquals(AccountLoginActivity.class.getName(), started(hub, R.id.set_stock));
		hub.findViewById(R.id.set_agree).performClick();
		final ServiceTermsActivity terms = (ServiceTermsActivity) follow(hub);
		// The terms text loads after the screen opens, so this polls until it starts with the
		// expected heading.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) terms.findViewById(R.id.set_info)).getText().toString().startsWith("汇讯服务条款");
			}
		});
	}

	@Test
	public void set2_turnNewsAlertsOff() {
		// One click is expected to leave accept_news at state 0 in both the userset table and the
		// session, and one click on set_mode to leave night_mode at 1.
		hub.findViewById(R.id.set_news).performClick();
		assertEquals(0, count("select state from userset where id='accept_news'"));
		assertEquals(0, GoobleService.session.getUserSetting("accept_news"));
		hub.findViewById(R.id.set_mode).performClick();
		assertEquals(1, count("select state from userset where id='night_mode'"));
	}

	@Test
	public void set3_clearChatHistory() {
		// One stored chat for the signed-in account, so that clearing has a row to delete.
		GoobleService.session.getDbHelper().execSql("insert into chatmesg(account,other,state,sort,json) values(?,?,?,?,?)",
				new Object[] { "setuser01", "2", 0, 2, "{}" });
		hub.findViewById(R.id.set_clear_im).performClick();
		// The clear is confirmed through the dialog's negative button, and idling the main looper
		// runs the posted work before the table and toast are checked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, count("select count(*) from chatmesg"));
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void set4_findNewVersion() throws Exception {
		hub.findViewById(R.id.set_update).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				// The dialog only appears once the update check's reply arrives, so this polls for
				// a showing dialog with that exact title.
				return d != null && d.isShowing() && "发现新版本 1.1".equals(String.valueOf(shadowOf(d).getTitle()));
			}
		});
	}

	@Test
	public void set5_logOut() {
		// Logging out is expected to clear the session's user and city, leave no userinfo row with
		// ison 1, and start MainActivity.
		hub.findViewById(R.id.set_out).performClick();
		assertNull(GoobleService.session.getUser());
		assertNull(GoobleService.session.getCityName());
		assertEquals(0, count("select count(*) from userinfo where ison=1"));
		assertEquals(MainActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void set6_aboutLinksToFeedback() {
		hub.findViewById(R.id.set_about).performClick();
		AboutusActivity about = (AboutusActivity) follow(hub);
		assertTrue(((TextView) about.findViewById(R.id.usinfo)).getText().length() > 0);
		assertEquals(UserFeedbackActivity.class.getName(), started(about, R.id.linkus));
	}

	@Test
	public void set7_sendFeedback() throws Exception {
		hub.findViewById(R.id.set_opinion).performClick();
		final UserFeedbackActivity a = (UserFeedbackActivity) follow(hub);
		a.findViewById(R.id.feedback_sub).performClick();
		// An empty submit only shows this toast and sends nothing, and the second submit, with
		// text, finishes the screen once it is done.
		assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.feedback_info)).setText("报价页面希望能按价格排序");
		a.findViewById(R.id.feedback_sub).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		});
		// The backend store must hold a feedback record with the submitted text.
		assertEquals("报价页面希望能按价格排序", backend.store.find("feedbacks", "info", "报价页面希望能按价格排序").getString("info"));
	}

	@Test
	public void set8_assistSettingsClearImagesAndMyChats() {
		com.al.common.util.image.DiskImageCache images = new com.al.common.util.image.DiskImageCache();
		// A 4x4 bitmap is cached under the path, so the image clear at list position 1 has an
		// entry to remove.
		images.put(android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888), "/upload/logo.png");
		assertTrue(images.get("/upload/logo.png") != null);
		GoobleService.session.getDbHelper().execSql("insert into chatmesg(account,other,state,sort,json) values(?,?,?,?,?)",
				new Object[] { "setuser01", "2", 0, 2, "{}" });
		GoobleService.session.getDbHelper().execSql("insert into chatmesg(account,other,state,sort,json) values(?,?,?,?,?)",
				new Object[] { "other01", "2", 0, 2, "{}" });
		hub.findViewById(R.id.set_service).performClick();
		AssistSetActivity assist = (AssistSetActivity) follow(hub);
		ListView list = (ListView) assist.findViewById(R.id.set_list);
		list.performItemClick(null, 1, 1);
		assertNull(images.get("/upload/logo.png"));
		list.performItemClick(null, 2, 2);
		// Position 2 clears only the session account's chats, so other01's row stays and its count
		// is 1.
		assertEquals(0, count("select count(*) from chatmesg where account='setuser01'"));
		assertEquals(1, count("select count(*) from chatmesg where account='other01'"));
	}

	/** SET-8 signed out: 清空聊天记录 has no account's chats to clear, and says it is done. */
	@Test
	public void set8_signedOutClearMyChats() {
		GoobleService.session.setUserInfo(null);
		hub.findViewById(R.id.set_service).performClick();
		ListView list = (ListView) follow(hub).findViewById(R.id.set_list);
		list.performItemClick(null, 2, 2);
		// Signed out, this toast is expected to end in a full-width "！", unlike the hub's "操作成功"
		// in set3.
		assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
	}
}
