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

/** RCV-1, RCV-3, RCV-6, RCV-7: a seller finds a buyer's inquiry and quotes; RCV-8 agrees to the buyer's counter-offer. */
public class QuoteJobsTest extends InquiryTestSupport {
	int buyer, seller;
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
		MainActivity main = centre(2);
		GridView grid = (GridView) main.findViewById(R.id.sell_produceorder);
		grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
		final InquiryRecieverActivity list = (InquiryRecieverActivity) follow(main);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.inquiryListView.getAdapter() != null && rowWith(list.inquiryListView, R.id.inquirytitle, title) >= 0;
			}
		});
		listRow(list.inquiryListView, rowWith(list.inquiryListView, R.id.inquirytitle, title)).findViewById(R.id.inquiry).performClick();
		InquiryRecieverItemActivity detail = (InquiryRecieverItemActivity) follow(list);
		waitForRows(detail.productListView, 1);
		listRow(detail.productListView, 0).findViewById(R.id.product).performClick();
		final InquiryRecieverQuoteActivity q = (InquiryRecieverQuoteActivity) follow(detail);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return q.productNameView.getText().length() > 3;
			}
		});
		return q;
	}

	void priceDialog(InquiryRecieverQuoteActivity q, String price, String freight) {
		q.unitPriceInput.setText(price);
		q.freightInput.setText(freight);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void rcv7_quoteThenInq5_counterOfferThenRcv8_agree() throws Exception {
		InquiryRecieverQuoteActivity q = quoteScreen(0);
		assertEquals(View.VISIBLE, q.quoteLayout.getVisibility());
		q.quoteButton.performClick();
		priceDialog(q, "18500", "200");
		waitForToast("报价成功！");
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
		row.findViewById(R.id.feedback).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((android.widget.EditText) d.findViewById(R.id.unitprice)).setText("18000");
		((android.widget.EditText) d.findViewById(R.id.freight)).setText("100");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return backend.store.find("quotes", "inquiryProductId", productId).get("feedback") != null;
			}
		});

		// The seller, now under 议价中 (cell 2), agrees.
		signIn(seller);
		q = quoteScreen(2);
		assertEquals("18000.00", q.feedPriceView.getText().toString());
		q.agreeButton.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "2".equals(backend.store.find("dealerproducts", "quoteId",
						backend.store.find("quotes", "inquiryProductId", productId).get("id")).getString("dealerStatus"));
			}
		});
	}

	@Test
	public void rcv9_giveUpQuoting() throws Exception {
		final InquiryRecieverQuoteActivity q = quoteScreen(0);
		clickButton(q.getWindow().getDecorView(), "放弃");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "您已放弃了对该询盘产品的报价".equals(q.noQuoteView.getText().toString());
			}
		});
		assertEquals("-1", backend.store.find("dealerproducts", "inquiryProductId", productId).getString("dealerStatus"));
	}
}
