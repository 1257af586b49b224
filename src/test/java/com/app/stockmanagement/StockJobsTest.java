package com.app.stockmanagement;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.ListView;

import com.al.inquiryrelease.InquiryTestSupport;
import com.alibaba.fastjson.JSONObject;
import com.app.MainActivity;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** STK-1 add stock (STK-2 with an album picture), STK-6 list it, STK-7 take it off sale, from the seller's centre. */
public class StockJobsTest extends InquiryTestSupport {
	int seller;

	@Before
	public void seller() throws Exception {
		seller = company("佛山铝材厂");
		backend.store.find("users", "userid", seller).put("sellproduct", "15");
		signIn(seller);
	}

	@Test
	public void stk1_addThenStk6_listThenStk7_takeOffSale() throws Exception {
		MainActivity main = centre(2);
		main.findViewById(R.id.sell_addstock).performClick();
		final AddStockActivity a = (AddStockActivity) follow(main);
		pickInPopup("铝型材");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.specLeftLayout.getChildCount() > 0;
			}
		});
		// STK-2: the stock's picture from the company album.
		a.findViewById(R.id.add_file).performClick();
		android.content.Intent album = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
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

		main = centre(2);
		main.findViewById(R.id.sell_managestock).performClick();
		StockListActivity list = (StockListActivity) follow(main);
		ListView rows = (ListView) list.findViewById(R.id.stocksale_info);
		waitForRows(rows, 1);
		assertEquals("30.000吨", text(listRow(rows, 0), R.id.stockmount_text));
		listRow(rows, 0).findViewById(R.id.onemanage).performClick();
		ListView menu = findList(list.popupWindow.getContentView());
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "2".equals(backend.store.find("stocks", "batchNum", "B2026").getString("shelf"));
			}
		});
		waitForRows(rows, 0);
	}
}
