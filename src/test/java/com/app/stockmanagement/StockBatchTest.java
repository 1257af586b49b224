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

/** STK-8 batch manage: nothing checked is refused; the checked stocks are sold off line and leave 销售中. */
public class StockBatchTest extends InquiryTestSupport {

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
		list.findViewById(R.id.manageall).performClick();
		list.findViewById(R.id.offlinesell).performClick();
		assertEquals("请先选择库存!", ShadowToast.getTextOfLatestToast());

		listRow(rows, 0).findViewById(R.id.stockcheck_check).performClick();
		listRow(rows, 1).findViewById(R.id.stockcheck_check).performClick();
		list.findViewById(R.id.offlinesell).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "12.000".equals(backend.store.find("stocks", "batchNum", "B2").getString("alreadySell"))
						&& "12.000".equals(backend.store.find("stocks", "batchNum", "B1").getString("alreadySell"));
			}
		});
		waitForToast("2个库存批量线下销售成功！");
		waitForRows(rows, 0);
	}
}
