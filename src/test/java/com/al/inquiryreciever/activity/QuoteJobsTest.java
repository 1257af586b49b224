package com.al.inquiryreciever.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;

import com.al.inquiryrelease.InquiryTestSupport;
import com.al.inquiryrelease.activity.InquiryReleaseActivity;
import com.al.inquiryrelease.activity.InquiryReleaseItemActivity;
import com.al.inquiryrelease.activity.InquiryReleaseQuoteActivity;
import com.app.MainActivity;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** RCV-1, RCV-3, RCV-6, RCV-7: a seller finds a buyer's inquiry and quotes, edits and re-sends; RCV-8 agrees to or RCV-10 gives up the buyer's counter-offer; RCV-5 chat; INQ-6 the buyer orders. */
public class QuoteJobsTest extends InquiryTestSupport {
	int buyer, seller;
	/**
	 * The time suffix makes the title unlikely to match another test's inquiry, so the row found
	 * in the shared store belongs to this test; JUnit builds a new instance per test, so each test
	 * gets its own title.
	 */
	String productId, title = "求购6063铝型材" + System.nanoTime() % 100000;

	@Before
	public void inquiry() throws Exception {
		buyer = company("华南铝业采购部");
		seller = company("佛山铝材厂");
		productId = inquiry(buyer, title);
		signIn(seller);
	}

	/** The seller's quote screen for the inquiry, from the seller's centre cell of the given list. */
	InquiryRecieverQuoteActivity quoteScreen(int cell) throws Exception {
		// Cell selects which list of the main screen's seller grid opens: 0 for new inquiries, 2
		// for those under 议价中 once the buyer has counter-offered.
		MainActivity main = centre(2);
		GridView grid = (GridView) main.findViewById(R.id.sell_produceorder);
		// Builds the cell's view from the grid's own adapter so the click carries a real child;
		// position and id are both the cell index.
		grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
		final InquiryRecieverActivity list = (InquiryRecieverActivity) follow(main);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The list loads asynchronously, so the wait holds until the adapter exists and a
				// row whose title contains this test's title appears.
				return list.inquiryListView.getAdapter() != null && rowWith(list.inquiryListView, R.id.inquirytitle, title) >= 0;
			}
		});
		// Looks the position up again after the wait because the wait keeps no result; clicking
		// the row's inner inquiry view, not the row itself, is what opens the detail.
		listRow(list.inquiryListView, rowWith(list.inquiryListView, R.id.inquirytitle, title)).findViewById(R.id.inquiry).performClick();
		InquiryRecieverItemActivity detail = (InquiryRecieverItemActivity) follow(list);
		waitForRows(detail.productListView, 1);
		listRow(detail.productListView, 0).findViewById(R.id.product).performClick();
		final InquiryRecieverQuoteActivity q = (InquiryRecieverQuoteActivity) follow(detail);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A product name longer than three characters is taken as the sign that the quote
				// screen has loaded its product.
				return q.productNameView.getText().length() > 3;
			}
		});
		return q;
	}

	/**
	 * Fills the price and freight inputs before pressing the positive button; pressing first would
	 * send empty values.
	 */
	void priceDialog(InquiryRecieverQuoteActivity q, String price, String freight) {
		q.unitPriceInput.setText(price);
		q.freightInput.setText(freight);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void rcv7_quoteThenInq5_counterOfferThenRcv8_agree() throws Exception {
		InquiryRecieverQuoteActivity q = quoteScreen(0);
		// With no quote yet, the screen offers the quote section.
		assertEquals(View.VISIBLE, q.quoteLayout.getVisibility());
		q.quoteButton.performClick();
		priceDialog(q, "18500", "200");
		waitForToast("报价成功！");
		// The reloaded screen shows the quote, so no reply of the seller's is still on its way.
		final InquiryRecieverQuoteActivity quoting = q;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return quoting.myQuoteLayout.getVisibility() == View.VISIBLE;
			}
		});
		// The store keeps prices with two decimals, so the quoted 18500 is stored as "18500.00".
		assertEquals("18500.00", backend.store.find("quotes", "inquiryProductId", productId).getString("prices"));

		// The buyer sees the quote and offers less (INQ-4, INQ-5).
		signIn(buyer);
		// INQ-1 待报价 list, INQ-3 detail, INQ-4 quotes, from the buyer's centre.
		MainActivity main = centre(1);
		GridView grid = (GridView) main.findViewById(R.id.buy_produceorder);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		final InquiryReleaseActivity mine = (InquiryReleaseActivity) follow(main);
		final android.widget.ListView inquiries = (android.widget.ListView) mine.findViewById(R.id.inquiry);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return inquiries.getAdapter() != null && rowWith(inquiries, R.id.inquirytitle, title) >= 0;
			}
		});
		listRow(inquiries, rowWith(inquiries, R.id.inquirytitle, title)).findViewById(R.id.inquiry).performClick();
		final InquiryReleaseItemActivity detail = (InquiryReleaseItemActivity) follow(mine);
		android.widget.ListView products = (android.widget.ListView) detail.findViewById(R.id.inquiryproduct);
		waitForRows(products, 1);
		listRow(products, 0).performClick();
		final InquiryReleaseQuoteActivity b = (InquiryReleaseQuoteActivity) follow(detail);
		final android.widget.ListView quotes = (android.widget.ListView) b.findViewById(R.id.quotelist);
		waitForRows(quotes, 1);
		View row = listRow(quotes, 0);
		assertEquals("佛山铝材厂", text(row, R.id.companyName));
		((View) row.findViewById(R.id.companyName).getParent()).performClick();
		assertEquals(com.al.index.usercenter.CompanyCenterActivity.class.getName(), org.robolectric.Shadows.shadowOf(b).getNextStartedActivity().getComponent().getClassName());
		// Without feedback the row offers to choose the supplier and to counter-offer.
		assertEquals(View.VISIBLE, row.findViewById(R.id.coop_layout).getVisibility());
		assertEquals("选择合作", text(row.findViewById(R.id.coop_layout), R.id.coop));
		assertEquals(View.VISIBLE, row.findViewById(R.id.feedbackbtn_layout).getVisibility());
		assertEquals("反馈价格", text(row.findViewById(R.id.feedbackbtn_layout), R.id.feedback));
		row.findViewById(R.id.feedback).performClick();
		// The counter-offer dialog has its own unit price and freight inputs, filled here with
		// 18000 and 100.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((android.widget.EditText) d.findViewById(R.id.unitprice)).setText("18000");
		((android.widget.EditText) d.findViewById(R.id.freight)).setText("100");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Waits on the store first so the later row checks run only after the server has recorded
		// the feedback.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return backend.store.find("quotes", "inquiryProductId", productId).get("feedback") != null;
			}
		});
		// The reloaded row waits for the seller, with neither button.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The row is rebuilt on every poll because the adapter reloads after the reply.
				return listRow(quotes, 0).findViewById(R.id.waitfeedbackagain_layout).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, listRow(quotes, 0).findViewById(R.id.coop_layout).getVisibility());
		assertEquals(View.GONE, listRow(quotes, 0).findViewById(R.id.feedbackbtn_layout).getVisibility());
		assertEquals("已反馈价格，等待供应商回复", note(listRow(quotes, 0), R.id.waitfeedbackagain_layout));
		// The buyer's own counter-price is shown with two decimals, so 18000 is displayed as
		// "18000.00".
		assertEquals("18000.00", text(listRow(quotes, 0).findViewById(R.id.feedback_layout), R.id.myprice));

		// The seller, now under 议价中 (cell 2), agrees.
		signIn(seller);
		// After the counter-offer the inquiry appears under cell 2, so the seller reaches it from
		// there.
		q = quoteScreen(2);
		assertEquals("18000.00", q.feedPriceView.getText().toString());
		q.agreeButton.performClick();
		// Agreeing asks for confirmation, and the positive button sends it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The reloaded screen shows the agreement, so no reply of the seller's is still on its way.
		final InquiryRecieverQuoteActivity agreeing = q;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "您同意了对方的反馈价格，等待求购商确认合作".equals(agreeing.noQuoteView.getText().toString());
			}
		});
		// Agreement is recorded on the dealer product linked to the quote, found through the
		// quote's id; status "2" marks it.
		assertEquals("2", backend.store.find("dealerproducts", "quoteId",
				backend.store.find("quotes", "inquiryProductId", productId).get("id")).getString("dealerStatus"));

		// 南海铝业 quotes too: the buyer sees the agreement, and a recycled row shows no one else's counter-price.
		String inquiryId = backend.store.find("inquiryproducts", "id", productId).getString("inquiryId");
		// A third company quotes by posting directly, as another device would, so the buyer's list
		// gets a second row.
		post(company("南海铝业"), "android_inquiry_s/sendQuote", "inquiryProductId=" + productId + "&inquiryId=" + inquiryId + "&unitprice=18600&freight=200");
		signIn(buyer);
		android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), InquiryReleaseQuoteActivity.class);
		in.putExtra("productId", productId);
		android.widget.ListView list = (android.widget.ListView) open(InquiryReleaseQuoteActivity.class, in).findViewById(R.id.quotelist);
		// Two rows are needed for the recycling check below.
		waitForRows(list, 2);
		int agreed = rowWith(list, R.id.companyName, "佛山铝材厂");
		View agreedRow = listRow(list, agreed);
		assertEquals("供应商已同意您的反馈价格", note(agreedRow, R.id.productor_agree_layout));
		// With two rows at positions 0 and 1, 1 - agreed is the other row; passing the agreed
		// row's view as convertView (for example agreed 0 renders position 1 into it) checks that
		// the reused view hides the counter-price section the agreed row showed.
		assertEquals(View.GONE, list.getAdapter().getView(1 - agreed, agreedRow, list).findViewById(R.id.feedback_layout).getVisibility());
	}

	/** The note a row's section shows. */
	static String note(View row, int layout) {
		// Reads the first child of the section, which these layouts hold as their text view.
		return ((android.widget.TextView) ((android.view.ViewGroup) row.findViewById(layout)).getChildAt(0)).getText().toString();
	}

	/** INQ-4: an inquiry without quotes shows the notice. */
	@Test
	public void inq4_noQuotesShowsTheNotice() throws Exception {
		signIn(buyer);
		android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), InquiryReleaseQuoteActivity.class);
		in.putExtra("productId", productId);
		// Opened directly with the productId extra; the fresh inquiry has no quotes.
		final View notice = open(InquiryReleaseQuoteActivity.class, in).findViewById(R.id.noquote);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return notice.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("暂无报价", text(notice, R.id.noquote));
	}

	@Test
	public void rcv9_giveUpQuoting() throws Exception {
		final InquiryRecieverQuoteActivity q = quoteScreen(0);
		// The give-up button is found by its label text.
		clickButton(q.getWindow().getDecorView(), "放弃");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "您已放弃了对该询盘产品的报价".equals(q.noQuoteView.getText().toString());
			}
		});
		// Giving up marks the dealer product with status "-1".
		assertEquals("-1", backend.store.find("dealerproducts", "inquiryProductId", productId).getString("dealerStatus"));
	}

	@Test
	public void inq6_chooseSupplierMakesAnOrder() throws Exception {
		String inquiryId = backend.store.find("inquiryproducts", "id", productId).getString("inquiryId");
		// Seeds a quote from the seller straight on the server so the buyer's list has one row.
		post(seller, "android_inquiry_s/sendQuote", "inquiryProductId=" + productId + "&inquiryId=" + inquiryId + "&unitprice=18500&freight=200");
		com.alibaba.fastjson.JSONObject address = new com.alibaba.fastjson.JSONObject();
		address.put("userid", buyer);
		address.put("name", "李工");
		address.put("cellphone", "13900001111");
		address.put("phone", "");
		address.put("addressStr", "广东佛山");
		address.put("street", "南海大道1号");
		// A consignee and an invoice for the buyer let the order screen fill its address and
		// invoice fields; the wait below expects invoice sort 1 to show as 普通发票.
		backend.store.insert("consignees", "id", address);
		com.alibaba.fastjson.JSONObject invoice = new com.alibaba.fastjson.JSONObject();
		invoice.put("userid", buyer);
		invoice.put("sort", 1);
		invoice.put("depart", "华南铝业");
		backend.store.insert("invoices", "id", invoice);
		signIn(buyer);
		android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), InquiryReleaseQuoteActivity.class);
		in.putExtra("productId", productId);
		InquiryReleaseQuoteActivity b = open(InquiryReleaseQuoteActivity.class, in);
		final android.widget.ListView quotes = (android.widget.ListView) b.findViewById(R.id.quotelist);
		waitForRows(quotes, 1);
		View row = listRow(quotes, 0);
		row.findViewById(R.id.coop).performClick();
		// The for-result intent is taken first so the next started activity read below is the
		// company screen opened by the name link.
		android.content.Intent coop = org.robolectric.Shadows.shadowOf(b).getNextStartedActivityForResult().intent;
		// The row's company link still opens its company.
		((View) row.findViewById(R.id.companyName).getParent()).performClick();
		assertEquals(String.valueOf(seller), org.robolectric.Shadows.shadowOf(b).getNextStartedActivity().getStringExtra("rootId"));
		// Opens the order screen with the captured intent, in place of the activity the buyer
		// screen asked to start.
		final com.al.productorderbuy.activity.ProductOrderBuyCoopActivity c = open(com.al.productorderbuy.activity.ProductOrderBuyCoopActivity.class, coop);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(c.getWindow().getDecorView(), R.id.address).length() > 0 && text(c.getWindow().getDecorView(), R.id.invoice).equals("普通发票");
			}
		});
		assertEquals("佛山铝材厂", text(c.getWindow().getDecorView(), R.id.comname));
		// 370200.00 equals 20 × 18500 + 200, the unit price and freight of the quote posted above.
		assertEquals("370200.00", text(c.getWindow().getDecorView(), R.id.totalprice));
		c.findViewById(R.id.submit).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Submitting finishes the order screen once its request returns.
				return c.isFinishing();
			}
		});
		// The result is handed back by hand with the order screen's own result code, since the two
		// activities are opened separately here; the buyer screen then reports the order and
		// reloads.
		org.robolectric.Shadows.shadowOf(b).receiveResult(coop, org.robolectric.Shadows.shadowOf(c).getResultCode(), new android.content.Intent());
		waitForToast("生成订单成功！");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return listRow(quotes, 0).findViewById(R.id.productorder_layout).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, listRow(quotes, 0).findViewById(R.id.coop_layout).getVisibility());
		assertEquals("查看生产订单", text(listRow(quotes, 0).findViewById(R.id.productorder_layout), R.id.productorder));
		// The order is stored against the inquiry product and names the quoting seller as the
		// selling user.
		assertEquals(seller, backend.store.find("productorders", "inquiryProductId", productId).getIntValue("sellUserId"));
		// The seller's detail of the order shows the product's spec as text.
		signIn(seller);
		android.content.Intent d = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
				com.al.productordersell.activity.ProductOrderSellDetailActivity.class);
		d.putExtra("orderid", backend.store.find("productorders", "inquiryProductId", productId).getString("id"));
		final View sell = open(com.al.productordersell.activity.ProductOrderSellDetailActivity.class, d).getWindow().getDecorView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The spec value comes from the inquiry set up for this test.
				return "合金:6061".equals(text(sell, R.id.speic));
			}
		});
	}

	@Test
	public void rcv5_chatWithTheBuyer() throws Exception {
		android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), InquiryRecieverItemActivity.class);
		in.putExtra("inquiryId", backend.store.find("inquiryproducts", "id", productId).getString("inquiryId"));
		// Status "0" is passed as the inquiry's status extra for the seller's detail screen.
		in.putExtra("status", "0");
		InquiryRecieverItemActivity detail = open(InquiryRecieverItemActivity.class, in);
		waitForRows(detail.productListView, 1);
		android.view.ViewGroup foot = (android.view.ViewGroup) detail.findViewById(R.id.com_footbar);
		// The first footbar child opens chat with the inquiry's buyer.
		assertEquals("在线洽谈", ((android.widget.TextView) foot.getChildAt(0)).getText().toString());
		foot.getChildAt(0).performClick();
		com.app.social.OneToOneChatActivity chat = (com.app.social.OneToOneChatActivity) follow(detail);
		// The chat intent carries the buyer's userid, account name and company name as nick name.
		assertEquals(buyer, chat.getIntent().getIntExtra("userId", 0));
		assertEquals(backend.store.find("users", "userid", buyer).getString("username"), chat.getIntent().getStringExtra("account"));
		assertEquals("华南铝业采购部", chat.getIntent().getStringExtra("nickName"));
		foot.getChildAt(1).performClick();
		// The second footbar child goes back to the main screen.
		assertEquals(MainActivity.class.getName(), org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	/** The seller quotes 18500 (another device's step). */
	void sellerQuotes() throws Exception {
		String inquiryId = backend.store.find("inquiryproducts", "id", productId).getString("inquiryId");
		// Posts the quote directly instead of through the screen, so the test starts from an
		// already quoted state.
		post(seller, "android_inquiry_s/sendQuote", "inquiryProductId=" + productId + "&inquiryId=" + inquiryId + "&unitprice=18500&freight=200");
	}

	/** The buyer offers 18000 (another device's step). */
	void buyerCounterOffers() throws Exception {
		// The server answers with isok 1 when it accepts the counter-offer.
		assertEquals(1, post(buyer, "android_inquiry_b/sendQuoteBack", "quoteId=" + backend.store.find("quotes", "inquiryProductId", productId)
				.getString("id") + "&inquiryProductId=" + productId + "&price=18000&freight=100").getIntValue("isok"));
	}

	/** The seller's quote screen, once it shows the layout with this id. */
	InquiryRecieverQuoteActivity quoteScreenShowing(final int layout) throws Exception {
		android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), InquiryRecieverQuoteActivity.class);
		in.putExtra("productId", productId);
		final InquiryRecieverQuoteActivity q = open(InquiryRecieverQuoteActivity.class, in);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits on the given section because the screen shows its sections only after
				// loading the quote's state.
				return q.findViewById(layout).getVisibility() == View.VISIBLE;
			}
		});
		return q;
	}

	@Test
	public void rcv7_editThenResendAfterTheCounterOffer() throws Exception {
		sellerQuotes();
		// With a quote already sent and no feedback, the screen shows the edit section.
		InquiryRecieverQuoteActivity q = quoteScreenShowing(R.id.editquote_layout);
		q.editQuoteButton.performClick();
		priceDialog(q, "18300", "200");
		waitForToast("报价成功！");
		final com.alibaba.fastjson.JSONObject quote = backend.store.find("quotes", "inquiryProductId", productId);
		// The edit replaces the stored price: 18300 becomes "18300.00".
		assertEquals("18300.00", quote.getString("prices"));

		buyerCounterOffers();
		// After the buyer's counter-offer the screen shows the agree-or-requote section, reopened
		// so it loads that state.
		q = quoteScreenShowing(R.id.agreeorrequote_layout);
		assertEquals("18000.00", q.feedPriceView.getText().toString());
		q.requoteButton.performClick();
		priceDialog(q, "18200", "150");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Polls the quote record fetched after the edit, not a new lookup; it passes once
				// the requoted 18200 is stored and the buyer's feedback is cleared.
				return "18200.00".equals(quote.getString("prices")) && quote.get("feedback") == null;
			}
		});
		final InquiryRecieverQuoteActivity again = q;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The reloaded screen is back in the edit section and shows the new freight of
				// 150.
				return again.editQuoteLayout.getVisibility() == View.VISIBLE && "150.00".equals(again.freightView.getText().toString());
			}
		});
	}

	@Test
	public void rcv10_giveUpTheBuyersFeedback() throws Exception {
		sellerQuotes();
		buyerCounterOffers();
		final InquiryRecieverQuoteActivity q = quoteScreenShowing(R.id.agreeorrequote_layout);
		clickButton(q.getWindow().getDecorView(), "放弃");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The confirmation warns that giving up the feedback ends quoting on this inquiry.
		assertEquals("确定放弃求购商的反馈，您将不能再对此询盘报价！", text(confirm.getWindow().getDecorView(), R.id.tip));
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "您已放弃了对该询盘产品的报价".equals(q.noQuoteView.getText().toString());
			}
		});
		// Giving up the counter-offer leaves the same "-1" status as giving up before quoting.
		assertEquals("-1", backend.store.find("dealerproducts", "inquiryProductId", productId).getString("dealerStatus"));
	}
}
