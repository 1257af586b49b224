/*
 * Covers the buyer's publish form and the lists that show what it published, checking each step
 * against the rows in the backend store. Each test starts with a newly created buyer who is signed
 * in. form opens the publish screen from the buyer's centre, picks a category from the popup and
 * waits for the attributes and the contact to load; tests then fill fields and press publish.
 * Steps taken by other parties, such as a seller's quote or the buyer's counter-offer, are posted
 * directly rather than made through screens.
 */
package com.al.inquiryrelease.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.al.inquiryrelease.InquiryTestSupport;
import com.alibaba.fastjson.JSONObject;
import com.app.MainActivity;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;

/** INQ-7 publish an inquiry, INQ-1 list it, from the buyer's centre. */
public class PublishInquiryTest extends InquiryTestSupport {
	int buyer;

	@Before
	public void buyer() throws Exception {
		buyer = company("华南铝业采购部");
		signIn(buyer);
	}

	/** The publish screen from the buyer's centre, with a category and its attributes loaded. */
	PublishInquiryActivity form(String sort) throws Exception {
		// Tab 1 is the buyer's centre, where buy_relsinq opens the publish form.
		MainActivity main = centre(1);
		main.findViewById(R.id.buy_relsinq).performClick();
		final PublishInquiryActivity a = (PublishInquiryActivity) follow(main);
		pickInPopup(sort);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The wait ends only when attribute rows exist and the contact shows the linkMan
				// that company() gave this buyer, so both replies have arrived.
				return a.specLeftLayout.getChildCount() > 0 && "王经理".equals(a.linkmanView.getText().toString());
			}
		});
		return a;
	}

	/** INQ-7 signed out: the form waits for the login it opens, then loads the contact of the user who signed in. */
	@Test
	public void inq7_signedOutFormWaitsForTheLogin() throws Exception {
		// With no user info the form starts login for result with request code 100 and must stay
		// open instead of finishing.
		com.app.GoobleService.session.setUserInfo(null);
		final PublishInquiryActivity a = open(PublishInquiryActivity.class, null);
		org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(100, login.requestCode);
		assertFalse(a.isFinishing());
		// Signing in before the result is delivered makes the form load this buyer's contact when
		// the login returns.
		signIn(buyer);
		shadowOf(a).receiveResult(login.intent, android.app.Activity.RESULT_OK, null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "王经理".equals(a.linkmanView.getText().toString());
			}
		});
		assertFalse(a.isFinishing());
	}

	@Test
	public void inq7_publishThenInq1_listIt() throws Exception {
		final PublishInquiryActivity a = form("铝型材");
		// A decimal amount of 20.5 is accepted, and the line below shows it is stored as typed.
		publish(a, "求购6063铝型材", "20.5");
		// A successful publish finishes the form.
		assertTrue(a.isFinishing());
		JSONObject inq = backend.store.find("inquiries", "title", "求购6063铝型材");
		assertEquals(String.valueOf(buyer), inq.getString("userid"));
		assertEquals("15", inq.getString("productSort"));
		assertEquals("20.5", inq.getString("buyNum"));

		MainActivity main = centre(1);
		GridView grid = (GridView) main.findViewById(R.id.buy_produceorder);
		// The first cell of the buy_produceorder grid opens the buyer's inquiry list.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		InquiryReleaseActivity list = (InquiryReleaseActivity) follow(main);
		// The buyer is new, so its only row must be the inquiry just published.
		waitForRows(list.listView, 1);
		assertEquals("求购6063铝型材", text(listRow(list.listView, 0), R.id.inquirytitle));
	}

	/** INQ-7: an amount of "0.0" is refused like "0": the form stays open and nothing is stored. */
	@Test
	public void inq7_zeroAmountWithDecimalsIsRefused() throws Exception {
		final PublishInquiryActivity a = form("铝型材");
		type(a, R.id.add_title, "求购零吨铝型材");
		// 0.0 is zero written with a decimal, and it must be refused like a plain 0.
		type(a, R.id.add_stock, "0.0");
		type(a, R.id.add_endtime, "2099-12-31");
		type(a, R.id.add_gettime, "2099-12-31");
		type(a, R.id.add_address, "广东佛山南海区");
		a.findViewById(R.id.global_btn).performClick();
		// The test waits for any toast, then checks its text, so a refusal that showed no toast
		// would stop at this wait.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("您输入的信息有误，请仔细检查后再提交！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertNull(backend.store.find("inquiries", "title", "求购零吨铝型材"));
	}

	@Test
	public void inq8_attachedFileIsUploadedThenRcv4_sellerDownloadsIt() throws Exception {
		// createTempFile adds its own characters to the name, so later checks compare against
		// getName rather than a fixed string.
		java.io.File drawing = java.io.File.createTempFile("截面图纸", ".txt");
		org.apache.commons.io.FileUtils.writeStringToFile(drawing, "6063-T5 截面图", "UTF-8");
		final PublishInquiryActivity a = form("铝型材");
		a.findViewById(R.id.add_file).performClick();
		// add_file shows the attachment row, and add_files then starts the file picker for result.
		a.findViewById(R.id.add_files).performClick();
		android.content.Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("com.al.widget.fileselect.FileSelectorActivity", pick.getComponent().getClassName());
		shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("path", drawing.getPath()));
		assertEquals(drawing.getName(), text(a.findViewById(android.R.id.content), R.id.add_file_1_name));
		publish(a, "求购铝型材附图纸", "8");
		final JSONObject inq = backend.store.find("inquiries", "title", "求购铝型材附图纸");
		// The uploaded bytes are read back from the store under the key saved in file1 and must
		// match the text written above.
		assertEquals("6063-T5 截面图", new String(backend.store.file(inq.getString("file1")), "UTF-8"));

		int seller = company("佛山铝材厂");
		signIn(seller);
		// A different company signs in as seller and opens the inquiry's detail with status "0".
		android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
				com.al.inquiryreciever.activity.InquiryRecieverItemActivity.class);
		in.putExtra("inquiryId", inq.getString("id"));
		in.putExtra("status", "0");
		final android.app.Activity d = open(com.al.inquiryreciever.activity.InquiryRecieverItemActivity.class, in);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// file1 gets its tag only once the detail has loaded, and the tag holds the stored
				// file key.
				return d.findViewById(R.id.file1).getTag() != null;
			}
		});
		assertEquals(inq.getString("file1"), d.findViewById(R.id.file1).getTag());
		assertEquals(drawing.getName(), text(d.findViewById(android.R.id.content), R.id.file1)); // RCV-3: the picked file's name
		d.findViewById(R.id.file1).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("文件已下载至路径");
			}
		});
	}

	@Test
	public void inq2_drawerSwitchesTheListToBargaining() throws Exception {
		final String title = "求购铝型材议价" + System.nanoTime() % 100000;
		String productId = inquiry(buyer, title);
		String inquiryId = backend.store.find("inquiryproducts", "id", productId).getString("inquiryId");
		int seller = company("佛山铝材厂");
		// The seller quotes 18500, then the buyer counters at 18000, which moves the inquiry out
		// of the status-0 list.
		post(seller, "android_inquiry_s/sendQuote", "inquiryProductId=" + productId + "&inquiryId=" + inquiryId + "&unitprice=18500&freight=0");
		String quoteId = backend.store.find("quotes", "inquiryProductId", productId).getString("id");
		assertEquals(1, post(buyer, "android_inquiry_b/sendQuoteBack", "quoteId=" + quoteId + "&inquiryProductId=" + productId
				+ "&price=18000&freight=0").getIntValue("isok"));

		android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), InquiryReleaseActivity.class);
		in.putExtra("status", "0");
		final InquiryReleaseActivity list = open(InquiryReleaseActivity.class, in);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.listView.getAdapter() != null;
			}
		});
		// Right after the counter-offer the inquiry is missing from the status-0 list.
		assertEquals(-1, rowWith(list.listView, R.id.inquirytitle, title));
		Thread.sleep(1200); // the drawer takes item clicks from the 1 s timer on (N10)
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.menuList.getOnItemClickListener() != null;
			}
		});
		// Menu entry 1 switches the list to the bargaining state, which the status view then shows
		// as 议价中.
		list.menuList.performItemClick(list.menuList.getAdapter().getView(1, null, list.menuList), 1, 1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rowWith(list.listView, R.id.inquirytitle, title) >= 0;
			}
		});
		assertEquals("议价中", list.statusView.getText().toString());
	}
}
