/*
 * Drives the buyer's stock-order screens under Robolectric and checks both what they show and what
 * the store holds. Before each test, companies() makes a buyer and a seller and signs in as the
 * buyer. Each test places orders through order(), then changes them by putting fields on the
 * objects root() and lines() return; later screens and assertions read those changes. Screens are
 * opened in one of three ways: from the centre grid, by an intent carrying a status, or by
 * following the activity a screen started. Replies come back on the request pool's threads, so
 * every check polls with waitFor, waitForRows or waitForToast instead of asserting at once.
 */
package com.al.stockorder.buy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.al.common.plug_in.form_filter.Globle_FormFilterActivity;
import com.al.stockorder.StockOrderTestSupport;
import com.alibaba.fastjson.JSONObject;
import com.app.MainActivity;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The buyer's stock orders (SO-B1 to SO-B13), from the buyer's centre on. */
public class StockOrderBuyTest extends StockOrderTestSupport {
	/**
	 * User ids from company(), made fresh before each test, so no test sees another test's
	 * companies.
	 */
	int buyer;
	int seller;

	/**
	 * Signing in as the buyer is what makes the lists show these orders from the buyer's side.
	 */
	@Before
	public void companies() throws Exception {
		buyer = company("华南铝业采购部");
		seller = company("佛山铝材厂");
		signIn(buyer);
	}

	/** The buyer's centre, then the grid cell of the given status. */
	private StockOrderBuyActivity fromCentre(int cell) {
		// The tab has to be chosen before MainActivity is created, because the R.id.buy_stockorder
		// grid is looked up on the opened screen.
		MainActivity.setCurrentTab(1);
		MainActivity main = open(MainActivity.class, null);
		GridView grid = (GridView) main.findViewById(R.id.buy_stockorder);
		// A cell built with a null convertView stands in for the clicked child. The cell index is
		// passed as both position and id.
		grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
		return (StockOrderBuyActivity) follow(main);
	}

	/**
	 * Opens the list directly. The status goes in as a String extra, so 0 is sent as "0".
	 */
	private StockOrderBuyActivity list(int status) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockOrderBuyActivity.class);
		intent.putExtra("status", String.valueOf(status));
		return open(StockOrderBuyActivity.class, intent);
	}

	/** The detail opened from the only order's row in the list. */
	private StockOrderBuyDetailActivity detail() throws Exception {
		// An order is drawn as one root row followed by one row per line, so a single-line order
		// gives 2 rows.
		StockOrderBuyActivity a = list(0);
		waitForRows(a.orderListView, 2);
		listRow(a.orderListView, 0).findViewById(R.id.detail).performClick();
		return (StockOrderBuyDetailActivity) follow(a);
	}

	/** The seller's quote as E27 leaves it: unit prices per line, totals, freight. */
	private void quoted(int id, String... prices) {
		// Fills in a seller's quote by hand. Prices are matched to lines in the order lines()
		// returns them, so there must be at least one price per line or prices[k++] throws. For
		// example, "17500" on a line of amount 10 gives totalprices "175000.0" and totalPrice
		// "175000.0", because String.valueOf(double) keeps the ".0".
		double sum = 0;
		int k = 0;
		for (JSONObject l : lines(id)) {
			double p = Double.parseDouble(prices[k++]);
			l.put("prices", prices[k - 1]);
			l.put("totalprices", String.valueOf(p * l.getDoubleValue("amount")));
			sum += p * l.getDoubleValue("amount");
		}
		root(id).put("totalPrice", String.valueOf(sum));
		root(id).put("freight", "500");
		root(id).put("outTime", "2026-12-31");
		// Status 1 is the quoted state in which the detail shows its look-quote button.
		root(id).put("status", 1);
	}

	/** SO-B1, SO-B2: the checked-out order comes in under 洽谈中; once agreed it moves to 已合作等发货. */
	@Test
	public void listsOrdersFromTheCentreAndSwitchesStatus() throws Exception {
		// Two lines, so the list at 249 waits for 3 rows: the root row and two line rows.
		int id = order(buyer, seller, "铝锭A00:10:18000", "铝棒6063:5:19000");
		final StockOrderBuyActivity a = fromCentre(0);
		waitForRows(a.orderListView, 3);
		View root = listRow(a.orderListView, 0);
		assertEquals(root(id).getString("indentnum"), text(root, R.id.orderNum));
		assertTrue(text(root, R.id.productor).contains("佛山铝材厂"));
		// A fresh, unquoted order shows this status text on its root row.
		assertEquals("等待供应商优惠", text(root, R.id.newbarstatus));
		assertEquals("铝锭A00", text(listRow(a.orderListView, 1), R.id.title));
		// The amount "10" is shown with three decimals followed by the unit.
		assertEquals("10.000吨", text(listRow(a.orderListView, 1), R.id.amount));

		// The status changes in the store after the list has loaded, so the list only reflects it
		// after the status switch below reloads.
		root(id).put("status", 3);
		// The status list gets its click listener only once its data has arrived; a click before
		// that would be lost.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.statusListView.getOnItemClickListener() != null;
			}
		});
		// Position 1 of the status list is the one whose title is asserted at 269.
		a.statusListView.performItemClick(a.statusListView.getAdapter().getView(1, null, a.statusListView), 1, 1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The row count alone is 3 both before and after the reload, so the visible remind
				// button is what shows that the reload happened.
				return a.orderListView.getCount() == 3 && listRow(a.orderListView, 0).findViewById(R.id.remindsend).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("已合作等发货", a.statusText.getText().toString());
		assertEquals("未发货", text(listRow(a.orderListView, 1), R.id.notcomplete1status));
	}

	/** SO-B3: the filter's result searches by the seller's company; cancelling shows the plain list again. */
	@Test
	public void filtersByCompany() throws Exception {
		order(buyer, seller, "铝锭A00:10:18000");
		// An order from a second seller company, so the list holds 4 rows until the filter narrows
		// it.
		order(buyer, company("江苏铝业"), "铝板1060:3:21000");
		StockOrderBuyActivity a = list(0);
		waitForRows(a.orderListView, 4);
		a.findViewById(R.id.global_cancelorconfirm_btn).performClick();
		ShadowActivity.IntentForResult filter = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Globle_FormFilterActivity.class.getName(), filter.intent.getComponent().getClassName());
		// The buyer list passes 6 as wherefrom; the seller list passes 4.
		assertEquals(6, filter.intent.getIntExtra("wherefrom", 0));
		Intent result = new Intent().putExtra("productsort", 0).putExtra("companyname", "江苏").putExtra("status", 0);
		// Hands the screen the filter's answer with result code 1. "江苏" matches only the second
		// seller's company, leaving one order, which is 2 rows.
		shadowOf(a).receiveResult(filter.intent, 1, result);
		// Waits for the request pool and then runs the main looper, so the adapter notifications
		// posted by update() are applied.
		settle();
		waitForRows(a.orderListView, 2);
		assertEquals("铝板1060", text(listRow(a.orderListView, 1), R.id.title));
		// Cancelling drops the filter, and the list goes back to both orders.
		a.findViewById(R.id.global_cancel).performClick();
		settle();
		waitForRows(a.orderListView, 4);
	}

	/** SO-B7, SO-B11: the seller's quote is looked at from the list and agreed; the list reloads. */
	@Test
	public void agreesToTheSellersQuote() throws Exception {
		int id = order(buyer, seller, "铝锭A00:10:18000");
		// A unit price of 17500 on 10 units gives the 175000.0 asserted at 309.
		quoted(id, "17500");
		StockOrderBuyActivity a = list(0);
		waitForRows(a.orderListView, 2);
		listRow(a.orderListView, 0).findViewById(R.id.lookquote).performClick();
		ShadowActivity.IntentForResult look = shadowOf(a).getNextStartedActivityForResult();
		// Robolectric does not launch the started activity, so the test opens it itself with the
		// intent that was recorded.
		final StockOrderBuyLookQuoteActivity q = (StockOrderBuyLookQuoteActivity) open(StockOrderBuyLookQuoteActivity.class, look.intent);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The quote view becomes visible only after the quote has loaded.
				return q.findViewById(R.id.my_quote).getVisibility() == View.VISIBLE;
			}
		});
		assertTrue(text(q, R.id.my_quote).contains("供应商报价-产品总金额：175000.0元"));
		assertTrue(text(q, R.id.out_time).contains("2026-12-31"));
		q.findViewById(R.id.agree).performClick();
		waitForToast("同意对方报价，达成合作");
		// Agreeing sets status 3 and buystatus 0, and copies the quoted unit price into the line's
		// price.
		assertEquals("3/0", state(id));
		assertEquals("17500", lines(id).get(0).getString("price"));
		// The stock's alreadyBuy counts the line amount, written as "10.0".
		assertEquals("10.0", backend.store.find("stocks", "id", lines(id).get(0).get("productId")).getString("alreadyBuy"));
		assertTrue(q.isFinishing());
	}

	/** SO-B12: a counter-offer needs a total; sent, the order waits for the seller. */
	@Test
	public void sendsACounterOffer() throws Exception {
		int id = order(buyer, seller, "铝锭A00:10:18000");
		quoted(id, "17500");
		// Opened directly, with the order id in the rootindentid extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockOrderBuyQuoteActivity.class).putExtra("rootindentid", id);
		final StockOrderBuyQuoteActivity q = open(StockOrderBuyQuoteActivity.class, intent);
		ListView rows = (ListView) q.findViewById(R.id.quote_liserview);
		waitForRows(rows, 1);
		View row = listRow(rows, 0);
		((EditText) row.findViewById(R.id.quotepro_price)).setText("17000");
		// The row recomputes its total as price times amount: 17000 × 10 = 170000. Stripping ".0"
		// accepts either way of writing it.
		assertEquals("170000", ((EditText) row.findViewById(R.id.quotepro_total)).getText().toString().replace(".0", ""));
		q.transPriceEdit.setText("300");
		q.findViewById(R.id.quote_submit).performClick();
		waitForToast("议价成功");
		// Sending a counter-offer sets status 2. It stores the freight as buyFreight and the unit
		// price as cprices "17000.0".
		assertEquals("2/0", state(id));
		assertEquals("300", root(id).getString("buyFreight"));
		assertEquals("17000.0", lines(id).get(0).getString("cprices"));
	}

	/** SO-B4, SO-B8, SO-B9: the detail opens from the list row and closes the order after the confirm. */
	@Test
	public void opensTheDetailAndClosesTheOrder() throws Exception {
		int id = order(buyer, seller, "铝锭A00:10:18000");
		quoted(id, "17500");
		final StockOrderBuyDetailActivity d = detail();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "洽谈中".equals(text(d, R.id.status));
			}
		});
		assertTrue(text(d, R.id.buyer).contains("佛山铝材厂"));
		// Because the order is quoted (status 1), the detail offers looking at the quote but not
		// sending one.
		assertEquals(View.VISIBLE, d.findViewById(R.id.looksellquote).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.sendquote).getVisibility());
		d.findViewById(R.id.closeroot).performClick();
		// Confirms the close dialog.
		press(AlertDialog.BUTTON_POSITIVE);
		// Closing leaves status 1 and sets buystatus to -1. The request is asynchronous, so this
		// has to poll.
		waitForState(id, "1/-1");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "已关闭".equals(text(d, R.id.status));
			}
		});
	}

	/** SO-B7, SO-B11 from the detail: the quote agreed there, the detail reloads with the agreed order. */
	@Test
	public void agreeingFromTheDetailReloadsIt() throws Exception {
		int id = order(buyer, seller, "铝锭A00:10:18000");
		quoted(id, "17500");
		final StockOrderBuyDetailActivity d = detail();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return d.findViewById(R.id.looksellquote).getVisibility() == View.VISIBLE;
			}
		});
		d.findViewById(R.id.looksellquote).performClick();
		ShadowActivity.IntentForResult look = shadowOf(d).getNextStartedActivityForResult();
		final StockOrderBuyLookQuoteActivity q = (StockOrderBuyLookQuoteActivity) open(StockOrderBuyLookQuoteActivity.class, look.intent);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return q.findViewById(R.id.agree).isShown();
			}
		});
		q.findViewById(R.id.agree).performClick();
		waitForToast("同意对方报价，达成合作");
		// Robolectric does not deliver the finished screen's result by itself. Passing its result
		// code and intent back is what triggers the detail's reload.
		shadowOf(d).receiveResult(look.intent, shadowOf(q).getResultCode(), shadowOf(q).getResultIntent());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for any change first, then asserts the exact new text, so a slow reload is
				// not mistaken for a wrong one.
				return !"洽谈中".equals(text(d, R.id.status));
			}
		});
		assertEquals("已合作等发货", text(d, R.id.status));
		assertEquals(View.GONE, d.findViewById(R.id.looksellquote).getVisibility());
		assertEquals(View.VISIBLE, d.findViewById(R.id.remindsend).getVisibility());
	}

	/** SO-B5: reminders (two a day), then the seller's revoke request is agreed in the list. */
	@Test
	public void remindsAndAgreesToRevoke() throws Exception {
		final int id = order(buyer, seller, "铝锭A00:10:18000");
		// Status 3 puts the order in list 1, where its root row has the remind button.
		root(id).put("status", 3);
		StockOrderBuyActivity a = list(1);
		waitForRows(a.orderListView, 2);
		View row = listRow(a.orderListView, 0);
		row.findViewById(R.id.remindsend).performClick();
		waitForToast("成功发送提醒！");
		// The second reminder's toast text is the same as the first one's, so success is checked
		// through the store's isremind count instead.
		row.findViewById(R.id.remindsend).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return root(id).getIntValue("isremind") == 2;
			}
		});
		// A third reminder on the same day is refused.
		row.findViewById(R.id.remindsend).performClick();
		waitForToast("每天最多发送两次提醒！");

		// Status -2 is the seller's revoke request. The list is opened again so its row offers the
		// agree button.
		root(id).put("status", -2);
		a = list(1);
		waitForRows(a.orderListView, 2);
		listRow(a.orderListView, 0).findViewById(R.id.agree).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("您已同意供应商的结束交易申请！");
		// After agreeing, both fields are -3 and the order leaves this list, leaving it empty.
		assertEquals("-3/-3", state(id));
		assertEquals(0, a.orderListView.getAdapter().getCount());
	}

	/** SO-B6, SO-B13: shipped goods are received in the list; then the seller is rated. */
	@Test
	public void receivesGoodsAndRatesTheSeller() throws Exception {
		int id = order(buyer, seller, "铝锭A00:10:18000");
		root(id).put("status", 3);
		final JSONObject line = lines(id).get(0);
		// Marking the line shipped (sellstatus 1) is what brings its receive button into list 2.
		line.put("sellstatus", 1);
		StockOrderBuyActivity a = list(2);
		waitForRows(a.orderListView, 2);
		// Row 1 is the line row; row 0 is the order's root.
		listRow(a.orderListView, 1).findViewById(R.id.recievegoods).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("收货成功！");
		assertEquals(2, line.getIntValue("sellstatus"));

		// The received line (sellstatus 2) appears in list 3 with the rating button.
		a = list(3);
		waitForRows(a.orderListView, 2);
		listRow(a.orderListView, 1).findViewById(R.id.completecomment).performClick();
		final StockOrderBuyEvaluateActivity e = (StockOrderBuyEvaluateActivity) follow(a);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(e, R.id.seller).contains("佛山铝材厂");
			}
		});
		// Submitting without a star rating is refused.
		e.findViewById(R.id.submit).performClick();
		waitForToast("请点击五角星为此次交易打分");
		((RatingBar) e.findViewById(R.id.score)).setRating(4);
		// Checks one choice in each of the four answer groups.
		for (int r : new int[] { R.id.time1, R.id.quality1, R.id.amount0, R.id.service1 }) {
			((RadioButton) e.findViewById(r)).setChecked(true);
		}
		((EditText) e.findViewById(R.id.info)).setText("发货及时");
		e.findViewById(R.id.submit).performClick();
		waitForToast("评价成功！");
		// A buyer's rating sets evaluated to 2; the seller's rating in the sell tests sets it to
		// 1.
		assertEquals(2, line.getIntValue("evaluated"));
		// The evaluation's indentId is stored as a String, so the lookup uses String.valueOf(id).
		JSONObject eval = backend.store.find("evaluations", "indentId", String.valueOf(id));
		assertEquals(seller, eval.getIntValue("toUserId"));
		assertEquals(4, eval.getIntValue("score"));
	}

	/** SO-B10: in the detail a line is closed while negotiating; closing the last one closes the order. */
	@Test
	public void closesLinesInTheDetail() throws Exception {
		int id = order(buyer, seller, "铝锭A00:10:18000", "铝棒6063:5:19000");
		// Prices go to the lines in lines() order: 17500 for the first, 18500 for the second.
		quoted(id, "17500", "18500");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockOrderBuyDetailActivity.class).putExtra("indentRootId", id);
		final StockOrderBuyDetailActivity d = open(StockOrderBuyDetailActivity.class, intent);
		final ListView lines = (ListView) d.findViewById(R.id.productlist);
		waitForRows(lines, 2);
		listRow(lines, 0).findViewById(R.id.close).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("成功关闭产品！");
		// A closed line drops out of the detail's list.
		waitForRows(lines, 1);
		listRow(lines, 0).findViewById(R.id.close).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		// Closing the last line gives the order the same 1/-1 state as closing the whole order.
		waitForState(id, "1/-1");
	}
}
