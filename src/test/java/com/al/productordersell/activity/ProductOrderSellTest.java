/*
 * Drives the seller's side of product orders through Robolectric. Each test seeds orders and stock
 * batches in the test backend with the inherited helpers, then opens the screen where the job
 * begins with an intent. It clicks row or footer buttons, confirms each dialog with press, and
 * then checks the resulting toast, list rows or backend fields. Loading runs asynchronously, so
 * each check follows waitFor, waitForRows or waitForToast rather than coming straight after a
 * click. The setup signs in as the seller, so every list opened shows that company's sales, and
 * state(id) compares an order with a three-part slash-joined string.
 */
package com.al.productordersell.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.al.common.plug_in.form_filter.Globle_FormFilterActivity;
import com.al.productorderbuy.OrderTestSupport;
import com.app.R;
import com.app.social.OneToOneChatActivity;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The seller's product orders, stock and goods van (POS-1 to POS-22), each from the screen its job starts on. */
public class ProductOrderSellTest extends OrderTestSupport {
	/**
	 * Company ids from company(), made fresh before each test and passed to order() as its first
	 * two arguments.
	 */
	int buyer;
	int seller;

	/**
	 * Runs before each test, so no test here signs in as anyone but the seller.
	 */
	@Before
	public void companies() throws Exception {
		buyer = company("华南铝业采购部");
		seller = company("佛山铝材厂");
		signIn(seller);
	}

	/**
	 * Opens the seller's order list with status as a string extra; the tests use "0" (shown as
	 * 待发货), "1" and "2".
	 */
	private ProductOrderSellActivity list(String status) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductOrderSellActivity.class);
		intent.putExtra("status", status);
		return open(ProductOrderSellActivity.class, intent);
	}

	/**
	 * Opens one order's screen, giving the id as the string extra orderid rather than an int; the
	 * detail, bill and stock-item screens are all opened this way.
	 */
	private <T extends android.app.Activity> T screen(Class<T> type, int orderId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		intent.putExtra("orderid", String.valueOf(orderId));
		return open(type, intent);
	}

	/**
	 * Throws ClassCastException if the id names a view that is not a TextView, and
	 * NullPointerException if no view has that id.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** POS-1, POS-2: the orders to ship come in; the drawer's 待发货车 opens the goods van. */
	@Test
	public void listsOrdersAndOpensTheGoodsVanFromTheDrawer() throws Exception {
		// Arguments are buyer, seller, product, quantity and unit price; the bill test below
		// multiplies the last two.
		order(buyer, seller, "铝锭A00", "10", "18000");
		final ProductOrderSellActivity a = list("0");
		waitForRows(a.orderList, 1);
		assertTrue(text(listRow(a.orderList, 0), R.id.productor).contains("华南铝业采购部"));
		assertEquals("待发货", a.statusView.getText().toString());
		// The drawer's click listener is set only after the screen loads, and performItemClick
		// does nothing without it, so the click must wait for it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.menuList.getOnItemClickListener() != null;
			}
		});
		// Position 4 is the goods-van entry; its row view is built fresh from the adapter and
		// passed with the position and id.
		a.menuList.performItemClick(a.menuList.getAdapter().getView(4, null, a.menuList), 4, 4);
		assertEquals(ProductOrderGoodsVanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/** POS-3: a filter by company searches the seller's orders. */
	@Test
	public void filtersByCompany() throws Exception {
		order(buyer, seller, "铝锭A00", "10", "18000");
		order(company("江苏铝业"), seller, "铝板1060", "3", "21000");
		ProductOrderSellActivity a = list("0");
		waitForRows(a.orderList, 2);
		// global_btn starts the filter screen for a result; the test does not drive that screen
		// but hands back its answer.
		a.findViewById(R.id.global_btn).performClick();
		ShadowActivity.IntentForResult filter = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Globle_FormFilterActivity.class.getName(), filter.intent.getComponent().getClassName());
		Intent result = new Intent();
		result.putExtra("companyname", "江苏");
		// Result code 1 with a company-name fragment: only the second order's buyer contains 江苏,
		// so two rows should narrow to one.
		result.putExtra("status", 0);
		shadowOf(a).receiveResult(filter.intent, 1, result);
		waitForRows(a.orderList, 1);
		assertTrue(text(listRow(a.orderList, 0), R.id.productname).contains("铝板1060"));
	}

	/** POS-4, POS-5: the seller revokes with a reason, re-submits after a refusal and withdraws. */
	@Test
	public void revokesResubmitsAndWithdraws() throws Exception {
		int o = order(buyer, seller, "铝锭A00", "10", "18000");
		ProductOrderSellActivity a = list("0");
		waitForRows(a.orderList, 1);
		// Revoke asks for a reason in a dialog; the reason typed is stored on the order as
		// asreason.
		listRow(a.orderList, 0).findViewById(R.id.revokeorder).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.reason)).setText("原料涨价");
		press(AlertDialog.BUTTON_POSITIVE);
		waitForState(o, "-1/0/0");
		assertEquals("原料涨价", row(o).getString("asreason"));

		// Marks the revoke as refused in the backend, then reloads page 0 so that row 0 now offers
		// the re-submit button.
		row(o).put("isAgree", "-1");
		a.setCurrentPage(0);
		a.loadOrders("getsellorderlist");
		// Shows polls until the re-submit button is visible on row 0, proving that the reload has
		// reached the list view.
		waitFor(new Shows(a, 0, R.id.rerevokeorder));
		listRow(a.orderList, 0).findViewById(R.id.rerevokeorder).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForState(o, "-1/0/0");
		// Withdrawing the revoke takes the first part of the state from -1 back to 0.
		listRow(a.orderList, 0).findViewById(R.id.cancelrevoke).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForState(o, "0/0/0");
	}

	/** POS-6: answering the buyer's revoke on the second row changes that row, not the first. */
	@Test
	public void answersTheBuyersRevokeOnTheRowActedOn() throws Exception {
		int first = order(buyer, seller, "铝锭A00", "10", "18000");
		int second = order(buyer, seller, "铝棒6063", "4", "19000");
		row(first).put("buyStatus", "-1");
		row(second).put("buyStatus", "-1");
		ProductOrderSellActivity a = list("0");
		waitForRows(a.orderList, 2);
		// Row order is not assumed: the row showing the second order's product is found by its
		// text.
		int refusedRow = text(listRow(a.orderList, 0), R.id.productname).contains("铝棒6063") ? 0 : 1;
		listRow(a.orderList, refusedRow).findViewById(R.id.refuse).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("您拒绝了对方的撤销订单申请！");
		assertEquals("0/-1/-1", state(second));
		// Only the row acted on gets isAgree -1 in the screen's data, while the other keeps 0; a
		// handler bound to the wrong position would fail here.
		assertEquals("-1", ((Map) a.orders.get(refusedRow)).get("isAgree"));
		assertEquals("0", ((Map) a.orders.get(1 - refusedRow)).get("isAgree"));

		listRow(a.orderList, 1 - refusedRow).findViewById(R.id.agree).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("您同意了对方的撤销订单申请！");
		assertEquals("0/-1/1", state(first));
		// Once the revoke is agreed, the first order leaves this list, so one row remains.
		waitForRows(a.orderList, 1);
	}

	/** POS-7 to POS-9: end a partly shipped trade, agree to the buyer's end request, finish shipping. */
	@Test
	public void endsTradesAndFinishesShipping() throws Exception {
		// batch(order, stock status, amount): status 2 with 3 of the 10 ordered leaves this order
		// partly shipped.
		int partly = order(buyer, seller, "铝锭A00", "10", "18000");
		batch(partly, "2", "3");
		int asked = order(buyer, seller, "铝棒6063", "10", "19000");
		batch(asked, "2", "2");
		// buyStatus -2 is the buyer's request to end, which the row's agree button answers with
		// state 0/-2/1.
		row(asked).put("buyStatus", "-2");
		int shipped = order(buyer, seller, "铝板1060", "5", "21000");
		// All 5 ordered are in one shipped batch, so this row offers finishing rather than ending.
		batch(shipped, "2", "5");
		// List status 1 holds all three orders; each is handled by the product its row shows,
		// since row order is not fixed.
		ProductOrderSellActivity a = list("1");
		waitForRows(a.orderList, 3);
		for (int i = 0; i < 3; i++) {
			String product = text(listRow(a.orderList, i), R.id.productname);
			if (product.contains("铝锭A00")) {
				listRow(a.orderList, i).findViewById(R.id.endorder).performClick();
				press(AlertDialog.BUTTON_POSITIVE);
				waitForState(partly, "-2/0/0");
			} else if (product.contains("铝棒6063")) {
				listRow(a.orderList, i).findViewById(R.id.agree).performClick();
				press(AlertDialog.BUTTON_POSITIVE);
				waitForState(asked, "0/-2/1");
			} else {
				listRow(a.orderList, i).findViewById(R.id.finishorder).performClick();
				press(AlertDialog.BUTTON_POSITIVE);
				waitForToast("完成发货成功！");
				assertEquals("1/0/0", state(shipped));
			}
		}
	}

	/** POS-10: the detail names the buyer; 在线洽谈 opens the chat with the buyer. */
	@Test
	public void showsTheDetailAndStartsAChat() throws Exception {
		int o = order(buyer, seller, "铝锭A00", "10", "18000");
		// buyStatus -1 should appear on the detail as the 申请撤销中 status text.
		row(o).put("buyStatus", "-1");
		final ProductOrderSellDetailActivity d = screen(ProductOrderSellDetailActivity.class, o);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "申请撤销中".equals(text(d.getWindow().getDecorView(), R.id.status));
			}
		});
		assertTrue(text(d.getWindow().getDecorView(), R.id.buyer).contains("华南铝业采购部"));
		((ViewGroup) d.findViewById(R.id.com_footbar)).getChildAt(0).performClick();
		Intent chat = shadowOf(d).getNextStartedActivity();
		assertEquals(OneToOneChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(buyer, chat.getIntExtra("userId", 0));
	}

	/** POS-11, POS-12: the sales bill, then the seller rates the buyer. */
	@Test
	public void showsTheBillAndEvaluatesTheBuyer() throws Exception {
		final int o = order(buyer, seller, "铝锭A00", "4", "18000");
		batch(o, "2", "4");
		// The batch is set to isGet 2, getNums 4 and status 2 so the order reads as received; the
		// bill then lists one sale and 4 × 18000 = 72000.
		backend.store.find("productstocks", "indentId", String.valueOf(o)).put("isGet", "2");
		row(o).put("getNums", "4");
		row(o).put("status", "2");
		final ProductOrderSellBillActivity bill = screen(ProductOrderSellBillActivity.class, o);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ListView sales = (ListView) bill.findViewById(R.id.accountsales);
				return sales.getAdapter() != null && sales.getAdapter().getCount() == 1;
			}
		});
		assertEquals("实际交易额：72000元", text(bill.getWindow().getDecorView(), R.id.realmoney));

		// List status 2 shows the order; elua starts evaluation for a result, and the test opens
		// that screen itself with the captured intent.
		ProductOrderSellActivity a = list("2");
		waitForRows(a.orderList, 1);
		listRow(a.orderList, 0).findViewById(R.id.elua).performClick();
		final ProductOrderSellEvaluateActivity e = (ProductOrderSellEvaluateActivity) open(ProductOrderSellEvaluateActivity.class,
				shadowOf(a).getNextStartedActivityForResult().intent);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(e.getWindow().getDecorView(), R.id.productname).contains("铝锭A00");
			}
		});
		((RatingBar) e.findViewById(R.id.score)).setRating(5);
		((EditText) e.findViewById(R.id.info)).setText("付款及时");
		// A 5-star rating with a note should set evaluate to "1" on the order and store an
		// evaluations row holding the note.
		e.findViewById(R.id.submit).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "1".equals(row(o).getString("evaluate"));
			}
		});
		assertEquals("付款及时", backend.store.find("evaluations", "indentId", String.valueOf(o)).getString("info"));
	}

	/** POS-13, POS-14: the stock list adds stock to a row; a bad amount keeps the dialog's tip. */
	@Test
	public void addsStockFromTheStockList() throws Exception {
		int o = order(buyer, seller, "铝锭A00", "10", "18000");
		// Opened with no intent: the stock list loads the seller's orders by itself.
		final ProductOrderSellStockActivity s = open(ProductOrderSellStockActivity.class, null);
		final ListView list = (ListView) s.findViewById(R.id.orderlist);
		waitForRows(list, 1);
		listRow(list, 0).findViewById(R.id.add).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.amount)).setText("1.23456");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("库存量必须大于0，最多三位小数！", text(dialog.getWindow().getDecorView(), R.id.tip));
		((EditText) dialog.findViewById(R.id.amount)).setText("6");
		((EditText) dialog.findViewById(R.id.batchno)).setText("20261201");
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("添加成功！");
		// 6 is accepted: havings on the order becomes 6 and a new batch is stored with status 0.
		assertEquals("6", row(o).getString("havings"));
		assertEquals("0", backend.store.find("productstocks", "indentId", String.valueOf(o)).getString("productStockStatus"));
	}

	/** POS-15 to POS-19: one order's stock: ship a checked batch, put one in the van, finish shipping. */
	@Test
	public void shipsStockAndFinishesFromTheDetailScreen() throws Exception {
		final int o = order(buyer, seller, "铝锭A00", "10", "18000");
		// Two batches in stock, 6 + 4 = 10, the whole ordered quantity.
		final int first = batch(o, "0", "6");
		final int second = batch(o, "0", "4");
		final ProductOrderSellStockItemActivity s = screen(ProductOrderSellStockItemActivity.class, o);
		waitForRows(s.stockListView, 2);
		// Sending with nothing ticked is refused by a toast before any dialog.
		s.findViewById(R.id.send).performClick();
		waitForToast("请选择库存！");

		View row = listRow(s.stockListView, 0);
		((CheckBox) row.findViewById(R.id.check)).setChecked(true);
		// the ticked row recycled for the other batch shows it unticked, and the first stays chosen
		s.stockAdapter.getView(1, row, s.stockListView);
		assertFalse(((CheckBox) row.findViewById(R.id.check)).isChecked());
		// The pending list's first entry keeps mode "1", so the choice is held in the data and not
		// in the recycled CheckBox.
		assertEquals("1", ((Map) s.pendingList.get(0)).get("mode"));
		s.findViewById(R.id.send).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("1个库存发货成功！");
		assertEquals("2", backend.store.find("productstocks", "id", first).getString("productStockStatus"));
		// Shipping sets the batch of 6 to status 2 and the order's outNums to 6.
		assertEquals("6", row(o).getString("outNums"));

		// Only the batch of 4 is still listed after the reload.
		waitForRows(s.stockListView, 1);
		((CheckBox) listRow(s.stockListView, 0).findViewById(R.id.check)).setChecked(true);
		s.findViewById(R.id.tovan).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("1个库存加入待发货车！");
		// tovan moves the batch to status 1, which the pending list shows once it reloads.
		assertEquals("1", backend.store.find("productstocks", "id", second).getString("productStockStatus"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return s.pendingList.size() == 1 && "1".equals(((Map) s.pendingList.get(0)).get("productStockStatus"));
			}
		});

		// Ships the van batch in the backend and sets outNums to the full 10, so the screen's copy
		// is out of date.
		backend.store.find("productstocks", "id", second).put("productStockStatus", "2");
		row(o).put("outNums", "10");
		// the van's batch was shipped meanwhile: sending it again is refused, and said so
		((CheckBox) listRow(s.stockListView, 0).findViewById(R.id.check)).setChecked(true);
		s.findViewById(R.id.send).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("操作失败，该订单库存状态已更新！");
		// A reload picks up outNums 10, and the test waits for the end button to appear before
		// pressing it.
		s.loadStockDetails();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return s.endButton.getVisibility() == View.VISIBLE;
			}
		});
		s.endButton.performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("完成订单操作成功！");
		assertEquals("1/0/0", state(o));
	}

	/** POS-20 to POS-22: the goods van lists batches under their orders; back to stock, then ship the rest. */
	@Test
	public void returnsAndShipsGoodsVanBatches() throws Exception {
		int o1 = order(buyer, seller, "铝锭A00", "10", "18000");
		int o2 = order(buyer, seller, "铝棒6063", "5", "19000");
		// One van batch per order (status 1), so the van lists 4 rows, each order followed by its
		// batch.
		final int b1 = batch(o1, "1", "4");
		final int b2 = batch(o2, "1", "5");
		final ProductOrderGoodsVanActivity v = open(ProductOrderGoodsVanActivity.class, null);
		final ListView list = (ListView) v.findViewById(R.id.order);
		waitForRows(list, 4);
		v.findViewById(R.id.send).performClick();
		waitForToast("请选择您要操作的库存!");

		// The first order's row is either 0 or 2, depending on which order the van lists first.
		int row1 = text(listRow(list, 0), R.id.productname).contains("铝锭A00") ? 0 : 2;
		listRow(list, row1).findViewById(R.id.checkorder).performClick();
		// back returns the ticked order's batch to stock (status 0), leaving two rows.
		v.findViewById(R.id.back).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("1批货物退回库存成功！");
		assertEquals("0", backend.store.find("productstocks", "id", b1).getString("productStockStatus"));

		waitForRows(list, 2);
		((CheckBox) v.findViewById(R.id.checkall)).performClick();
		v.findViewById(R.id.send).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		// The van is empty then: its reload may put 暂无信息！ in the tip before the tip is shown.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "2".equals(backend.store.find("productstocks", "id", b2).getString("productStockStatus"));
			}
		});
		// outNums becomes 5, the whole of batch b2.
		assertEquals("5", row(o2).getString("outNums"));
	}

	/** Waits until a row of the seller's list shows the given view. */
	private final class Shows implements Callable<Boolean> {
		final ProductOrderSellActivity a;
		final int position;
		final int id;

		Shows(ProductOrderSellActivity a, int position, int id) {
			this.a = a;
			this.position = position;
			this.id = id;
		}

		public Boolean call() {
			// The count is checked first, so listRow is never asked for a row that has not loaded
			// yet.
			return a.orderList.getCount() > position && listRow(a.orderList, position).findViewById(id).getVisibility() == View.VISIBLE;
		}
	}
}
