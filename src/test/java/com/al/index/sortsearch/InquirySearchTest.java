/*
 * Robolectric tests for the urgent inquiry list, its detail, chat and quoting. inquiry(...) seeds
 * an inquiry plus one linked inquiryproducts row for the current buyer, and detail(...) opens the
 * detail and waits until that product is drawn. The quote test also listens on HttpRequestTask's
 * shared observer to learn when the detail's company check has answered, and signs in only
 * afterwards.
 */
package com.al.index.sortsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.al.account.logregactivity.AccountLoginActivity;
import com.al.index.usercenter.SearchTestSupport;
import com.alibaba.fastjson.JSONObject;
import com.app.R;
import com.app.social.OneToOneChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Urgent inquiries, their detail, quoting and chat (SRCH-8 to SRCH-10, CHAT-1). */
public class InquirySearchTest extends SearchTestSupport {
	/**
	 * The buyer's user id; each test sets it before calling inquiry(...), which writes it into
	 * both rows.
	 */
	int buyer;

	/** An inquiry as the publish screen saves it (b/inquirysave). */
	private int inquiry(String sort, String title) {
		JSONObject q = new JSONObject();
		q.put("userid", buyer);
		q.put("productSort", sort);
		q.put("productName", "铝锭");
		q.put("title", title);
		q.put("buyNum", "30");
		q.put("unit", "吨");
		q.put("endDate", "2027-01-31");
		q.put("inqueryaddress", "广东佛山");
		q.put("linkman", "李工");
		q.put("linkway", "13800001111");
		q.put("speic", "|:101:|2131=1.0mm|");
		q.put("specify", "含税价");
		// The inquiry's store id links the product row through inquiryId and is what the list
		// passes to the detail.
		int id = backend.store.insert("inquiries", "id", q);
		JSONObject p = new JSONObject();
		p.put("inquiryId", id);
		p.put("userid", buyer);
		p.put("productName", "铝锭");
		// buyNo is a number, which the detail prints as 30.0, as the first test asserts.
		p.put("buyNo", 30.0);
		p.put("unit", "吨");
		p.put("speic", "|:101:|2131=1.0mm|");
		p.put("status", 0);
		backend.store.insert("inquiryproducts", "id", p);
		return id;
	}

	private InquiryDetailActivity detail(int id) throws Exception {
		Intent i = intent(InquiryDetailActivity.class);
		i.putExtra("id", String.valueOf(id));
		InquiryDetailActivity a = open(InquiryDetailActivity.class, i);
		final LinearLayout products = (LinearLayout) a.findViewById(R.id.inq_products);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				// Three children are drawn for the single product; the tests read its text at
				// index 0 and its quote view at index 1.
				return products.getChildCount() == 3;
			}
		});
		return a;
	}

	/** SRCH-8, SRCH-9, CHAT-1: the list shows the inquiries; a row opens its detail, whose chat button talks to the buyer. */
	@Test
	public void listsInquiriesOpensOneAndChatsWithTheBuyer() throws Exception {
		buyer = company("佛山铝型材厂", "1", "15", "广东");
		String title = unique("求购6063铝棒");
		int id = inquiry("15", title);
		// Only file1 is set, so only the first of the three download buttons is visible.
		backend.store.find("inquiries", "id", id).put("file1", backend.store.saveNamedFile("spec.pdf", new byte[1]).substring(1));
		InquiryListActivity list = open(InquiryListActivity.class, intent(InquiryListActivity.class));
		int row = rowWith(list.resultList, R.id.i_title, title);
		assertEquals("求购产品：铝锭", text(listRow(list.resultList, row), R.id.i_pro));
		list.resultList.performItemClick(listRow(list.resultList, row), row, row);
		assertEquals(String.valueOf(id), shadowOf(list).getNextStartedActivity().getStringExtra("id"));

		InquiryDetailActivity a = detail(id);
		assertTrue(a.comInfoView.getText().toString().contains("佛山铝型材厂"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.inq_file_1_download).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.inq_file_2_download).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.inq_file_3_download).getVisibility());
		String product = ((android.widget.TextView) ((LinearLayout) a.findViewById(R.id.inq_products)).getChildAt(0)).getText().toString();
		assertTrue(product.contains("采购量：30.0吨"));
		// The stored speic value comes out as the readable spec line checked here.
		assertTrue(product.contains("详细规格：牌号:A00 厚度:1.0mm"));
		((LinearLayout) a.findViewById(R.id.com_footbar)).getChildAt(0).performClick();
		// The first footbar button starts a one-to-one chat with the buyer's user id.
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(OneToOneChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(buyer, chat.getIntExtra("userId", 0));
	}

	/** SRCH-10: quoting needs a login; an empty or too-high price is refused before anything is sent; a sane one is stored. */
	@Test
	public void quoteNeedsLoginAndASanePrice() throws Exception {
		buyer = company("佛山铝型材厂", "1", "15", "广东");
		int id = inquiry("13", "求购A00铝锭30吨");
		// Signed out, the detail's company check (cominfo) is refused, and its reply clears the identity: it shows nothing, so its tag is watched for.
		final java.util.concurrent.atomic.AtomicBoolean checked = new java.util.concurrent.atomic.AtomicBoolean();
		com.al.common.util.http.HttpRequestTask.observer.addObserver(new java.util.Observer() {
			public void update(java.util.Observable observable, Object result) {
				// Each reply reaches observers as an Object[] whose first element is the request
				// tag.
				if ("cominfo".equals(((Object[]) result)[0])) {
					checked.set(true);
				}
			}
		});
		InquiryDetailActivity a = detail(id);
		View quote = ((LinearLayout) a.findViewById(R.id.inq_products)).getChildAt(1);
		quote.performClick();
		// Signed out, the quote view starts the login screen for a result instead of showing a
		// dialog.
		assertEquals(AccountLoginActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());

		// The company check has come back, so no reply sent while signed out is still on its way.
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return checked.get();
			}
		});
		// Signing in only now keeps the cominfo reply from wiping the new identity.
		signIn(company("江苏铝贸", "2", "13", "江苏"));
		quote.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button is the submit button of this dialog.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("请先填写价格信息！", ShadowToast.getTextOfLatestToast());
		assertTrue("a refused price keeps the dialog open", dialog.isShowing());
		((EditText) dialog.findViewById(R.id.quote_one)).setText("20000000.5");
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("价格不能大于一千万！", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.quote_one)).setText("18000");
		// The total follows from the unit price times the quantity 30: 18000 × 30 = 540000.0.
		assertEquals("540000.0", ((EditText) dialog.findViewById(R.id.quote_total)).getText().toString());
		((EditText) dialog.findViewById(R.id.quote_f)).setText("600");
		press(AlertDialog.BUTTON_NEGATIVE);
		waitForToast("报价成功！");
		JSONObject stored = backend.store.find("quotes", "inquiryId", id);
		// Price and freight are stored as numbers, 18000 and 600.
		assertEquals(18000.0, stored.getDoubleValue("price"), 0);
		assertEquals(600.0, stored.getDoubleValue("freight"), 0);
	}
}
