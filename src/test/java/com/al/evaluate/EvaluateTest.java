/*
 * Seeds evaluations between a buyer company and a seller company, each tied to its own completed
 * order. It then opens each side's evaluation screen to check the index figures, the lists of
 * evaluations got and given, and the order detail screen a row opens.
 */
package com.al.evaluate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.al.evaluate.buyer.BuyEvaluateActivity;
import com.al.evaluate.seller.SellEvaluateActivity;
import com.al.productorderbuy.OrderTestSupport;
import com.al.productorderbuy.activity.ProductOrderBuyDetailActivity;
import com.al.productordersell.activity.ProductOrderSellDetailActivity;
import com.alibaba.fastjson.JSONObject;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;

/** Evaluation management of both sides (EVA-1 to EVA-4): the indexes from the marks, the lists, the way to an order. */
public class EvaluateTest extends OrderTestSupport {
	/**
	 * Company ids created fresh before each test.
	 */
	int buyer;
	int seller;

	@Before
	public void companies() {
		buyer = company("华南铝业采购部");
		seller = company("佛山铝材厂");
	}

	/** An evaluation of one completed order, as the order screens' commentOrder stores it. */
	private void evaluation(int from, int to, String toRole, int score, int mark, String info) {
		// The evaluated role decides how from and to are passed to order(): from first when the
		// seller is evaluated, to first otherwise.
		int o = order(toRole.equals("seller") ? from : to, toRole.equals("seller") ? to : from, "铝锭A00", "4", "18000");
		// Status "2" is set on the stored order row.
		row(o).put("status", "2");
		JSONObject e = new JSONObject();
		e.put("indentId", String.valueOf(o));
		e.put("type", "0");
		e.put("fromUserId", from);
		e.put("toUserId", to);
		e.put("toRole", toRole);
		e.put("score", score);
		e.put("info", info);
		e.put("mode", "1");
		e.put("proTitle", "铝锭A00");
		e.put("ptime", "2026-12-01 10:00");
		// time is epoch milliseconds, while ptime is a fixed text date.
		e.put("time", System.currentTimeMillis());
		// All four marks get the same value.
		for (String k : new String[] { "mark1", "mark2", "mark3", "mark4" }) {
			e.put(k, mark);
		}
		backend.store.insert("evaluations", "id", e);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void waitForText(final Activity a, final int id, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(a, id).equals(text);
			}
		});
	}

	/** EVA-1, EVA-2: the buyer's indexes count the sellers' marks; the lists of got and given evaluations lead to the order. */
	@Test
	public void buyerSeesIndexesAndEvaluations() throws Exception {
		evaluation(seller, buyer, "buyer", 5, 1, "付款及时");
		// The sellers give this buyer one mark of 1 and one of −1; the third row is the buyer's
		// own evaluation of the seller.
		evaluation(seller, buyer, "buyer", 2, -1, "拖欠货款");
		evaluation(buyer, seller, "seller", 4, 0, "交货稍慢");
		signIn(buyer);
		final BuyEvaluateActivity a = open(BuyEvaluateActivity.class, null);
		// evad_jtol1 and evad_jtol3 each count one of the two evaluations got, and one good mark
		// out of two gives 50%.
		waitForText(a, R.id.evad_jtol1, "1");
		assertEquals("1", text(a, R.id.evad_jtol3));
		assertEquals("50%", text(a, R.id.evad_jbai));
		final ListView list = (ListView) a.findViewById(R.id.evaludate_info);
		// Two rows: the evaluations this buyer got.
		waitForRows(list, 2);

		// The second tab lists the one evaluation this buyer gave.
		a.findViewById(R.id.evaluate_type2).performClick();
		waitForRows(list, 1);
		View row = listRow(list, 0);
		assertEquals("评 论：交货稍慢", ((TextView) row.findViewById(R.id.evalist_content)).getText().toString());
		row.findViewById(R.id.evalist_transinfo).performClick();
		// A row's transinfo link starts the buy order detail.
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductOrderBuyDetailActivity.class.getName(), detail.getComponent().getClassName());
	}

	/** EVA-3, EVA-4: the seller's four indexes and the evaluations got from buyers, leading to the sales order. */
	@Test
	public void sellerSeesIndexesAndEvaluations() throws Exception {
		evaluation(buyer, seller, "seller", 5, 1, "质量好");
		signIn(seller);
		final SellEvaluateActivity a = open(SellEvaluateActivity.class, null);
		// One evaluation with all marks 1 gives a count of 1 and 100%.
		waitForText(a, R.id.evad_shtol1, "1");
		assertEquals("100%", text(a, R.id.evad_sbai));
		ListView list = (ListView) a.findViewById(R.id.evaludate_info);
		waitForRows(list, 1);
		// From the seller side the same link starts the sell order detail instead.
		listRow(list, 0).findViewById(R.id.evalist_transinfo).performClick();
		assertEquals(ProductOrderSellDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
