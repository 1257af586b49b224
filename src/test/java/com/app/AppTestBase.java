package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.al.common.entity.AppConfig;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import im.ImServer;

/**
 * Starts the backend and IM stand-ins on free loopback ports for each test, points the app at them, and starts the app as the system
 * would: GoobleService, then the launcher MainLoadActivity, whose task opens MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static BackendServer backend;
	protected static ImServer im;

	/** Fresh stand-ins for each test, so that one test's data doesn't show in another's lists. */
	@Before
	public void startStandIns() throws Exception {
		backend = BackendServer.start(0);
		String host = "http://127.0.0.1:" + backend.port();
		System.setProperty("app.baseUrl", backend.baseUrl());
		System.setProperty("app.filesHost", backend.baseUrl());
		System.setProperty("app.shopDownloadHost", "127.0.0.1:" + backend.port());
		for (String name : new String[] { "app", "catalog", "download", "images", "mall", "portal", "sample", "shop",
				"tradehub" }) {
			System.setProperty("app." + name + "Host", host);
		}
		System.setProperty("app.imHost", "127.0.0.1");
		im = new ImServer(backend.store);
		im.start(0);
		System.setProperty("app.imTcpPort", String.valueOf(im.port()));
		AppConfig.baseUrl = backend.baseUrl();
		// As on a device, starting a screen that the manifest doesn't declare throws.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		deviceApps();
		// The main screen's statics outlive a test's app: start each test on the home tab.
		java.lang.reflect.Field tab = MainActivity.class.getDeclaredField("currentTab");
		tab.setAccessible(true);
		tab.setInt(null, 0);
		java.lang.reflect.Field main = MainActivity.class.getDeclaredField("instance");
		main.setAccessible(true);
		main.set(null, null);
	}

	/**
	 * Each test is a fresh run of the app, but the app's statics outlive it in this JVM: drop the screens still
	 * registered for replies, the IM link, and the thread pools with whatever an earlier test left running.
	 */
	@After
	public void endRun() throws Exception {
		com.al.common.util.http.HttpRequestTask.observer.deleteObservers();
		com.al.im.newim.IMEngine.ENGINE.closeTcp();
		GoobleService.cancelChatNotification();
		GoobleService.session.setUserInfo(null);
		GoobleService.session.setActive(true);
		// Services and screens of this run stay registered for IM frames (onDestroy never comes): drop them.
		com.al.im.newim.IMEngine.ENGINE.getListen().deleteObservers();
		java.lang.reflect.Field observers = com.al.social.observer.Observable2.class.getDeclaredField("observers");
		observers.setAccessible(true);
		((java.util.List) observers.get(GoobleService.messageNotifier)).clear();
		dropPool(com.al.common.util.http.ThreadPool.class, "executor");
		dropPool(com.app.common.util.ExecutorHolder.class, "executor");
		dropPool(com.al.im.TaskExecutor.class, "executor");
		dropPool(com.al.index.IndexFragment.class, "scheduler");
		// The screens' countdown timers tick on and would post to the next test's screens.
		for (Class<?> screen : new Class<?>[] { com.al.account.accountsafeactivity.AccountPasswordFindbackRandomstringActivity.class,
				com.al.account.logregactivity.RegisterActivity.class, com.al.account.logregactivity.AccountLoginActivity.class,
				com.al.account.logregactivity.AccountActivatedActivity.class, com.al.membercenter.activity.UpdateCellPhoneActivity.class }) {
			for (java.lang.reflect.Field field : screen.getDeclaredFields()) {
				if (field.getType() == java.util.Timer.class && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					if (field.get(null) != null) {
						((java.util.Timer) field.get(null)).cancel();
					}
				}
			}
		}
		im.stop();
		backend.stop();
	}

	/** The apps a device has for the app's implicit intents: camera, gallery, dialer, messages, viewer, contacts, chooser. */
	private static void deviceApps() throws Exception {
		String[][] apps = { { android.provider.MediaStore.ACTION_IMAGE_CAPTURE, null, null }, { Intent.ACTION_PICK, null, "image/*" },
				{ Intent.ACTION_PICK, "content", null }, { Intent.ACTION_GET_CONTENT, null, "*/*" }, { Intent.ACTION_DIAL, "tel", null },
				{ Intent.ACTION_SENDTO, "smsto", null }, { Intent.ACTION_VIEW, "file", "*/*" }, { Intent.ACTION_INSERT, null, "*/*" },
				{ Intent.ACTION_CHOOSER, null, null } };
		for (int i = 0; i < apps.length; i++) {
			android.content.ComponentName app = new android.content.ComponentName("device.apps", "device.apps.App" + i);
			android.content.IntentFilter filter = new android.content.IntentFilter(apps[i][0]);
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			if (apps[i][1] != null) {
				filter.addDataScheme(apps[i][1]);
			}
			if (apps[i][2] != null) {
				filter.addDataType(apps[i][2]);
			}
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
		}
	}

	private static void dropPool(Class<?> owner, String name) throws Exception {
		java.lang.reflect.Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		java.util.concurrent.ExecutorService pool = (java.util.concurrent.ExecutorService) field.get(null);
		if (pool != null) {
			pool.shutdownNow();
			field.set(null, null);
		}
	}

	private GoobleService service;

	/** What the system does for startService: creates GoobleService, once in a run. */
	protected GoobleService startService() {
		if (service == null) {
			service = Robolectric.buildService(GoobleService.class).create().get();
		}
		return service;
	}

	/** The launcher, then the screen its task opens (MainActivity). */
	protected MainActivity startApp() {
		ActivityController<MainLoadActivity> load = Robolectric.buildActivity(MainLoadActivity.class).setup();
		Intent service = shadowOf(load.get()).getNextStartedService();
		if (service != null) {
			startService();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent main = shadowOf(load.get()).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, main).setup().get();
	}

	/** Opens a screen with the given intent (or none). */
	protected <T extends Activity> T open(Class<T> type, Intent intent) {
		if (intent == null) {
			intent = new Intent(RuntimeEnvironment.getApplication(), type);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The screen an activity started last, opened with the intent it was started with. */
	protected Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			throw new AssertionError("nothing was started from " + from);
		}
		try {
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds (background requests post their results to it). */
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The app acts as this user of the stand-in from now on: the service's session holds the user and its identity. */
	protected void signIn(int userid) throws Exception {
		startService();
		com.al.social.entity.UserInfo user = new com.al.social.entity.UserInfo();
		user.setAccount(backend.store.find("users", "userid", userid).getString("username"));
		user.setUserId(userid);
		user.setRootId(userid);
		GoobleService.session.setUserInfo(user);
		GoobleService.session.setIdentity(backend.store.signIn(userid));
	}

	protected void waitForRows(final android.widget.ListView list, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == count;
			}
		});
	}

	/** Waits until the latest toast says the text. */
	protected void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
