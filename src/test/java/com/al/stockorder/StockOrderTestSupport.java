package com.al.stockorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.al.common.util.http.ThreadPool;
import com.alibaba.fastjson.JSONObject;
import com.app.AppTestBase;
import com.app.GoobleService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.StockOrderApi;

/** Companies, signed-in sessions and stock orders (as a cart checkout places them) on the stand-in, and screen steps. */
public abstract class StockOrderTestSupport extends AppTestBase {
	private static int names;

	protected int company(String companyName) {
		JSONObject u = new JSONObject();
		u.put("username", "so" + (++names) + System.nanoTime() % 100000);
		u.put("companyName", companyName);
		u.put("cellphone", "1370000" + (1000 + names));
		return backend.store.insert("users", "userid", u);
	}

	/** A checkout of one cart row per product ("title:amount:price", each a stock of the seller); returns the order's id. */
	protected int order(int buyer, int seller, String... products) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (String p : products) {
			String[] f = p.split(":");
			JSONObject stock = new JSONObject().fluentPut("userid", seller).fluentPut("productSort", "13").fluentPut("title", f[0])
					.fluentPut("stock", "100").fluentPut("unit", "吨").fluentPut("price", f[2]);
			JSONObject row = new JSONObject();
			row.put("sellRootId", String.valueOf(seller));
			row.put("proId", String.valueOf(backend.store.insert("stocks", "id", stock)));
			row.put("proSort", "13");
			row.put("title", f[0]);
			row.put("buyNum", f[1]);
			row.put("price", f[2]);
			row.put("unit", "吨");
			rows.add(row);
		}
		return Integer.parseInt(StockOrderApi.place(backend.store, buyer, rows, "张三 13800001111 广东佛山南海区", "普通发票 佛山某厂"));
	}

	protected JSONObject root(int id) {
		return backend.store.find("stockorders", "id", id);
	}

	protected List<JSONObject> lines(int id) {
		return backend.store.findAll("stockorderlines", "rootIndentId", id);
	}

	/** status/buystatus of an order. */
	protected String state(int id) {
		return root(id).getString("status") + "/" + root(id).getString("buystatus");
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	protected static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected View listRow(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	protected void waitForState(final int id, final String state) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return state.equals(state(id));
			}
		});
	}

	/**
	 * The screens change their adapters' rows in update(), on the request's thread, and only then post the
	 * notification, so the main looper is run only while no request of the app's pool is under way (a layout in
	 * between would meet rows it was not told of). Loopback replies come within the half second waited at most.
	 */
	protected void quiet() throws Exception {
		Field f = ThreadPool.class.getDeclaredField("executor");
		f.setAccessible(true);
		long end = System.currentTimeMillis() + 500;
		for (ThreadPoolExecutor pool = (ThreadPoolExecutor) f.get(null); pool != null && System.currentTimeMillis() < end
				&& (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());) {
			Thread.sleep(10);
		}
	}

	protected void settle() throws Exception {
		quiet();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Override
	protected void waitFor(final Callable<Boolean> condition) throws Exception {
		super.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				quiet();
				return condition.call();
			}
		});
	}

	/** Opens a screen, letting the requests its onCreate started finish before it is laid out. */
	@Override
	protected <T extends Activity> T open(Class<T> type, Intent intent) {
		if (intent == null) {
			intent = new Intent(RuntimeEnvironment.getApplication(), type);
		}
		ActivityController<T> c = Robolectric.buildActivity(type, intent).create();
		try {
			quiet();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return c.start().postCreate(null).resume().visible().get();
	}

	@Override
	protected Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			throw new AssertionError("nothing was started from " + from);
		}
		try {
			return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Presses a button of the dialog shown last (AlertDialog.BUTTON_POSITIVE / BUTTON_NEGATIVE). */
	protected void press(int which) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
