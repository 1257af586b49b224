package com.app.stockmanagement;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.al.inquiryrelease.InquiryTestSupport;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * STK-11 edit a stock from its menu; STK-8 batch manage: nothing checked is refused, the checked stocks are sold off line;
 * STK-9 count the checked stocks.
 */
public class StockBatchTest extends InquiryTestSupport {

	@Test
	public void stk11_editFromTheItemMenu() throws Exception {
		final int seller = company("佛山铝材厂");
		// One stock, batch E1, with 12 吨 at 18900 and brand 南山; the edit form must load these
		// back.
		post(seller, "android_stock/addstocksaveStock", "productSort=13&batchNum=E1&stock=12&unit=吨&min_order=1&price=18900"
				+ "&speic=|:101:&power=4&recommend=0&sellNow=0&brand=南山");
		signIn(seller);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), StockListActivity.class);
		// State 0 opens the list of stocks currently on sale.
		in.putExtra("state", 0);
		StockListActivity list = open(StockListActivity.class, in);
		ListView rows = (ListView) list.findViewById(R.id.stocksale_info);
		waitForRows(rows, 1);
		listRow(rows, 0).findViewById(R.id.onemanage).performClick();
		ListView menu = findList(list.popupWindow.getContentView());
		// Menu item 0 is the edit entry that starts StockUpdateActivity.
		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		final StockUpdateActivity edit = (StockUpdateActivity) follow(list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The form fills itself from the server, so fields are read only once the brand
				// has arrived.
				return "南山".equals(((android.widget.TextView) edit.findViewById(R.id.add_brand)).getText().toString());
			}
		});
		assertEquals("12", ((android.widget.TextView) edit.findViewById(R.id.add_stock)).getText().toString());
		type(edit, R.id.add_stock, "15.5");
		clickButton(edit.getWindow().getDecorView(), "提交");
		waitForToast("库存修改成功！");
		// The backend keeps the amount exactly as typed, as the string "15.5".
		assertEquals("15.5", backend.store.find("stocks", "batchNum", "E1").getString("stock"));
		assertEquals("南山", backend.store.find("stocks", "batchNum", "E1").getString("brand"));

		// an emptied price is asked for, and nothing is saved
		type(edit, R.id.add_price, "");
		clickButton(edit.getWindow().getDecorView(), "提交");
		assertEquals("请填价格！", ShadowToast.getTextOfLatestToast());
		// The refused submit leaves the stored price at 18900.
		assertEquals("18900", backend.store.find("stocks", "batchNum", "E1").getString("price"));
	}

	@Test
	public void stk8_batchOfflineSaleNeedsACheckedStock() throws Exception {
		final int seller = company("佛山铝材厂");
		for (String batch : new String[] { "B1", "B2" }) {
			post(seller, "android_stock/addstocksaveStock", "productSort=13&batchNum=" + batch + "&stock=12&unit=吨&min_order=1&price=18900"
					+ "&speic=|:101:&power=4&recommend=0&sellNow=0");
		}
		signIn(seller);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), StockListActivity.class);
		in.putExtra("state", 0);
		StockListActivity list = open(StockListActivity.class, in);
		final ListView rows = (ListView) list.findViewById(R.id.stocksale_info);
		waitForRows(rows, 2);
		// manageall switches the list into batch mode, where offlinesell acts on the checked rows.
		list.findViewById(R.id.manageall).performClick();
		list.findViewById(R.id.offlinesell).performClick();
		// With no row checked, the action stops at a toast and sends nothing.
		assertEquals("请先选择库存!", ShadowToast.getTextOfLatestToast());

		listRow(rows, 0).findViewById(R.id.stockcheck_check).performClick();
		listRow(rows, 1).findViewById(R.id.stockcheck_check).performClick();
		list.findViewById(R.id.offlinesell).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the confirmation.
		ShadowLooper.idleMainLooper();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Selling off line sells the whole amount, so each 12-吨 stock's alreadySell
				// becomes 12.000.
				return "12.000".equals(backend.store.find("stocks", "batchNum", "B2").getString("alreadySell"))
						&& "12.000".equals(backend.store.find("stocks", "batchNum", "B1").getString("alreadySell"));
			}
		});
		waitForToast("2个库存批量线下销售成功！");
		// Sold-out stocks drop off the on-sale list.
		waitForRows(rows, 0);
	}

	@Test
	public void stk10_filterBySpecFromTheList() throws Exception {
		final int seller = company("佛山铝材厂");
		// F1 carries specification value 101 and F2 value 102, so filtering on 102 keeps only F2.
		post(seller, "android_stock/addstocksaveStock", "productSort=13&batchNum=F1&stock=12&unit=吨&min_order=1&price=18900&speic=|:101:&power=4");
		post(seller, "android_stock/addstocksaveStock", "productSort=13&batchNum=F2&stock=8&unit=吨&min_order=1&price=18700&speic=|:102:&power=4");
		signIn(seller);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), StockListActivity.class);
		in.putExtra("state", 0);
		StockListActivity list = open(StockListActivity.class, in);
		waitForRows((ListView) list.findViewById(R.id.stocksale_info), 2);
		clickButton(list.getWindow().getDecorView(), "筛选");
		Intent terms = org.robolectric.Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
		// What the search terms screen leaves in the shared page cache: 铝锭, 牌号 = A7.
		com.al.common.entity.AppConfig.pageCache.clear();
		com.al.common.entity.AppConfig.pageCache.put("productSort", "13");
		// Key "1" carries specification value 102, which only F2 has.
		com.al.common.entity.AppConfig.pageCache.put("1", "102");
		// Result code 1 is what makes the list start the search screen with the cached terms.
		org.robolectric.Shadows.shadowOf(list).receiveResult(terms, 1, new Intent());
		StockSearchListActivity found = (StockSearchListActivity) follow(list);
		ListView rows = (ListView) found.findViewById(R.id.stocksale_info);
		waitForRows(rows, 1);
		// F2's 8 吨 are shown with three decimals.
		assertEquals("8.000吨", text(listRow(rows, 0), R.id.stockmount_text));
	}

	@Test
	public void stk9_countSumsTheCheckedStocks() throws Exception {
		final int seller = company("佛山铝材厂");
		// Batch numbers are built from the amounts: C12, C8.5 and C3.
		for (String stock : new String[] { "12", "8.5", "3" }) {
			post(seller, "android_stock/addstocksaveStock", "productSort=13&batchNum=C" + stock + "&stock=" + stock
					+ "&unit=吨&min_order=1&price=18900&speic=|:101:&power=4");
		}
		signIn(seller);
		com.app.MainActivity main = centre(2);
		main.findViewById(R.id.sell_managestock).performClick();
		StockListActivity list = (StockListActivity) follow(main);
		ListView rows = (ListView) list.findViewById(R.id.stocksale_info);
		waitForRows(rows, 3);
		// stockcount switches the rows into count mode, with check boxes.
		list.findViewById(R.id.stockcount).performClick();
		// Rows are located by their amount text rather than by position.
		listRow(rows, rowWith(rows, R.id.stockmount_text, "12.000吨")).findViewById(R.id.stockcheck_check).performClick();
		listRow(rows, rowWith(rows, R.id.stockmount_text, "8.500吨")).findViewById(R.id.stockcheck_check).performClick();
		// 12 + 8.5 = 20.5; the unchecked 3-吨 stock is left out.
		assertEquals("共：+20.5吨", text(list.getWindow().getDecorView(), R.id.count));
	}
}
