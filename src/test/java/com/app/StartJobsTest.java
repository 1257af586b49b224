package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.al.account.logregactivity.AccountLoginActivity;
import com.al.membercenter.business.BuyCenterFragment;
import com.al.social.friendlist.SocialMainFragment;

import com.al.common.util.receiver.ImPantReceiver;
import com.al.social.entity.UserInfo;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** START-1 to START-4: launch, notifications of IM frames, the periodic alarms, the daily version check. */
public class StartJobsTest extends AppTestBase {

	private static int count(String sql) {
		Cursor c = GoobleService.session.getDatabase().query(sql, new String[0]);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	private static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** START-1: the launcher starts the service and opens the main screen; categories and regions come in. */
	@Test
	public void launchOpensMainAndPreloadsCategoriesAndRegions() throws Exception {
		MainActivity main = startApp();
		assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.main_content));
		final int sorts = backend.store.seed.getJSONArray("sorts").size();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count("select count(*) from psort") == sorts && count("select count(*) from address") > 0;
			}
		});
		// Only the top regions (parent 0) are asked for at start.
		assertEquals(0, count("select count(*) from address where parentid<>'0'"));
		// Both alarms are armed by the service.
		assertNotNull(shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}

	/** START-1: when the category download fails, the next call downloads the categories. */
	@Test
	public void categoriesAreFetchedAgainAfterAFailedDownload() throws Exception {
		startService();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count("select count(*) from address") > 0;
			}
		});
		GoobleService.session.getDatabase().execute("delete from psort", new Object[0]);
		java.lang.reflect.Field cache = com.al.common.entity.SortFactory.class.getDeclaredField("sortCache");
		cache.setAccessible(true);
		cache.set(null, null);
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		closed.close();
		com.al.common.entity.AppConfig.baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		assertTrue(com.al.common.entity.SortFactory.getinstance().getAllsort().isEmpty());
		com.al.common.entity.AppConfig.baseUrl = backend.baseUrl();
		assertEquals(backend.store.seed.getJSONArray("sorts").size(), com.al.common.entity.SortFactory.getinstance().getAllsort().size());
	}

	/** START-1: a user whose userinfo row is marked ison=1 is restored, with its identity. */
	@Test
	public void lastLoginIsRestored() {
		GoobleService service = startService();
		UserInfo user = new UserInfo();
		user.setAccount("zhengzhou01");
		user.setUserId(7);
		GoobleService.session.getDatabase().execute("insert into userinfo(account,identity,ison,json) values(?,?,?,?)",
				"zhengzhou01", "card-1", 1, com.alibaba.fastjson.JSON.toJSONString(user));
		GoobleService.session.initialize(service.getApplicationContext());
		assertEquals("zhengzhou01", GoobleService.session.getUser().getAccount());
		assertEquals("card-1", GoobleService.session.getIdentity());
	}

	private static JSONObject frame(int type, int childType, int sendId, String info) {
		JSONObject m = new JSONObject();
		m.put("type", type);
		m.put("childType", childType);
		m.put("sendId", sendId);
		m.put("sendAccount", "gongyi01");
		m.put("sendName", "巩义铝板厂");
		m.put("info", info);
		m.put("receiveAccount", "zhengzhou01");
		m.put("mesgTime", System.currentTimeMillis());
		return m;
	}

	/** START-2: a system message is stored and notified; a chat from another user is stored and notified. */
	@Test
	public void imFramesAreStoredAndNotified() {
		GoobleService service = startService();
		UserInfo me = new UserInfo();
		me.setAccount("zhengzhou01");
		me.setUserId(7);
		GoobleService.session.setUserInfo(me);

		service.update(null, frame(1, 2, 1, "您的公司资料已通过审核"));
		assertEquals(1, count("select count(*) from sysmesg where state=0"));
		Notification system = shadowOf(notifications()).getNotification(1);
		assertEquals("巩义铝板厂", system.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

		service.update(null, frame(2, 1, 9, "你好，A00铝锭还有货吗？"));
		assertEquals(1, count("select count(*) from chatmesg where other='gongyi01' and state=0"));
		Notification chat = shadowOf(notifications()).getNotification(2);
		assertEquals("你好，A00铝锭还有货吗？", chat.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(4, MainActivity.getCurrentTab());

		// My own frames echoed back are dropped.
		service.update(null, frame(2, 1, 7, "自己发的"));
		assertEquals(1, count("select count(*) from chatmesg"));
	}

	/** START-2: in night mode a chat is stored but not notified. */
	@Test
	public void nightModeSilencesChats() {
		GoobleService service = startService();
		UserInfo me = new UserInfo();
		me.setAccount("zhengzhou01");
		me.setUserId(7);
		GoobleService.session.setUserInfo(me);
		GoobleService.session.putUserSetting("night_mode", 1);
		int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
		service.update(null, frame(2, 1, 9, "晚上好"));
		GoobleService.session.putUserSetting("night_mode", 0);
		assertEquals(1, count("select count(*) from chatmesg"));
		if (hour < 8 || hour > 22) {
			assertNull(shadowOf(notifications()).getNotification(2));
		} else {
			assertNotNull(shadowOf(notifications()).getNotification(2));
		}
	}

	/** START-3: each tick restarts the service and re-arms its own alarm. */
	@Test
	public void alarmTicksRestartServiceAndRearm() {
		Context context = RuntimeEnvironment.getApplication();
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		new ImPantReceiver().onReceive(context, new Intent("com.al.IMPANT.120"));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(GoobleService.class.getName(), started.getComponent().getClassName());
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals("com.al.IMPANT.120", shadowOf(next.operation).getSavedIntent().getAction());
		assertTrue(next.triggerAtTime > android.os.SystemClock.elapsedRealtime());
	}

	/** START-4: a day after the last check, a newer version on the server brings the update prompt. */
	@Test
	public void dailyVersionCheckPromptsForNewerVersion() throws Exception {
		final MainActivity main = startApp();
		GoobleService.session.getDatabase().execute("delete from appvesion");
		String twoDaysAgo = String.valueOf(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
		GoobleService.session.getDatabase().execute("insert into appvesion(lasttime) values(?)", twoDaysAgo);
		new UpdateCheckTask(main).run();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		Cursor c = GoobleService.session.getDatabase().query("select lasttime from appvesion", new String[0]);
		c.moveToFirst();
		assertTrue(Long.parseLong(c.getString(0)) > Long.parseLong(twoDaysAgo));
		c.close();
	}

	/** zhengzhou01 signed in, with the main screen open and the service created. */
	private MainActivity signedInMain() throws Exception {
		JSONObject me = new JSONObject();
		me.put("username", "zhengzhou01");
		signIn(backend.store.insert("users", "userid", me));
		MainActivity main = startApp();
		startService();
		return main;
	}

	/** Chats from two senders arrive; the 消息 list shows both conversations. */
	private void twoChatsAreListed(final MainActivity main) throws Exception {
		startService().update(null, frame(2, 1, 9, "A00铝锭还有货吗？"));
		JSONObject second = frame(2, 1, 10, "6063铝棒什么价？");
		second.put("sendAccount", "luoyang02");
		startService().update(null, second);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				android.support.v4.app.Fragment mesg = main.getSupportFragmentManager().findFragmentByTag("mesg");
				return mesg != null && mesg.isVisible() && ((ListView) mesg.getView().findViewById(R.id.social_list)).getAdapter().getCount() == 3;
			}
		});
	}

	/** START-2: two chats arriving together each choose the 消息 tab; it shows once, with both conversations. */
	@Test
	public void twoChatsTogetherOpenTheMessageTabOnce() throws Exception {
		final MainActivity main = signedInMain();
		twoChatsAreListed(main);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof SocialMainFragment);
	}

	/** A tab that reads the user opens the login when nobody is signed in; the chosen one shows after it, and a chosen tab stays. */
	@Test
	public void signedOutTabsOpenLoginThenTheChosenTab() throws Exception {
		MainActivity main = startApp();
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.main_tab_bar);
		shadowOf(main).getNextStartedActivityForResult(); // the launcher's start of the main screen
		for (int tab : new int[] { 4, 2, 1 }) {
			bar.getChildAt(tab).performClick();
			org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
			assertEquals(AccountLoginActivity.class.getName(), login.intent.getComponent().getClassName());
			assertEquals(100, login.requestCode);
		}
		JSONObject u = new JSONObject();
		u.put("username", "buyer01");
		u.put("cellphone", "13900000009");
		u.put("state", 1);
		u.put("activated", 1);
		backend.store.insert("users", "userid", u);
		shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+8613900000009");
		final AccountLoginActivity login = (AccountLoginActivity) follow(main);
		login.findViewById(R.id.btquicklogin).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		new android.app.Instrumentation().callActivityOnResume(main);
		shadowOf(Looper.getMainLooper()).idle();
		android.support.v4.app.Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
		assertTrue(shown instanceof BuyCenterFragment);
		assertEquals("buyer01", ((TextView) shown.getView().findViewById(R.id.global_title_text)).getText().toString());
		// The tab chosen again stays as it is.
		bar.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(shown, main.getSupportFragmentManager().findFragmentById(R.id.main_content));
		assertTrue(shown.getView().isShown());
	}

	/** START-2: a chat arriving while 资讯 covers the main screen chooses 消息, which shows when the main screen comes back. */
	@Test
	public void chatBehindAnotherScreenShowsMessagesOnReturn() throws Exception {
		final MainActivity main = signedInMain();
		((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(3).performClick();
		android.app.Instrumentation covered = new android.app.Instrumentation();
		covered.callActivityOnPause(main);
		covered.callActivityOnSaveInstanceState(main, new android.os.Bundle());
		covered.callActivityOnStop(main);
		startService().update(null, frame(2, 1, 9, "A00铝锭还有货吗？"));
		shadowOf(Looper.getMainLooper()).idle();
		covered.callActivityOnRestart(main);
		covered.callActivityOnStart(main);
		covered.callActivityOnResume(main);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				android.support.v4.app.Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
				return shown instanceof SocialMainFragment && shown.isVisible();
			}
		});
	}

	/** START-2: chats arriving while 首页 is shown reach the 消息 tab opened before, which lists both when it shows. */
	@Test
	public void chatsWhileHomeIsShownAreListedWhenMessagesOpen() throws Exception {
		final MainActivity main = signedInMain();
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.main_tab_bar);
		bar.getChildAt(4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		bar.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		twoChatsAreListed(main);
	}
}
