/*
 * Checks the home tab of MainActivity and the screens its views start. Before each test the
 * backend gets a seller, a stock, an inquiry, an entrust and a product order. The catalog and shop
 * hosts are then pointed at the backend, and the service and app start. Tests wait for the home
 * loads, tap or touch views, and read each started intent with started(). After each test the
 * static HttpRequestTask observer list is emptied, so this test's screens are no longer notified.
 */
package com.al.index;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.al.common.plug_in.qrcode.activity.CaptureActivity;
import com.al.common.plug_in.qrcode.encode.QrCodeEncoder;
import com.al.common.util.http.HttpRequestTask;
import com.al.index.myfootprint.MySearchActivity;
import com.al.index.sortsearch.ProductListActivity;
import com.al.index.view.ProductSpecialView;
import com.al.tradenews.TradeAndPriceAction;
import com.al.userset.AllSetActivity;
import com.alibaba.fastjson.JSONObject;
import com.app.AppTestBase;
import com.app.GoobleService;
import com.app.MainActivity;
import com.app.R;
import com.app.social.StrangerInfoActivity;
import com.app.stockmanagement.AddStockActivity;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** HOME-1..7: the home tab and where it leads. */
public class HomeJobsTest extends AppTestBase {
	private MainActivity main;
	private IndexFragment home;

	@Before
	public void openHome() throws Exception {
		// Drops the last character of the base URL before using it as both hosts.
		String host = backend.baseUrl().substring(0, backend.baseUrl().length() - 1);
		System.setProperty("app.catalogHost", host);
		System.setProperty("app.shopHost", host);
		JSONObject seller = new JSONObject().fluentPut("username", "seller01").fluentPut("companyName", "佛山南海铝业");
		int sellerId = backend.store.insert("users", "userid", seller);
		// The stock in sort 13 is what the 铝锭专场 special lists by its title.
		backend.store.insert("stocks", "id", new JSONObject().fluentPut("userid", sellerId).fluentPut("productSort", "13")
				.fluentPut("title", "A00铝锭").fluentPut("stock", "100").fluentPut("unit", "吨").fluentPut("min_order", "5").fluentPut("price", "18900"));
		backend.store.insert("inquiries", "id", new JSONObject().fluentPut("productSort", "13").fluentPut("title", "求购A00铝锭20吨"));
		backend.store.insert("entrusts", "id", new JSONObject().fluentPut("info", "帮我买铝棒30吨"));
		// The trade line is built as companyName, 采购, productName1, then amounts and unit: 佛山南海铝业
		// 采购 6063铝棒 12吨.
		backend.store.insert("productorders", "id", new JSONObject().fluentPut("buyUserId", sellerId).fluentPut("productName1", "6063铝棒")
				.fluentPut("amounts", "12").fluentPut("unit", "吨"));
		startService();
		main = startApp();
		// The home tab is the fragment in main_content right after startApp.
		home = (IndexFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
	}

	@After
	public void forgetScreens() {
		HttpRequestTask.observer.deleteObservers();
	}

	private ProductSpecialView special() throws Exception {
		final LinearLayout group = (LinearLayout) home.rootView.findViewById(R.id.index_group);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The special is the third child of index_group and counts as loaded once its
				// second buy line has text.
				return group.getChildCount() > 2 && ((TextView) group.getChildAt(2).findViewById(R.id.index_tj_buy_2)).getText().length() > 0;
			}
		});
		return (ProductSpecialView) group.getChildAt(2);
	}

	/** Where a product tile with this title stands in the special's product list. */
	private int position(ProductSpecialView special, String title) {
		AdapterView products = (AdapterView) special.findViewById(R.id.index_hz_pro);
		for (int i = 0; i < products.getAdapter().getCount(); i++) {
			// Tiles are raw Maps, compared by their title key.
			if (title.equals(((Map) products.getAdapter().getItem(i)).get("title"))) {
				return i;
			}
		}
		// −1 when no tile has that title.
		return -1;
	}

	private Intent started() {
		// Each call consumes the next started intent and gives null once none is left.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void home1_bannerSpecialsTradesAndPrices() throws Exception {
		ProductSpecialView special = special();
		assertEquals("铝锭专场", ((TextView) special.findViewById(R.id.index_zc_name)).getText().toString());
		assertTrue(position(special, "A00铝锭") >= 0);
		assertTrue(((TextView) special.findViewById(R.id.index_tj_buy_1)).getText().length() > 0);
		final TableLayout prices = (TableLayout) home.rootView.findViewById(R.id.index_price);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Three price rows and two banner dots show that both loads are done.
				return prices.getChildCount() == 3 && home.dotViews.size() == 2;
			}
		});
		TextView change = (TextView) ((TableRow) prices.getChildAt(0)).getChildAt(3);
		assertEquals("+120", change.getText().toString());
		// A rise shows in colour 0xfffc1b04.
		assertEquals(0xfffc1b04, change.getCurrentTextColor());
		assertEquals("-40", ((TextView) ((TableRow) prices.getChildAt(1)).getChildAt(3)).getText().toString());
		assertEquals("上海有色", ((TextView) ((TableRow) prices.getChildAt(2)).getChildAt(0)).getText().toString());
		final ListView trades = (ListView) home.rootView.findViewById(R.id.index_trade);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the first trade line has been filled in.
				return String.valueOf(trades.getAdapter().getItem(0)).length() > 0;
			}
		});
		assertEquals("佛山南海铝业 采购 6063铝棒 12吨", trades.getAdapter().getItem(0));
	}

	@Test
	public void home2_specialItemsOpenTheirScreens() throws Exception {
		ProductSpecialView special = special();
		((AdapterView) special.findViewById(R.id.index_hz_pro)).performItemClick(null, position(special, "A00铝锭"), 0);
		Intent list = started();
		assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
		// The list screen receives key/value pairs: productSort 13, and the tile title as keyword.
		assertArrayEquals(new String[] { "productSort", "13", "keyword", "A00铝锭" }, list.getStringArrayExtra("item"));
		special.findViewById(R.id.index_tj_buy_2).performClick();
		Intent buy = started();
		// A buy line opens a detail screen carrying a non-empty id.
		assertTrue(buy.getComponent().getClassName().endsWith("DetailActivity"));
		assertTrue(buy.getStringExtra("id").length() > 0);
	}

	@Test
	public void home3_pricesAndNewsOpenTradeScreen() throws Exception {
		final TableLayout prices = (TableLayout) home.rootView.findViewById(R.id.index_price);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return prices.getChildCount() == 3;
			}
		});
		prices.performClick();
		Intent price = started();
		assertEquals(TradeAndPriceAction.class.getName(), price.getComponent().getClassName());
		// flag 0 opens the prices; the news touch below gives flag 1.
		assertEquals(0, price.getIntExtra("flag", 0));
		long now = SystemClock.uptimeMillis();
		// One tap (down, move, up) opens the news tab once.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			home.rootView.findViewById(R.id.index_trade).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
		}
		assertEquals(1, started().getIntExtra("flag", 0));
		// The same tap started no second screen.
		assertNull(started());
	}

	@Test
	public void home4_chooseTypeThenSearch() throws Exception {
		home.rootView.findViewById(R.id.index_select_b).performClick();
		ListView choices = (ListView) home.spinnerPopup.getContentView().findViewById(R.id.spinnerlist);
		// Position 1 is 厂商, which is sent to the search as type "1".
		choices.performItemClick(null, 1, 1);
		assertEquals("厂商", ((TextView) home.rootView.findViewById(R.id.index_select_b)).getText().toString());
		long now = SystemClock.uptimeMillis();
		// The search opens on the down event alone.
		home.rootView.findViewById(R.id.index_search_t).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Intent search = started();
		assertEquals(MySearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("1", search.getStringExtra("type"));
	}

	@Test
	public void home5_buyAndSellShortcuts() {
		((GridView) home.rootView.findViewById(R.id.index_menu_buy)).performItemClick(null, 0, 0);
		assertEquals(ProductListActivity.class.getName(), started().getComponent().getClassName());
		((GridView) home.rootView.findViewById(R.id.index_menu_sell)).performItemClick(null, 0, 0);
		Intent sell = started();
		assertEquals(AddStockActivity.class.getName(), sell.getComponent().getClassName());
		// The sell shortcut starts the add screen with no extras.
		assertNull(sell.getExtras());
	}

	@Test
	public void home6_scanReadsTheCodeInThePicture() throws Exception {
		home.rootView.findViewById(R.id.index_code).performClick();
		// The scan screen is started for a result, then opened by hand with the same intent.
		ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
		CaptureActivity capture = open(CaptureActivity.class, scan.intent);
		// On opening, the capture screen asks the camera for a picture.
		ShadowActivity.IntentForResult camera = shadowOf(capture).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// A 300-pixel QR picture of a card with account and name, returned as the camera's data
		// extra.
		Bitmap picture = QrCodeEncoder.encodeToBitmap("{\"account\":\"seller01\",\"name\":\"佛山南海铝业\"}", 300);
		shadowOf(capture).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		// The decoded text comes back unchanged in the result extra.
		assertEquals("{\"account\":\"seller01\",\"name\":\"佛山南海铝业\"}", shadowOf(capture).getResultIntent().getStringExtra("result"));
		// The home tab reads the card as 找商友 does: another user's card opens his page, plain text is refused.
		shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
		assertEquals(StrangerInfoActivity.class.getName(), started().getComponent().getClassName());
		shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "A00铝锭"));
		assertEquals("不能识别的信息！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void home7_settings() {
		home.rootView.findViewById(R.id.index_search_b).performClick();
		// index_search_b opens the settings screen.
		assertEquals(AllSetActivity.class.getName(), started().getComponent().getClassName());
	}

	/** A picture without a code (or no picture) cancels the scan. */
	@Test
	public void scanWithoutCodeCancels() throws Exception {
		CaptureActivity capture = open(CaptureActivity.class, null);
		Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
		// A plain white 120×120 picture holds no code.
		Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		blank.eraseColor(0xffffffff);
		shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", blank));
		// With no code found, the screen cancels and finishes.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
		assertTrue(capture.isFinishing());
	}
}
