/*
 * Checks that stock order screens refuse steps the current state no longer allows. Each test seeds
 * an order with lines written as name:quantity:price, then edits root or line fields in the
 * backend to stand for the other party's move. It opens the screen with an int id extra and waits
 * for a refusal toast, a button's visibility or the screen finishing. Setup only makes the two
 * companies, so every test signs in itself, and state(id) is compared as a two-part string.
 */
package com.al.stockorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.al.stockorder.buy.activity.StockOrderBuyActivity;
import com.al.stockorder.buy.activity.StockOrderBuyDetailActivity;
import com.al.stockorder.buy.activity.StockOrderBuyEvaluateActivity;
import com.al.stockorder.buy.activity.StockOrderBuyLookQuoteActivity;
import com.al.stockorder.buy.activity.StockOrderBuyQuoteActivity;
import com.al.stockorder.sell.wait.IndentGoodsVanActivity;
import com.alibaba.fastjson.JSONObject;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the stock order jobs rest on: state checks, once-only steps, whose orders show. */
public class StockOrderRulesTest extends StockOrderTestSupport {
	int buyer;
	int seller;

	@Before
	public void companies() {
		buyer = company("华南铝业采购部");
		seller = company("佛山铝材厂");
	}

	/**
	 * Puts the id as an int extra under the key each screen reads: rootindentid, indentRootId or
	 * indentId.
	 */
	private Intent intent(Class<?> type, String key, int id) {
		return new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, id);
	}

	/**
	 * Screens that refuse a step close themselves, and this polls isFinishing until they do.
	 */
	private void waitForFinish(final Activity a) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		});
	}

	/** An agreement to a quote the seller has meanwhile withdrawn (closed) changes nothing; a second counter-offer is refused. */
	@Test
	public void quotesAnsweredOnlyInTheirState() throws Exception {
		signIn(buyer);
		int id = order(buyer, seller, "铝锭A00:10:18000");
		// A unit price of 17500 × 10 makes 175000, and root status 1 makes the quote ready to
		// answer.
		lines(id).get(0).fluentPut("prices", "17500").put("totalprices", "175000");
		root(id).fluentPut("status", 1).fluentPut("totalPrice", "175000").put("freight", "0");
		final StockOrderBuyLookQuoteActivity q = open(StockOrderBuyLookQuoteActivity.class,
				intent(StockOrderBuyLookQuoteActivity.class, "rootindentid", id));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return q.findViewById(R.id.agree).getVisibility() == View.VISIBLE;
			}
		});
		// Status -1 is set after agree is already showing, so the screen acts on stale data; the
		// backend refuses and the state stays -1/0.
		root(id).put("status", -1);
		q.findViewById(R.id.agree).performClick();
		waitForToast("订单状态已更新");
		assertEquals("-1/0", state(id));
		waitForFinish(q);

		// With status 2 a quote already exists, so the counter-offer screen toasts and closes as
		// soon as it opens.
		root(id).put("status", 2);
		StockOrderBuyQuoteActivity c = open(StockOrderBuyQuoteActivity.class, intent(StockOrderBuyQuoteActivity.class, "rootindentid", id));
		waitForToast("您已经有报价，不可重复议价！");
		waitForFinish(c);
	}

	/** Revoking is offered only while nothing is shipped; then the buyer can only remind. */
	@Test
	public void revokeOnlyBeforeShipping() throws Exception {
		signIn(buyer);
		int id = order(buyer, seller, "铝锭A00:10:18000", "铝棒6063:5:19000");
		// Status 3 with no line shipped shows both the remind and revoke buttons.
		root(id).put("status", 3);
		final StockOrderBuyDetailActivity d = open(StockOrderBuyDetailActivity.class,
				intent(StockOrderBuyDetailActivity.class, "indentRootId", id));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return d.findViewById(R.id.remindsend).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.VISIBLE, d.findViewById(R.id.revoke).getVisibility());
		// One shipped line (sellstatus 1) hides revoke on a fresh detail, but the older screen d
		// still shows it, and pressing it is refused with 3/0 unchanged.
		lines(id).get(0).put("sellstatus", 1);
		final StockOrderBuyDetailActivity shipped = open(StockOrderBuyDetailActivity.class,
				intent(StockOrderBuyDetailActivity.class, "indentRootId", id));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shipped.findViewById(R.id.remindsend).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, shipped.findViewById(R.id.revoke).getVisibility());
		d.findViewById(R.id.revoke).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("该订单状态已更新！");
		assertEquals("3/0", state(id));
	}

	/** Goods in the van go back to stock; a line is rated once only. */
	@Test
	public void goodsGoBackAndLinesAreRatedOnce() throws Exception {
		signIn(seller);
		int id = order(buyer, seller, "铝锭A00:10:18000");
		root(id).put("status", 3);
		final JSONObject line = lines(id).get(0);
		// sellstatus 3 places the line in the van, listed as two rows with the line's checkbox on
		// row 1.
		line.put("sellstatus", 3);
		IndentGoodsVanActivity van = open(IndentGoodsVanActivity.class, null);
		ListView goods = (ListView) van.findViewById(R.id.order);
		waitForRows(goods, 2);
		listRow(goods, 1).findViewById(R.id.checkpro).performClick();
		van.findViewById(R.id.back).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return line.getIntValue("sellstatus") == 0;
			}
		});
		// Going back sets the line's sellstatus to 0 and empties the van.
		waitForRows(goods, 0);

		signIn(buyer);
		line.put("sellstatus", 2);
		// evaluated 2 marks the line as already rated, so the evaluate screen toasts and closes.
		line.put("evaluated", 2);
		StockOrderBuyEvaluateActivity e = open(StockOrderBuyEvaluateActivity.class,
				intent(StockOrderBuyEvaluateActivity.class, "indentId", line.getIntValue("id")));
		waitForToast("当前订单已评价");
		waitForFinish(e);
	}

	/** A company sees only the orders it buys under 采购 and those it sells under 销售. */
	@Test
	public void othersOrdersStayHidden() throws Exception {
		order(buyer, seller, "铝锭A00:10:18000");
		// A third company has no part in the order, so its buy list is empty.
		signIn(company("江苏铝业"));
		StockOrderBuyActivity a = open(StockOrderBuyActivity.class, null);
		waitForToast("暂无信息！");
		assertEquals(0, ((ListView) a.findViewById(R.id.order)).getCount());
		// The seller sold this order and did not buy it, so its buy list is empty too.
		signIn(seller);
		a = open(StockOrderBuyActivity.class, null);
		waitForToast("暂无信息！");
		assertTrue(((ListView) a.findViewById(R.id.order)).getCount() == 0);
	}
}
