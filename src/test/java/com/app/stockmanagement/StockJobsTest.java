/*
 * Exercises the seller's stock jobs with a company account signed in before each test. Adding
 * stock runs from the centre's form through category and specification loading, an album picture
 * and publishing. The new row must then list, be taken off sale and leave the list. A price over
 * ten million is refused. The quick-entry settings save a choice attribute and a locked text
 * attribute. The category grid returns the tapped category as its result.
 */
package com.app.stockmanagement;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.al.inquiryrelease.InquiryTestSupport;
import com.alibaba.fastjson.JSONObject;
import com.app.MainActivity;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * STK-1 add stock (STK-2 with an album picture), STK-6 list it, STK-7 take it off sale, from the seller's centre; STK-4/5
 * quick-entry settings of a choice and a text attribute; STK-12 the category grid.
 */
public class StockJobsTest extends InquiryTestSupport {
	int seller;

	@Before
	public void seller() throws Exception {
		seller = company("佛山铝材厂");
		// sellproduct "15" matches the productSort that a stock published from the form is
		// expected to carry.
		backend.store.find("users", "userid", seller).put("sellproduct", "15");
		signIn(seller);
	}

	/** STK-1: the seller's centre opens the add-stock form, and 铝型材's specifications come. */
	AddStockActivity addStockForm() throws Exception {
		MainActivity main = centre(2);
		main.findViewById(R.id.sell_addstock).performClick();
		final AddStockActivity a = (AddStockActivity) follow(main);
		// Picking 铝型材 in the pop-up starts loading that category's specifications into the form.
		pickInPopup("铝型材");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Typing waits until at least one specification view has been added.
				return a.specLeftLayout.getChildCount() > 0;
			}
		});
		return a;
	}

	@Test
	public void stk1_addThenStk6_listThenStk7_takeOffSale() throws Exception {
		AddStockActivity a = addStockForm();
		// STK-2: the stock's picture from the company album.
		a.findViewById(R.id.add_file).performClick();
		android.content.Intent album = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
		// The form asks the album screen with flag 1.
		assertEquals(1, album.getIntExtra("flag", 0));
		org.robolectric.Shadows.shadowOf(a).receiveResult(album, android.app.Activity.RESULT_OK,
				new android.content.Intent().putExtra("checked_photo", "album/7.jpg"));
		type(a, R.id.add_batch, "B2026");
		type(a, R.id.add_stock, "30");
		type(a, R.id.add_min, "5");
		type(a, R.id.add_price, "18800");
		clickButton(a.getWindow().getDecorView(), "发布");
		waitForToast("录入库存成功！");
		JSONObject row = backend.store.find("stocks", "batchNum", "B2026");
		assertEquals(String.valueOf(seller), row.getString("userid"));
		assertEquals("15", row.getString("productSort"));
		assertEquals("30", row.getString("stock"));
		assertEquals("album/7", row.getString("imgPath"));

		MainActivity main = centre(2);
		main.findViewById(R.id.sell_managestock).performClick();
		StockListActivity list = (StockListActivity) follow(main);
		ListView rows = (ListView) list.findViewById(R.id.stocksale_info);
		waitForRows(rows, 1);
		assertEquals("30.000吨", text(listRow(rows, 0), R.id.stockmount_text));
		listRow(rows, 0).findViewById(R.id.onemanage).performClick();
		ListView menu = findList(list.popupWindow.getContentView());
		// Menu item 1 takes the stock off sale once the dialog is confirmed.
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// shelf "2" is what the backend holds after the stock is taken off sale.
				return "2".equals(backend.store.find("stocks", "batchNum", "B2026").getString("shelf"));
			}
		});
		waitForRows(rows, 0);
	}

	@Test
	public void stk1_aDecimalPriceOverTenMillionIsRefused() throws Exception {
		AddStockActivity a = addStockForm();
		type(a, R.id.add_stock, "30");
		// 20000000.5 is over ten million, so publishing is refused.
		type(a, R.id.add_price, "20000000.5");
		clickButton(a.getWindow().getDecorView(), "发布");
		// The refusal is written into the price field's hint rather than shown as a toast.
		assertEquals("单价不能大于一千万！", String.valueOf(a.priceText.getHint()));
	}

	@Test
	public void stk4_stk5_setAChoiceAndATextAttributeFromTheQuickEntrySettings() throws Exception {
		MainActivity main = centre(2);
		clickEntry(main, R.id.sell_entrys, "快速入库设置");
		// A controller is used so the settings screen can be paused and resumed around each
		// attribute screen, as a real return would do.
		ActivityController<? extends Activity> settings = followController(main);
		StockAttrSetActivity set = (StockAttrSetActivity) settings.get();
		ListView terms = set.termListView;
		waitForRows(terms, 4);
		// STK-4: 合金 without 6061.
		terms.performItemClick(listRow(terms, 0), 0, 0);
		settings.pause();
		ActivityController<? extends Activity> term = followController(set);
		((LinearLayout) term.get().findViewById(R.id.add_speic_left)).getChildAt(0).findViewById(R.id.attr_check).performClick();
		term.pause().stop().destroy();
		// Resuming refreshes the term rows, which must then show the change.
		settings.resume();
		assertEquals("6063 , 6082", text(listRow(terms, 0), R.id.s_term_val).trim());
		// STK-5: 厚度 defaults to 10/20, locked.
		terms.performItemClick(listRow(terms, 2), 2, 2);
		settings.pause();
		term = followController(set);
		// A full-width comma is accepted as a separator; the row shows the values joined by "/"
		// with mm.
		type(term.get(), R.id.attr_vlue, "10，20");
		term.get().findViewById(R.id.attr_lockfree).performClick();
		term.pause().stop().destroy();
		settings.resume();
		assertEquals("10/20mm", text(listRow(terms, 2), R.id.s_term_val));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Saving is asynchronous: one row for each changed attribute, two in all.
				return backend.store.table("attrsets").size() == 2;
			}
		});
		assertEquals("201", backend.store.find("attrsets", "id", "2").getString("defaultVal"));
		JSONObject thickness = backend.store.find("attrsets", "id", "2151");
		assertEquals("stock", thickness.getString("kind"));
		assertEquals("10/20", thickness.getString("defaultVal"));
		// isLock "1" follows from the attr_lockfree click above.
		assertEquals("1", thickness.getString("isLock"));
	}

	/** Nothing in the app starts the category grid (STK-12): opened directly, a tap hands back the picked category. */
	@Test
	public void stk12_tapReturnsThePickedCategory() throws Exception {
		final ProductSortList grid = open(ProductSortList.class, null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The grid has three categories once loaded.
				return grid.tableLayout.getChildCount() == 3;
			}
		});
		clickButton(grid.tableLayout, "铝型材");
		// A tap finishes the grid with result code 5 and the category's id and name.
		assertEquals(5, Shadows.shadowOf(grid).getResultCode());
		assertEquals("15", Shadows.shadowOf(grid).getResultIntent().getStringExtra("productsortId"));
		assertEquals("铝型材", Shadows.shadowOf(grid).getResultIntent().getStringExtra("productsortName"));
	}
}
