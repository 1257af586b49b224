/*
 * Checks which sellers receive an inquiry, how the quote dialog validates a price, and that a
 * quote is refused once the inquiry product's state has changed. Each test starts with a new buyer
 * and one inquiry of its own. The received helper signs a seller in and scans the seller's list
 * for a title. quoteScreen and submitPrice drive the quote screen and return the tip it shows.
 * Some steps are posted straight to the backend as another user, so each screen must be opened
 * after signIn for the user it is meant to act as.
 */
package com.al.inquiryreciever.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.al.inquiryrelease.InquiryTestSupport;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Who an inquiry reaches, the quote price checks, and a quote sent after the state changed elsewhere. */
public class QuoteRulesTest extends InquiryTestSupport {
	int buyer;
	/**
	 * The nanoTime suffix keeps the title apart from titles saved by earlier tests in the shared
	 * store, because the received helper matches titles exactly.
	 */
	String productId, title = "求购铝型材" + System.nanoTime();

	@Before
	public void inquiry() throws Exception {
		buyer = company("华南铝业采购部");
		// productId is the id of the inquiryproducts row that the inquiry created; the quote
		// screen and the store lookups below all key on it.
		productId = inquiry(buyer, title);
	}

	/** Whether the seller's 未报价 list shows the inquiry with this title. */
	boolean received(int seller, String title) throws Exception {
		signIn(seller);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), InquiryRecieverActivity.class);
		in.putExtra("status", "0");
		final InquiryRecieverActivity list = open(InquiryRecieverActivity.class, in);
		// The adapter is only set once the list reply has arrived, so counting rows any earlier
		// could see no adapter at all.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.inquiryListView.getAdapter() != null;
			}
		});
		// Each row is built through the adapter's getView and its title view is compared; an empty
		// list gives false.
		for (int i = 0; i < list.inquiryListView.getAdapter().getCount(); i++) {
			if (title.equals(text(listRow(list.inquiryListView, i), R.id.inquirytitle))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void inquiryReachesSellersOfItsCategoryOrTheCompanyItIsSentTo() throws Exception {
		int profiles = company("佛山型材厂"), ingots = company("河南铝锭厂"), other = company("广州铝材贸易");
		// sellproduct holds comma-separated category codes, and the inquiry helper posts
		// productSort=15, so the 15,16 seller matches it and the 13 seller does not.
		backend.store.find("users", "userid", profiles).put("sellproduct", "15,16");
		backend.store.find("users", "userid", ingots).put("sellproduct", "13");
		assertTrue(received(profiles, title));
		assertFalse(received(ingots, title));
		assertFalse(received(buyer, title));
		String directed = "定向求购铝锭" + System.nanoTime();
		// This inquiry is for category 13 and is directed with permission=1 and superuserid, aimed
		// at the company whose sellproduct is 13.
		post(buyer, "android_inquiry_b/inquirysave", "productSort=13&productName=铝锭&title=" + directed + "&buyNum=50&unit=吨"
				+ "&endDate=2099-12-31&speic=|&isonetime=0&permission=1&superuserid=" + ingots);
		assertTrue(received(ingots, directed));
		// The third company's sellproduct stays empty, as company() left it; it misses the
		// directed inquiry but, as the next line asserts, still receives the open one.
		assertFalse(received(other, directed));
		assertTrue(received(other, title));
	}

	InquiryRecieverQuoteActivity quoteScreen(int seller) throws Exception {
		signIn(seller);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), InquiryRecieverQuoteActivity.class);
		in.putExtra("productId", productId);
		final InquiryRecieverQuoteActivity q = open(InquiryRecieverQuoteActivity.class, in);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// quoteLayout becomes visible only after the inquiry product has loaded, so the
				// returned screen is ready for quoteButton.
				return q.quoteLayout.getVisibility() == View.VISIBLE;
			}
		});
		return q;
	}

	String submitPrice(InquiryRecieverQuoteActivity q, String price) {
		q.unitPriceInput.setText(price);
		// The positive button belongs to the dialog that quoteButton opened, so the quote button
		// must be clicked before this helper is first called.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the click posted, so tipView holds the message for
		// this price and not the one from before.
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		return q.tipView.getText().toString();
	}

	@Test
	public void quotePriceNeedsTwoDecimalsAndARange() throws Exception {
		int seller = company("佛山铝材厂");
		InquiryRecieverQuoteActivity q = quoteScreen(seller);
		q.quoteButton.performClick();
		// 18500.125 has three decimals and is refused; "0" also gets the decimals message rather
		// than the range one.
		assertEquals("请正确填写单价,最多两位小数", submitPrice(q, "18500.125"));
		assertEquals("请正确填写单价,最多两位小数", submitPrice(q, "0"));
		// 10000000 is exactly one 千万, and the range needs the price to be below that.
		assertEquals("单价需大于0小于1千万", submitPrice(q, "10000000"));
		assertNull(backend.store.find("quotes", "inquiryProductId", productId));
	}

	@Test
	public void quoteAfterGivingUpElsewhereIsRefusedAsStateChanged() throws Exception {
		int seller = company("佛山铝材厂");
		InquiryRecieverQuoteActivity q = quoteScreen(seller);
		String inquiryId = backend.store.find("inquiryproducts", "id", productId).getString("inquiryId");
		// Giving up is posted as the same seller, as if from another device, while the open screen
		// still holds the earlier state.
		assertEquals(1, post(seller, "android_inquiry_s/giveUpQuote", "inquiryProductId=" + productId + "&inquiryId=" + inquiryId)
				.getIntValue("isok"));
		q.quoteButton.performClick();
		// Freight is set to 0 so that only the state check can stop this quote.
		q.freightInput.setText("0");
		submitPrice(q, "18500");
		waitForToast("报价反馈失败，该询盘产品报价状态已更新！");
		assertNull(backend.store.find("quotes", "inquiryProductId", productId));
	}

	@Test
	public void rcv2_filterByBuyerThenCancel() throws Exception {
		// A second buyer's inquiry lands in the same list, so the filter has a row it must hide.
		int other = company("河南铝业采购");
		final String otherTitle = "求购铝型材" + System.nanoTime();
		inquiry(other, otherTitle);
		int seller = company("佛山铝材厂");
		signIn(seller);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), InquiryRecieverActivity.class);
		in.putExtra("status", "0");
		final InquiryRecieverActivity list = open(InquiryRecieverActivity.class, in);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.inquiryListView.getAdapter() != null && rowWith(list.inquiryListView, R.id.inquirytitle, otherTitle) >= 0;
			}
		});
		clickButton(list.getWindow().getDecorView(), "筛选");
		Intent filter = org.robolectric.Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
		Intent picked = new Intent();
		picked.putExtra("companyname", "华南");
		picked.putExtra("status", 0);
		// The filter screen's own intent is reused to deliver result code 1 with a company name
		// fragment; only the first buyer's name contains it.
		org.robolectric.Shadows.shadowOf(list).receiveResult(filter, 1, picked);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rowWith(list.inquiryListView, R.id.inquirytitle, otherTitle) < 0
						&& rowWith(list.inquiryListView, R.id.inquirytitle, title) >= 0;
			}
		});
		// global_cancel drops the filter, and the other buyer's row must come back.
		list.findViewById(R.id.global_cancel).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rowWith(list.inquiryListView, R.id.inquirytitle, otherTitle) >= 0;
			}
		});
	}
}
