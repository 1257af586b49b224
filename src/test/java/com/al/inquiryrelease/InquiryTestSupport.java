package com.al.inquiryrelease;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.AppTestBase;
import com.app.GoobleService;
import com.app.MainActivity;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Companies and sessions on the stand-in, and screen steps, for the inquiry, stock and capacity jobs. */
public abstract class InquiryTestSupport extends AppTestBase {
	private static int names;
	private final java.util.List<String> companies = new java.util.ArrayList<String>();

	/** The store is shared by every test of the run: the rows this test's companies saved go with it. */
	@org.junit.After
	public void dropSavedRows() {
		synchronized (backend.store) {
			for (String table : new String[] { "inquiries", "inquiryproducts", "dealerproducts", "stocks", "capacities", "attrsets", "quotes" }) {
				for (java.util.Iterator<JSONObject> it = backend.store.table(table).iterator(); it.hasNext();) {
					JSONObject row = it.next();
					if (companies.contains(row.getString("userid")) || companies.contains(row.getString("rootuserid"))) {
						it.remove();
					}
				}
			}
		}
	}

	protected int company(String companyName) {
		JSONObject u = new JSONObject();
		u.put("username", "iq" + (++names) + System.nanoTime() % 100000);
		u.put("companyName", companyName);
		u.put("linkMan", "王经理");
		u.put("cellphone", "1390000" + (1000 + names));
		u.put("sellproduct", "");
		int id = backend.store.insert("users", "userid", u);
		companies.add(String.valueOf(id));
		return id;
	}

	/** The app acts as this user from now on (after the last user's requests are answered: a reply renews the identity). */
	protected void signIn(int userid) throws Exception {
		java.lang.reflect.Field f = com.al.common.util.http.ThreadPool.class.getDeclaredField("executor");
		f.setAccessible(true);
		java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) f.get(null);
		for (long end = System.currentTimeMillis() + 3000; pool != null && System.currentTimeMillis() < end
				&& (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());) {
			Thread.sleep(10);
		}
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		// The last user's screens were on another device: they take no replies meant for this one.
		com.al.common.util.http.HttpRequestTask.observer.deleteObservers();
		super.signIn(userid);
	}

	/** Posts a form to the stand-in as this user (another device's step), returning the reply. */
	protected JSONObject post(int userid, String path, String form) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + path + ".htmls").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("userId=" + backend.store.signIn(userid) + "&" + form).getBytes("UTF-8"));
		return com.alibaba.fastjson.JSON.parseObject(new String(org.apache.commons.io.IOUtils.toByteArray(c.getInputStream()), "UTF-8"));
	}

	/** A buyer's inquiry for 20 tons of 铝型材 as the publish screen posts it; returns its product's id. */
	protected String inquiry(int buyer, String title) throws Exception {
		String id = post(buyer, "android_inquiry_b/inquirysave", "productSort=15&productName=铝型材&title=" + title
				+ "&buyNum=20&unit=吨&consignee=2099-12-31&endDate=2099-12-31&speic=|:201:|&isonetime=0"
				+ "&inqueryaddress=广东佛山&linkman=李工&linkway=13900001111&specify=&permission=1").getString("id");
		return backend.store.find("inquiryproducts", "inquiryId", id).getString("id");
	}

	/** The main screen on the given tab (1 buyer's centre, 2 seller's centre). */
	protected MainActivity centre(int tab) {
		MainActivity.setCurrentTab(tab);
		return open(MainActivity.class, null);
	}

	/** Picks the named row of the popup list shown last (the category popups). */
	protected void pickInPopup(final String name) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				PopupWindow p = latestPopup();
				return p != null && p.isShowing();
			}
		});
		ListView list = findList(latestPopup().getContentView());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(String.valueOf(list.getAdapter().getItem(i)))) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		throw new AssertionError("no " + name + " in the popup");
	}

	/** Clicks the entry row of a centre whose title is this word (buy_entrys / sell_entrys). */
	protected static void clickEntry(Activity main, int entries, String word) {
		android.view.ViewGroup g = (android.view.ViewGroup) main.findViewById(entries);
		for (int i = 0; i < g.getChildCount(); i++) {
			View title = g.getChildAt(i).findViewById(com.app.R.id.title);
			if (title instanceof TextView && word.equals(((TextView) title).getText().toString())) {
				g.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("no entry " + word);
	}

	/** The row of a list whose view with this id shows this text, or -1. */
	protected int rowWith(ListView list, int id, String word) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (word.equals(text(listRow(list, i), id))) {
				return i;
			}
		}
		return -1;
	}

	/** The screen an activity started last, as a controller (to pause or finish it). */
	protected org.robolectric.android.controller.ActivityController<? extends Activity> followController(Activity from) throws Exception {
		android.content.Intent next = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		return org.robolectric.Robolectric.buildActivity(type, next).setup();
	}

	/** Clicks the button with this word (the title bar's right button and the like). */
	protected static void clickButton(View root, String word) {
		android.widget.Button b = findButton(root, word);
		if (b == null) {
			throw new AssertionError("no button " + word);
		}
		b.performClick();
	}

	static android.widget.Button findButton(View v, String word) {
		if (v instanceof android.widget.Button && word.equals(((android.widget.Button) v).getText().toString()) && v.isShown()) {
			return (android.widget.Button) v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				android.widget.Button b = findButton(((android.view.ViewGroup) v).getChildAt(i), word);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	protected static PopupWindow latestPopup() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	protected static ListView findList(View v) {
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	protected View listRow(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** INQ-7: the form's required fields filled in, then 发布, until the stand-in has stored it. */
	protected void publish(com.al.inquiryrelease.activity.PublishInquiryActivity a, String title, String amount) throws Exception {
		type(a, com.app.R.id.add_title, title);
		type(a, com.app.R.id.add_stock, amount);
		type(a, com.app.R.id.add_endtime, "2099-12-31");
		type(a, com.app.R.id.add_gettime, "2099-12-31");
		type(a, com.app.R.id.add_address, "广东佛山南海区");
		a.findViewById(com.app.R.id.global_btn).performClick();
		waitForToast("发布成功！");
	}
}
