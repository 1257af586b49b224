package com.al.productorderbuy;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.alibaba.fastjson.JSONObject;
import com.app.AppTestBase;
import com.app.GoobleService;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buyers, sellers and orders on the backend stand-in for the order screens' tests, and small screen steps. */
public abstract class OrderTestSupport extends AppTestBase {
	private static int names;

	/** Screens of earlier tests are never destroyed here: they stop listening to the requests. */
	@Before
	public void forgetEarlierScreens() {
		HttpRequestTask.observer.deleteObservers();
	}

	/** Requests still running would hand their newcard (another user's identity) to the next test. */
	@After
	public void letRequestsFinish() throws Exception {
		Field pool = ThreadPool.class.getDeclaredField("executor");
		pool.setAccessible(true);
		for (Object executor : new Object[] { pool.get(null), AsyncTask.THREAD_POOL_EXECUTOR }) {
			ThreadPoolExecutor tasks = (ThreadPoolExecutor) executor;
			long end = System.currentTimeMillis() + 10000;
			while (tasks != null && (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
		}
	}

	/** A company's user in the stand-in's "users" table; returns its userid. */
	protected int company(String companyName) {
		JSONObject u = new JSONObject();
		u.put("username", "user" + (++names) + System.nanoTime() % 100000);
		u.put("companyName", companyName);
		u.put("cellphone", "1380000" + (1000 + names));
		return backend.store.insert("users", "userid", u);
	}

	/** An order as checkout writes it: buyer, seller (the product's owner), product, amount, unit price. */
	protected int order(int buyer, int seller, String product, String amounts, String price) {
		JSONObject o = new JSONObject();
		o.put("buyUserId", buyer);
		o.put("sellUserId", seller);
		o.put("productName1", product);
		o.put("amounts", amounts);
		o.put("unit", "吨");
		o.put("price", price);
		o.put("recieveaddress", "张三^13800001111^广东佛山南海区");
		return backend.store.insert("productorders", "id", o);
	}

	/** A batch of an order: "0" in stock, "1" in the goods van, "2" shipped (not yet received). */
	protected int batch(int orderId, String status, String amounts) {
		JSONObject s = new JSONObject();
		s.put("indentId", String.valueOf(orderId));
		s.put("batchno", "P" + orderId);
		s.put("amounts", amounts);
		s.put("productStockStatus", status);
		s.put("isGet", "1");
		s.put("isremind", "0");
		s.put("delivertimes", status.equals("2") ? "2026-12-01 09:30:00" : "");
		row(orderId).put(status.equals("2") ? "outNums" : "havings", amounts);
		return backend.store.insert("productstocks", "id", s);
	}

	protected JSONObject row(int orderId) {
		return backend.store.find("productorders", "id", orderId);
	}

	/** status/buyStatus/isAgree of an order on the stand-in. */
	protected String state(int orderId) {
		JSONObject o = row(orderId);
		return o.getString("status") + "/" + o.getString("buyStatus") + "/" + o.getString("isAgree");
	}

	/** A row of a list as its adapter builds it (with its click listeners). */
	protected View listRow(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Waits until a toast with this text was shown (a reload may show another one right after it). */
	protected void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast(text);
			}
		});
	}

	protected void waitForState(final int orderId, final String state) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return state.equals(state(orderId));
			}
		});
	}

	/** Presses a button of the dialog shown last (AlertDialog.BUTTON_POSITIVE / BUTTON_NEGATIVE). */
	protected Dialog press(int which) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}
}
