/*
 * Drives the seller's stock-order screens under Robolectric, signed in as the seller, against
 * orders placed through order(). Tests set up each state by putting fields on the stored order and
 * lines, open a screen, act on rows, confirm dialogs with press(), and then check toasts and store
 * fields. The drawer menu, reached through pickDrawerRow, leads from the seller list to the goods
 * van screen. The van screen sends the lines put in it in one go, and also recycles its rows.
 */
package com.al.stockorder.sell.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.al.common.plug_in.form_filter.Globle_FormFilterActivity;
import com.al.stockorder.StockOrderTestSupport;
import com.al.stockorder.sell.wait.IndentGoodsVanActivity;
import com.alibaba.fastjson.JSONObject;
import com.app.MainActivity;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The seller's stock orders (SO-S1 to SO-S12, SO-G1 to SO-G3), from the seller's centre on. */
public class StockOrderSellTest extends StockOrderTestSupport {
	int buyer;
	int seller;

	/**
	 * Signing in as the seller makes the lists show these orders from the seller's side.
	 */
	@Before
	public void companies() throws Exception {
		buyer = company("华南铝业采购部");
		seller = company("佛山铝材厂");
		signIn(seller);
	}

	private StockOrderSellActivity list(int status) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockOrderSellActivity.class);
		intent.putExtra("status", String.valueOf(status));
		return open(StockOrderSellActivity.class, intent);
	}

	/**
	 * Waits until the drawer menu has its click listener, which is set only once the menu has
	 * loaded, and then clicks the row at the given position.
	 */
	private void pickDrawerRow(final StockOrderSellActivity a, int row) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.menuList.getOnItemClickListener() != null;
			}
		});
		a.menuList.performItemClick(a.menuList.getAdapter().getView(row, null, a.menuList), row, row);
	}

	/** SO-S1, SO-S5, SO-S11: the new order comes in under 新采购单 from the seller's centre and is quoted. */
	@Test
	public void quotesANewOrderFromTheCentre() throws Exception {
		int id = order(buyer, seller, "铝锭A00:10:18000");
		// Tab 2 is chosen before creation so that the R.id.sell_stockorder grid is present.
		MainActivity.setCurrentTab(2);
		MainActivity main = open(MainActivity.class, null);
		GridView grid = (GridView) main.findViewById(R.id.sell_stockorder);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		StockOrderSellActivity a = (StockOrderSellActivity) follow(main);
		waitForRows(a.orderList, 2);
		View root = listRow(a.orderList, 0);
		assertTrue(text(root, R.id.productor).contains("华南铝业采购部"));
		root.findViewById(R.id.sendprice).performClick();
		ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
		final StockOrderSellQuoteActivity q = open(StockOrderSellQuoteActivity.class, next.intent);
		final ListView rows = (ListView) q.findViewById(R.id.quote_liserview);
		waitForRows(rows, 1);
		View row = listRow(rows, 0);
		// Submitting with no price is refused, and a price of 0 is refused by the range check.
		q.findViewById(R.id.quote_submit).performClick();
		waitForToast("价格信息不完善！");
		((EditText) row.findViewById(R.id.quotepro_price)).setText("0");
		q.findViewById(R.id.quote_submit).performClick();
		waitForToast("产品单价需大于0小于1千万");
		((EditText) row.findViewById(R.id.quotepro_price)).setText("17500");
		((EditText) q.findViewById(R.id.quote_transprice)).setText("500");
		((EditText) q.findViewById(R.id.quote_time)).setText("2026-12-31");
		q.findViewById(R.id.quote_submit).performClick();
		waitForToast("报价成功");
		// Quoting sets status 1 and buystatus 0, and the total 17500 × 10 = 175000.0. The screen
		// finishes with result code 1.
		assertEquals("1/0", state(id));
		assertEquals("175000.0", root(id).getString("totalPrice"));
		assertEquals("2026-12-31", root(id).getString("outTime"));
		assertEquals(1, shadowOf(q).getResultCode());
	}

	/** SO-S5: a new price typed over the stored quote is the one sent, though the list draws the row again before the submit. */
	@Test
	public void requotesWithTheTypedPrice() throws Exception {
		int id = order(buyer, seller, "铝锭A00:10:18000");
		JSONObject line = lines(id).get(0);
		line.put("prices", "17500");
		line.put("totalprices", "175000");
		// Status 2 together with a stored price sets the order up for a new quote over the old
		// one.
		root(id).put("status", 2);
		StockOrderSellQuoteActivity q = open(StockOrderSellQuoteActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), StockOrderSellQuoteActivity.class).putExtra("rootindentid", id));
		ListView rows = (ListView) q.findViewById(R.id.quote_liserview);
		waitForRows(rows, 1);
		((EditText) listRow(rows, 0).findViewById(R.id.quotepro_price)).setText("17200");
		// Asking for the row again rebuilds it with a null convertView. The assertion at 590 shows
		// that the typed 17200 survives this and is the price sent.
		listRow(rows, 0); // the list's next measure pass asks for the row again
		q.findViewById(R.id.quote_submit).performClick();
		waitForToast("报价成功");
		assertEquals("17200.0", line.getString("prices"));
	}

	/** SO-S10: the buyer's counter-offer is looked at from 议价中 and agreed. */
	@Test
	public void agreesToTheBuyersCounterOffer() throws Exception {
		int id = order(buyer, seller, "铝锭A00:10:18000");
		JSONObject line = lines(id).get(0);
		line.put("prices", "17500");
		line.put("totalprices", "175000");
		line.put("cprices", "17000");
		line.put("ctotalprices", "170000");
		root(id).fluentPut("status", 2).fluentPut("totalPrice", "175000").fluentPut("freight", "500")
				.fluentPut("buyTotalPrice", "170000").fluentPut("buyFreight", "300");
		StockOrderSellActivity a = list(1);
		waitForRows(a.orderList, 2);
		listRow(a.orderList, 0).findViewById(R.id.lookcallback).performClick();
		final StockOrderSellLookQuoteActivity q = open(StockOrderSellLookQuoteActivity.class,
				shadowOf(a).getNextStartedActivityForResult().intent);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return q.findViewById(R.id.agree).getVisibility() == View.VISIBLE;
			}
		});
		// The look screen shows the buyer's total.
		assertTrue(text(q, R.id.other_quote).contains("170000"));
		q.findViewById(R.id.agree).performClick();
		waitForToast("同意对方报价，达成合作");
		// Agreeing sets status 3 and buystatus 0. The buyer's freight replaces the seller's, and
		// the line's price becomes the counter unit price.
		assertEquals("3/0", state(id));
		assertEquals("300", root(id).getString("freight"));
		assertEquals("17000", line.getString("price"));
	}

	/** SO-S3: the filter searches the seller's orders by the buyer's company. */
	@Test
	public void filtersByCompany() throws Exception {
		order(buyer, seller, "铝锭A00:10:18000");
		order(company("江苏采购"), seller, "铝板1060:3:21000");
		StockOrderSellActivity a = list(0);
		waitForRows(a.orderList, 4);
		a.findViewById(R.id.global_cancelorconfirm_btn).performClick();
		ShadowActivity.IntentForResult filter = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Globle_FormFilterActivity.class.getName(), filter.intent.getComponent().getClassName());
		// The seller list passes 4 as wherefrom.
		assertEquals(4, filter.intent.getIntExtra("wherefrom", 0));
		// Only companyname and status come back. "江苏" matches one buyer, so 2 rows remain.
		shadowOf(a).receiveResult(filter.intent, 1, new Intent().putExtra("companyname", "江苏").putExtra("status", 0));
		settle();
		waitForRows(a.orderList, 2);
		assertEquals("铝板1060", text(listRow(a.orderList, 1), R.id.title));
	}

	/** SO-S2, SO-S6, SO-G1 to SO-G3: one line ships, one goes to the goods van, and the van ships it. */
	@Test
	public void shipsLinesAndTheGoodsVan() throws Exception {
		int id = order(buyer, seller, "铝锭A00:10:18000", "铝棒6063:5:19000");
		root(id).put("status", 3);
		StockOrderSellActivity a = list(2);
		// The root row plus one row for each of the two lines.
		waitForRows(a.orderList, 3);
		listRow(a.orderList, 1).findViewById(R.id.sendgoods).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("发货成功！");
		// Shipping a line sets its sellstatus to 1.
		assertEquals(1, lines(id).get(0).getIntValue("sellstatus"));
		listRow(a.orderList, 2).findViewById(R.id.intogoodsvan).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("成功放入待发火车！");
		// Putting a line in the goods van sets its sellstatus to 3.
		assertEquals(3, lines(id).get(1).getIntValue("sellstatus"));

		// Drawer row 6 opens the goods van screen.
		pickDrawerRow(a, 6);
		final IndentGoodsVanActivity van = (IndentGoodsVanActivity) follow(a);
		final ListView goods = (ListView) van.findViewById(R.id.order);
		// The van shows a root row and, at position 1, the line that was put in it.
		waitForRows(goods, 2);
		assertEquals("铝棒6063", text(listRow(goods, 1), R.id.title));
		van.findViewById(R.id.send).performClick();
		// Sending with nothing checked is refused.
		waitForToast("请选择您要操作的库存!");
		van.findViewById(R.id.checkall).performClick();
		van.findViewById(R.id.send).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		final JSONObject vanLine = lines(id).get(1);
		// The van's send sets the line's sellstatus back to 1, and the line then leaves the van.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return vanLine.getIntValue("sellstatus") == 1;
			}
		});
		waitForRows(goods, 0);
	}

	/** SO-G1: goods without a picture, drawn into a row that showed other goods' picture, show none. */
	@Test
	public void goodsWithoutAPictureShowNoOtherPicture() throws Exception {
		int id = order(buyer, seller, "铝锭A00:10:18000", "铝棒6063:5:19000");
		root(id).put("status", 3);
		// Both lines are in the van (sellstatus 3). Only the first gets a picture path, taken from
		// the first "ads" row.
		lines(id).get(0).fluentPut("sellstatus", 3).put("propath", backend.store.table("ads").get(0).getString("img"));
		lines(id).get(1).put("sellstatus", 3);
		IndentGoodsVanActivity van = open(IndentGoodsVanActivity.class, null);
		ListView goods = (ListView) van.findViewById(R.id.order);
		waitForRows(goods, 3);
		// Row 1 is the first line's row, the one with the picture.
		View row = listRow(goods, 1);
		final ImageView image = (ImageView) row.findViewById(R.id.proimage);
		// Waits until the image loader has put its TransitionDrawable in place.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return image.getDrawable() instanceof TransitionDrawable;
			}
		});
		// Passes the pictured row as convertView for the line without a picture. Its drawable has
		// to end up cleared.
		goods.getAdapter().getView(2, row, goods);
		assertNull(image.getDrawable());
	}

	/** SO-S4, SO-S7, SO-S8: the detail opens from the list and asks to revoke while nothing is shipped. */
	@Test
	public void asksToRevokeFromTheDetail() throws Exception {
		int id = order(buyer, seller, "铝锭A00:10:18000");
		root(id).put("status", 3);
		StockOrderSellActivity a = list(2);
		waitForRows(a.orderList, 2);
		listRow(a.orderList, 0).findViewById(R.id.detail).performClick();
		final StockOrderSellDetailActivity d = (StockOrderSellDetailActivity) follow(a);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The revoke button shows only while no line has been shipped.
				return d.findViewById(R.id.revoke).getVisibility() == View.VISIBLE;
			}
		});
		assertTrue(text(d, R.id.buyer).contains("华南铝业采购部"));
		d.findViewById(R.id.revoke).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("你已申请撤销该订单，等待求购商回应！");
		// Asking to revoke sets status -2 and leaves buystatus 0.
		assertEquals("-2/0", state(id));
	}

	/** SO-S9, SO-S12: a line is shipped in the detail; once received, the buyer is rated. */
	@Test
	public void shipsInTheDetailAndRatesTheBuyer() throws Exception {
		int id = order(buyer, seller, "铝锭A00:10:18000");
		root(id).put("status", 3);
		final JSONObject line = lines(id).get(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockOrderSellDetailActivity.class).putExtra("indentRootId", id);
		StockOrderSellDetailActivity d = open(StockOrderSellDetailActivity.class, intent);
		ListView lines = (ListView) d.findViewById(R.id.productlist);
		waitForRows(lines, 1);
		listRow(lines, 0).findViewById(R.id.send).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("发货成功！");
		assertEquals(1, line.getIntValue("sellstatus"));

		// Marks the line received by hand, then opens the detail again so its row offers the
		// rating button.
		line.put("sellstatus", 2);
		d = open(StockOrderSellDetailActivity.class, intent);
		lines = (ListView) d.findViewById(R.id.productlist);
		waitForRows(lines, 1);
		listRow(lines, 0).findViewById(R.id.eval).performClick();
		final StockOrderSellEvaluateActivity e = open(StockOrderSellEvaluateActivity.class,
				shadowOf(d).getNextStartedActivityForResult().intent);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(e, R.id.buyer).contains("华南铝业采购部");
			}
		});
		((RatingBar) e.findViewById(R.id.score)).setRating(5);
		((RadioButton) e.findViewById(R.id.time1)).setChecked(true);
		((RadioButton) e.findViewById(R.id.quality1)).setChecked(true);
		e.findViewById(R.id.submit).performClick();
		waitForToast("评价成功！");
		// A seller's rating sets the line's evaluated field to 1, and the evaluation is addressed
		// to the buyer.
		assertEquals(1, line.getIntValue("evaluated"));
		assertEquals(buyer, backend.store.find("evaluations", "indentId", String.valueOf(id)).getIntValue("toUserId"));
	}
}
