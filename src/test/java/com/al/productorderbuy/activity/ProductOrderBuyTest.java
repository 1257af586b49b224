/*
 * Robolectric tests of the buyer's order screens. Each test seeds users, orders and batches with
 * the OrderTestSupport helpers as the signed-in buyer, opens ProductOrderBuyActivity or a detail,
 * bill, evaluation or checkout screen, and drives rows and dialogs. Order state is compared as
 * status/buyStatus/isAgree through state(), read straight from the productorders row. Actions are
 * confirmed by pressing the latest AlertDialog's button and then waiting for a toast or a state.
 * Rows come from listRow, which builds a view from the adapter's data at that moment; the
 * stale-row test depends on this.
 */
package com.al.productorderbuy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.al.com_reciever_address.activity.AddressForSelectActivity;
import com.al.common.plug_in.form_filter.Globle_FormFilterActivity;
import com.al.productorderbuy.OrderTestSupport;
import com.alibaba.fastjson.JSONObject;
import com.app.R;
import com.app.social.OneToOneChatActivity;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The buyer's product orders (POB-1 to POB-17), each from the screen its job starts on. */
public class ProductOrderBuyTest extends OrderTestSupport {
	/**
	 * userids of two companies made fresh before each test.
	 */
	int buyer;
	int seller;

	@Before
	public void companies() throws Exception {
		buyer = company("华南铝业采购部");
		seller = company("佛山铝材厂");
		// The buyer becomes the current user, so each list shows the orders whose buyUserId is the
		// buyer.
		signIn(buyer);
	}

	/**
	 * The status extra is a string such as "0", "1", "2" or "-1". Each test gives its orders a
	 * matching status field before opening the list.
	 */
	private ProductOrderBuyActivity list(String status) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductOrderBuyActivity.class);
		intent.putExtra("status", status);
		return open(ProductOrderBuyActivity.class, intent);
	}

	/**
	 * Reads a view inside a given row rather than in the activity.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** POB-1, POB-2: the unshipped orders come in; the drawer switches to the received ones. */
	@Test
	public void listsOrdersByStatusAndSwitchesInTheDrawer() throws Exception {
		order(buyer, seller, "铝锭A00", "10", "18000");
		int done = order(buyer, seller, "铝棒6063", "5", "19000");
		// The second order is marked status 2, so only the first one appears in the "0" list.
		row(done).put("status", "2");
		final ProductOrderBuyActivity a = list("0");
		waitForRows(a.orderListView, 1);
		View row = listRow(a.orderListView, 0);
		assertTrue(text(row, R.id.productname).contains("铝锭A00"));
		assertTrue(text(row, R.id.productor).contains("佛山铝材厂"));
		assertEquals("已下单等发货", a.statusText.getText().toString());

		// The drawer's item listener is set asynchronously, so the click waits for it. Item 2
		// switches to the received orders, which the title and status text then confirm.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.menuListView.getOnItemClickListener() != null;
			}
		});
		View item = a.menuListView.getAdapter().getView(2, null, a.menuListView);
		a.menuListView.performItemClick(item, 2, 2);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.orderListView.getCount() == 1 && text(listRow(a.orderListView, 0), R.id.productname).contains("铝棒6063");
			}
		});
		assertEquals("收货完成", a.statusText.getText().toString());
		assertEquals("收货完成的询盘采购订单", ((TextView) a.findViewById(R.id.global_title_text)).getText().toString());
	}

	/** POB-3: the title's 筛选 opens the filter; its result searches by company; cancelling shows the plain list again. */
	@Test
	public void filtersByCompanyAndClearsTheFilter() throws Exception {
		order(buyer, seller, "铝锭A00", "10", "18000");
		// Two orders from different sellers; the company filter below is expected to keep only the
		// second seller's.
		order(buyer, company("江苏铝业"), "铝板1060", "3", "21000");
		ProductOrderBuyActivity a = list("0");
		waitForRows(a.orderListView, 2);
		assertEquals("已下单等发货的询盘采购订单", ((TextView) a.findViewById(R.id.global_title_text)).getText().toString());
		a.findViewById(R.id.global_btn).performClick();
		// The filter is started for result, and this list is expected to pass wherefrom 5.
		ShadowActivity.IntentForResult filter = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Globle_FormFilterActivity.class.getName(), filter.intent.getComponent().getClassName());
		assertEquals(5, filter.intent.getIntExtra("wherefrom", 0));
		Intent result = new Intent();
		result.putExtra("productsort", 0);
		result.putExtra("starttime", "");
		result.putExtra("endtime", "");
		result.putExtra("companyname", "江苏");
		result.putExtra("status", 0);
		// The filter's reply is faked with result code 1, empty times, 0 for sort and status, and
		// part of the second seller's name.
		shadowOf(a).receiveResult(filter.intent, 1, result);
		waitForRows(a.orderListView, 1);
		assertTrue(text(listRow(a.orderListView, 0), R.id.productname).contains("铝板1060"));
		// While a filter is active the cancel/confirm title bar shows. global_cancel clears it,
		// and both orders come back.
		assertEquals(View.VISIBLE, a.findViewById(R.id.globlecancelorconfirmtitlelayout).getVisibility());

		a.findViewById(R.id.global_cancel).performClick();
		waitForRows(a.orderListView, 2);
	}

	/** POB-4, POB-5: a revoke needs a reason; the buyer re-submits and then withdraws it. */
	@Test
	public void revokesWithAReasonThenResubmitsAndWithdraws() throws Exception {
		int o = order(buyer, seller, "铝锭A00", "10", "18000");
		ProductOrderBuyActivity a = list("0");
		waitForRows(a.orderListView, 1);
		listRow(a.orderListView, 0).findViewById(R.id.revokeorder).performClick();
		// With an empty reason, positive leaves the dialog open with a tip, and the order stays
		// 0/0/0.
		AlertDialog dialog = (AlertDialog) press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("撤单原因不能为空！", ((TextView) dialog.findViewById(R.id.tip)).getText().toString());
		assertEquals("0/0/0", state(o));
		((EditText) dialog.findViewById(R.id.reason)).setText("规格不符");
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("操作成功！");
		// With a reason, the revoke sets buyStatus to -1 and stores the reason as asreason.
		assertEquals("0/-1/0", state(o));
		assertEquals("规格不符", row(o).getString("asreason"));

		// isAgree -1 stands for the seller refusing the revoke. setPage(0) followed by loadOrders
		// reloads from the first page, and RowShows waits for the resubmit button.
		row(o).put("isAgree", "-1");
		a.setPage(0);
		a.loadOrders("getbuyorderlist");
		waitFor(new RowShows(a, R.id.rerevokeorder));
		listRow(a.orderListView, 0).findViewById(R.id.rerevokeorder).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("您已重新提交撤单申请！");
		// Resubmitting leaves the state at 0/-1/0. Cancelling then returns it to 0/0/0.
		assertEquals("0/-1/0", state(o));
		listRow(a.orderListView, 0).findViewById(R.id.cancelrevoke).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("您取消了撤销订单申请");
		assertEquals("0/0/0", state(o));
	}

	/** POB-6, POB-11: the buyer agrees to the seller's revoke request and deletes the revoked order. */
	@Test
	public void agreesToTheSellersRevokeAndDeletesTheOrder() throws Exception {
		int o = order(buyer, seller, "铝锭A00", "10", "18000");
		// status -1 with a reason is the seller's revoke request that the buyer answers.
		row(o).put("status", "-1");
		row(o).put("asreason", "库存不足");
		ProductOrderBuyActivity a = list("0");
		waitForRows(a.orderListView, 1);
		listRow(a.orderListView, 0).findViewById(R.id.agree).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("您同意了对方的撤销订单申请！");
		// Agreeing gives -1/0/1, and the order leaves the unshipped list at once without a reload.
		assertEquals("-1/0/1", state(o));
		assertEquals(0, a.orderListView.getAdapter().getCount());

		ProductOrderBuyActivity revoked = list("-1");
		waitForRows(revoked.orderListView, 1);
		listRow(revoked.orderListView, 0).findViewById(R.id.delete).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("删除订单成功！");
		// The list is reloaded by hand from page 0 to show that the deleted row is gone.
		revoked.setPage(0);
		revoked.loadOrders("getbuyorderlist");
		waitForRows(revoked.orderListView, 0);
	}

	/** POB-6 (refuse), a stale row: an action on an order whose state moved meanwhile reloads the list. */
	@Test
	public void refusesTheSellersRevokeAndReloadsAStaleRow() throws Exception {
		int o = order(buyer, seller, "铝锭A00", "10", "18000");
		row(o).put("status", "-1");
		ProductOrderBuyActivity a = list("0");
		waitForRows(a.orderListView, 1);
		listRow(a.orderListView, 0).findViewById(R.id.refuse).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("您拒绝了对方的撤销订单申请！");
		// Refusing sets isAgree to -1 and keeps status at -1.
		assertEquals("-1/0/-1", state(o));

		// The row changes in the store while the list still holds the old data. The agree press is
		// expected to fail with the state-changed toast and leave 0/0/0.
		row(o).put("status", "0");
		row(o).put("isAgree", "0");
		listRow(a.orderListView, 0).findViewById(R.id.agree).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("操作失败，该订单状态已更新！");
		assertEquals("0/0/0", state(o));
	}

	/** POB-7: a batch waiting in the goods van can be reminded twice a day. */
	@Test
	public void remindsTheSellerTwiceADay() throws Exception {
		int o = order(buyer, seller, "铝锭A00", "10", "18000");
		// One batch of 4 is in the goods van (status 1), so its van mark and remind button show.
		batch(o, "1", "4");
		ProductOrderBuyActivity a = list("0");
		waitForRows(a.orderListView, 1);
		ListView inventory = (ListView) listRow(a.orderListView, 0).findViewById(R.id.inventory);
		View entry = listRow(inventory, 0);
		assertEquals(View.VISIBLE, entry.findViewById(R.id.van).getVisibility());
		entry.findViewById(R.id.remind).performClick();
		waitForToast("提醒成功！");
		// Clearing the shown toasts makes the second success a new toast. The third press is
		// refused, and isremind stays at 2.
		ShadowToast.reset();
		entry.findViewById(R.id.remind).performClick();
		waitForToast("提醒成功！");
		entry.findViewById(R.id.remind).performClick();
		waitForToast("每天最多发送两次提醒！");
		assertEquals("2", row(o).getString("isremind"));
	}

	/** POB-8: receiving the last shipped batch of a finished order completes it. */
	@Test
	public void receivesAShippedBatch() throws Exception {
		int o = order(buyer, seller, "铝锭A00", "4", "18000");
		// One shipped batch of 4 on an order of 4 with status 1. Receiving it raises getNums to 4,
		// equal to amounts, and the order becomes 2/0/0.
		batch(o, "2", "4");
		row(o).put("status", "1");
		ProductOrderBuyActivity a = list("1");
		waitForRows(a.orderListView, 1);
		ListView inventory = (ListView) listRow(a.orderListView, 0).findViewById(R.id.inventory);
		listRow(inventory, 0).findViewById(R.id.recieve).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("收货成功！");
		assertEquals("4", row(o).getString("getNums"));
		assertEquals("2/0/0", state(o));
	}

	/** POB-9, POB-10: the buyer applies to end a trade, and agrees to the seller's request on another. */
	@Test
	public void endsTheTradeAndAnswersTheSellersRequest() throws Exception {
		int mine = order(buyer, seller, "铝锭A00", "10", "18000");
		batch(mine, "2", "3");
		int theirs = order(buyer, seller, "铝棒6063", "10", "19000");
		batch(theirs, "2", "2");
		// isGet 2 and status -2 on the second order stand for the seller's request to end the
		// trade that the buyer answers.
		backend.store.find("productstocks", "indentId", String.valueOf(theirs)).put("isGet", "2");
		row(theirs).put("status", "-2");
		ProductOrderBuyActivity a = list("1");
		waitForRows(a.orderListView, 2);
		// The row order is not fixed, so the second order's row is found by its product name.
		int first = text(listRow(a.orderListView, 0), R.id.productname).contains("铝棒6063") ? 0 : 1;
		listRow(a.orderListView, first).findViewById(R.id.agree).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		// Agreeing completes that order and it leaves the list, so row 0 is then the buyer's own
		// order.
		waitForState(theirs, "2/0/0");
		waitForRows(a.orderListView, 1);

		listRow(a.orderListView, 0).findViewById(R.id.endorder).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		waitForToast("成功申请结束交易！");
		// Applying to end the trade sets buyStatus to -2.
		assertEquals("0/-2/0", state(mine));
	}

	/** POB-12: the detail shows the order's state and address; 在线洽谈 opens the chat with the seller. */
	@Test
	public void showsTheDetailAndStartsAChat() throws Exception {
		int o = order(buyer, seller, "铝锭A00", "10", "18000");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductOrderBuyDetailActivity.class);
		// The order id is passed as a string.
		intent.putExtra("orderid", String.valueOf(o));
		final ProductOrderBuyDetailActivity d = open(ProductOrderBuyDetailActivity.class, intent);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "已下单等发货".equals(((TextView) d.findViewById(R.id.status)).getText().toString());
			}
		});
		assertEquals("供应商：佛山铝材厂", ((TextView) d.findViewById(R.id.seller)).getText().toString());
		// The address shown is the part of recieveaddress after the second ^. The first child of
		// the footbar opens a chat with the seller's userId.
		assertEquals("广东佛山南海区", ((TextView) d.findViewById(R.id.address)).getText().toString());
		((ViewGroup) d.findViewById(R.id.com_footbar)).getChildAt(0).performClick();
		Intent chat = shadowOf(d).getNextStartedActivity();
		assertEquals(OneToOneChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(seller, chat.getIntExtra("userId", 0));
	}

	/** POB-13, POB-14: the bill of a completed order, then the buyer's evaluation (a score is required). */
	@Test
	public void showsTheBillAndEvaluatesTheSeller() throws Exception {
		int o = order(buyer, seller, "铝锭A00", "4", "18000");
		batch(o, "2", "4");
		// A completed order: its batch received (isGet 2), getNums equal to amounts, and status 2.
		backend.store.find("productstocks", "indentId", String.valueOf(o)).put("isGet", "2");
		row(o).put("getNums", "4");
		row(o).put("status", "2");
		ProductOrderBuyActivity a = list("2");
		waitForRows(a.orderListView, 1);
		listRow(a.orderListView, 0).findViewById(R.id.bill).performClick();
		final Activity bill = follow(a);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The bill is expected to list one sales row, for the single batch.
				ListView sales = (ListView) bill.findViewById(R.id.accountsales);
				return sales.getAdapter() != null && sales.getAdapter().getCount() == 1;
			}
		});
		assertEquals("需方：华南铝业采购部", ((TextView) bill.findViewById(R.id.buyer)).getText().toString());

		listRow(a.orderListView, 0).findViewById(R.id.elua).performClick();
		// The evaluation screen is opened by hand with the intent the list started for result.
		ShadowActivity.IntentForResult start = shadowOf(a).getNextStartedActivityForResult();
		final ProductOrderBuyEvaluateActivity e = (ProductOrderBuyEvaluateActivity) open(ProductOrderBuyEvaluateActivity.class,
				start.intent);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) e.findViewById(R.id.productname)).getText().toString().contains("铝锭A00");
			}
		});
		e.findViewById(R.id.submit).performClick();
		// Submitting without a score is refused. Score 4 with service_1 is then expected to save
		// score 4 and mark4 -1, set buyStatus 1, and finish with result 1.
		waitForToast("请点击五角星为此次交易打分");
		((RatingBar) e.findViewById(R.id.score)).setRating(4);
		((RadioButton) e.findViewById(R.id.service_1)).setChecked(true);
		e.findViewById(R.id.submit).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return e.isFinishing();
			}
		});
		assertEquals(1, shadowOf(e).getResultCode());
		assertEquals("1", row(o).getString("buyStatus"));
		JSONObject evaluation = backend.store.find("evaluations", "indentId", String.valueOf(o));
		assertEquals(4, evaluation.getIntValue("score"));
		assertEquals(-1, evaluation.getIntValue("mark4"));
	}

	/** POB-15 to POB-17: an order from a supplier's quote, with the saved address and new invoice data. */
	@Test
	public void confirmsAnOrderFromAQuote() throws Exception {
		JSONObject product = new JSONObject();
		product.put("productName", "铝型材6063");
		product.put("buyNo", 8);
		product.put("unit", "吨");
		product.put("speic", "");
		// Seeds an inquiry product, the seller's quote for it and the buyer's default consignee,
		// so checkout needs no other screens.
		int productId = backend.store.insert("inquiryproducts", "id", product);
		JSONObject quote = new JSONObject();
		quote.put("rootuserid", seller);
		quote.put("price", 20000);
		quote.put("freight", 300);
		int quoteId = backend.store.insert("quotes", "id", quote);
		JSONObject address = new JSONObject();
		address.put("userid", buyer);
		address.put("name", "李四");
		address.put("cellphone", "13900002222");
		address.put("phone", "");
		address.put("addressStr", "广东佛山");
		address.put("street", "南海大道1号");
		address.put("isdefault", "1");
		backend.store.insert("consignees", "id", address);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductOrderBuyCoopActivity.class);
		intent.putExtra("productName", "铝型材6063");
		intent.putExtra("comName", "佛山铝材厂");
		intent.putExtra("buyNos", "8吨");
		intent.putExtra("prices", "20000元/吨");
		intent.putExtra("freights", "300元");
		// The intent carries both the display strings and the numbers, with the ids passed as
		// strings.
		intent.putExtra("price", 20000d);
		intent.putExtra("buyNo", 8d);
		intent.putExtra("freight", 300d);
		intent.putExtra("inquiryProductId", String.valueOf(productId));
		intent.putExtra("quoteId", String.valueOf(quoteId));
		final ProductOrderBuyCoopActivity c = open(ProductOrderBuyCoopActivity.class, intent);
		waitFor(new Callable<Boolean>() {
			// The default consignee is expected to load as addressStr followed by street.
			public Boolean call() {
				return ((TextView) c.findViewById(R.id.address)).getText().toString().equals("广东佛山南海大道1号");
			}
		});
		c.findViewById(R.id.submit).performClick();
		// Submitting before an invoice is chosen is refused.
		waitForToast("请填写发票信息！");

		c.findViewById(R.id.addresslayout).performClick();
		// Address selection is only checked to start; it is not followed.
		assertEquals(AddressForSelectActivity.class.getName(),
				shadowOf(c).getNextStartedActivityForResult().intent.getComponent().getClassName());

		c.findViewById(R.id.invoicelayout).performClick();
		ShadowActivity.IntentForResult forInvoice = shadowOf(c).getNextStartedActivityForResult();
		final ProductOrderBuyCoopInvoiceActivity inv = open(ProductOrderBuyCoopInvoiceActivity.class, forInvoice.intent);
		inv.findViewById(R.id.submit).performClick();
		waitForToast("请选择发票类型");
		((RadioButton) inv.findViewById(R.id.invoice_z)).setChecked(true);
		((EditText) inv.findViewById(R.id.invoiceinfo)).setText("佛山华南铝业有限公司 税号440600");
		inv.findViewById(R.id.submit).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return inv.isFinishing();
			}
		});
		assertEquals(2, shadowOf(inv).getResultCode());
		// The invoice screen finishes with result 2, and that result is passed back by hand. The
		// checkout then shows the chosen invoice type.
		shadowOf(c).receiveResult(forInvoice.intent, 2, shadowOf(inv).getResultIntent());
		assertEquals("增值税专用发票", ((TextView) c.findViewById(R.id.invoice)).getText().toString());

		c.findViewById(R.id.submit).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return c.isFinishing();
			}
		});
		assertEquals(1, shadowOf(c).getResultCode());
		JSONObject made = backend.store.find("productorders", "inquiryProductId", String.valueOf(productId));
		assertNotNull(made);
		// The saved order joins name, cellphone and address with ^, with a space after the
		// cellphone. invoice is 2, and the seller comes from the quote's rootuserid.
		assertEquals("李四^13900002222 ^广东佛山南海大道1号", made.getString("recieveaddress"));
		assertEquals(2, made.getIntValue("invoice"));
		assertEquals(seller, made.getIntValue("sellUserId"));
	}

	/** Waits until the first row of the list shows the given button. */
	private final class RowShows implements Callable<Boolean> {
		final ProductOrderBuyActivity a;
		final int id;

		RowShows(ProductOrderBuyActivity a, int id) {
			this.a = a;
			this.id = id;
		}

		/**
		 * Builds row 0 again on each poll. Any row count other than one returns false before the
		 * view is touched.
		 */
		public Boolean call() {
			return a.orderListView.getCount() == 1 && listRow(a.orderListView, 0).findViewById(id).getVisibility() == View.VISIBLE;
		}
	}
}
