package com.al.index.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.social.entity.UserInfo;
import com.alibaba.fastjson.JSONObject;
import com.app.AppTestBase;
import com.app.GoobleService;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Companies, stock and capacity on the backend stand-in for the search and company-centre tests, and screen steps. */
public abstract class SearchTestSupport extends AppTestBase {
	private static int names;

	@Before
	public void pointHostsAtStandIn() {
		GoobleService.session.initialize(RuntimeEnvironment.getApplication());
		GoobleService.session.setUserInfo(null);
		GoobleService.session.setIdentity(null);
		String host = backend.baseUrl().substring(0, backend.baseUrl().length() - 1);
		for (String name : new String[] { "shop", "tradehub", "sample", "mall", "app", "portal" }) {
			System.setProperty("app." + name + "Host", host);
		}
		AppConfig.pageCache.clear();
		AppConfig.recentItems.clear();
	}

	/** A company's user in "users" (managemode 1 生产商, 2 贸易商), selling the given sort ids; returns its userid. */
	protected int company(String companyName, String manageMode, String sellProduct, String province) {
		JSONObject u = new JSONObject();
		u.put("username", "user" + (++names) + System.nanoTime() % 100000);
		u.put("companyName", companyName);
		u.put("cellphone", "1390000" + (1000 + names));
		u.put("managemode", manageMode);
		u.put("sellproduct", sellProduct);
		u.put("linkprovince", province);
		u.put("linkMan", "王经理");
		return backend.store.insert("users", "userid", u);
	}

	/** A stock as the stock screen saves it (st/addstocksaveStock). */
	protected int stock(int owner, String sort, String title, String num, String price) {
		JSONObject s = new JSONObject();
		s.put("userid", owner);
		s.put("productSort", sort);
		s.put("title", title);
		s.put("stock", num);
		s.put("unit", "吨");
		s.put("min_order", "1");
		s.put("price", price);
		s.put("imgPath", "");
		s.put("speic", "牌号=A00");
		s.put("brand", "神火");
		s.put("address", "河南郑州");
		s.put("descript", "现货充足");
		return backend.store.insert("stocks", "id", s);
	}

	@After
	public void forgetScreens() {
		HttpRequestTask.observer.deleteObservers();
	}

	/** The app acts as this user from now on (identity for the server, user for the screens). */
	protected void signIn(int userid) {
		GoobleService.session.setIdentity(backend.store.signIn(userid));
		UserInfo info = new UserInfo();
		info.setUserId(userid);
		info.setRootId(userid);
		info.setAccount(backend.store.find("users", "userid", userid).getString("username"));
		GoobleService.session.setUserInfo(info);
	}

	protected Intent intent(Class<? extends Activity> type) {
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected View listRow(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Waits until a row of the list shows the text in the given view; returns its position (the store is shared by all tests). */
	protected int rowWith(final ListView list, final int id, final String part) throws Exception {
		final int[] found = { -1 };
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
					if (text(listRow(list, i), id).contains(part)) {
						found[0] = i;
						return true;
					}
				}
				return false;
			}
		});
		return found[0];
	}

	/** A word no other test uses, to find this test's rows in the shared store. */
	protected static String unique(String word) {
		return word + (System.nanoTime() % 1000000);
	}

	protected void waitForText(final View root, final int id, final String part) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(root, id).contains(part);
			}
		});
	}

	/** Presses a button of the dialog shown last. */
	protected AlertDialog press(int which) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/** The class name of the screen an activity started last. */
	protected String started(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}
}
