/*
 * Robolectric tests for entrusted buying and selling: each test seeds rows or files through
 * backend.store, opens a screen with open(...), works its views and then checks both the screen
 * and the stored rows. Screens hand over to each other only through the intents they start, which
 * a test reads from the shadow activity and passes to the next open call. Because replies arrive
 * asynchronously, checks on loaded data go through waitFor, waitForText or waitForToast. One test
 * instead feeds the list's update method two replies by hand to pin down how a refresh and a next
 * page combine.
 */
package com.al.index.sortsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.al.index.usercenter.SearchTestSupport;
import com.al.widget.fileselect.FileSelectorActivity;
import com.alibaba.fastjson.JSONObject;
import com.app.R;

import java.io.File;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Entrusted buying and selling (SRCH-11 to SRCH-15). */
public class AgentTest extends SearchTestSupport {

	/** SRCH-11, SRCH-12: an entrusted buy is listed, opened, its file downloaded and opened, and quoted on by a signed-in company; its row and detail then count the quote. */
	@Test
	public void listsAnEntrustedBuyAndQuotesOnIt() throws Exception {
		JSONObject e = new JSONObject();
		String info = unique("采购6063铝棒");
		e.put("info", info);
		e.put("phone", "13800002222");
		e.put("time", System.currentTimeMillis());
		String name = unique("采购清单") + ".txt";
		// filePath holds the path saveNamedFile returns without its first character; the download
		// below fetching exactly these bytes shows the detail resolves that form.
		e.put("filePath", backend.store.saveNamedFile(name, "6063铝棒 30吨".getBytes("UTF-8")).substring(1));
		int id = backend.store.insert("entrusts", "id", e);
		AgentBuyListActivity list = open(AgentBuyListActivity.class, intent(AgentBuyListActivity.class));
		// rowWith finds the row whose buy_title shows this test's unique text, so rows left by
		// other tests do not matter.
		int row = rowWith(list.listView, R.id.buy_title, info);
		list.listView.performItemClick(listRow(list.listView, row), row, row);
		Intent next = shadowOf(list).getNextStartedActivity();
		// The list hands the detail the entrust's store id as a string extra, and the same intent
		// is reused to open the detail below.
		assertEquals(String.valueOf(id), next.getStringExtra("id"));

		// Signed in as a company before the detail opens, the state in which the quote further
		// down is made.
		signIn(company("江苏铝贸", "2", "14", "江苏"));
		final AgentBuyDetailActivity a = open(AgentBuyDetailActivity.class, next);
		waitForText(a.titleView, R.id.agent_title, info);
		// The download row is shown because this entrust carries a filePath.
		assertEquals(android.view.View.VISIBLE, ((android.view.View) a.downloadButton.getParent()).getVisibility());
		a.downloadButton.performClick();
		// After a finished download the same button reads 打开, and its next click opens the saved
		// file instead of downloading again.
		waitForText(a.downloadButton, R.id.agent_download, "打开");
		File saved = new File(com.al.social.util.StorageUtil.getDownloadPath() + name);
		assertEquals("6063铝棒 30吨", FileUtils.readFileToString(saved, "UTF-8"));
		a.downloadButton.performClick();
		// The open intent points at the file in StorageUtil's download path under the entrust's
		// file name.
		assertEquals(saved.getPath(), shadowOf(a).getNextStartedActivity().getData().getPath());
		((LinearLayout) a.findViewById(R.id.com_footbar)).getChildAt(0).performClick();
		// The quote dialog appears only after a request answers, so the test waits until a dialog
		// is showing before reading it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.agent_quoteinfo)).setText("19000元/吨，含运费");
		dialog.findViewById(R.id.agent_sub).performClick();
		waitForToast("报价成功");
		// The quote is stored in agent_quotes under the entrust's id.
		assertEquals("19000元/吨，含运费", backend.store.find("agent_quotes", "entrustId", id).getString("quote"));
		// A fresh list and a fresh detail are opened so both read the count again: one stored
		// quote gives 1条报价.
		list = open(AgentBuyListActivity.class, intent(AgentBuyListActivity.class));
		assertTrue(text(listRow(list.listView, rowWith(list.listView, R.id.buy_title, info)), R.id.buy_quote).startsWith("1条报价"));
		waitForText(open(AgentBuyDetailActivity.class, next).titleView, R.id.agent_title, "1条报价");
	}

	/** SRCH-11: when a next page and a pull-down refresh both answer before either is shown, the list ends as the refreshed page 1. */
	@Test
	public void aRefreshThatAnswersWithANextPageLeavesOnlyPageOne() throws Exception {
		JSONObject e = new JSONObject();
		String info = unique("采购1060铝板");
		e.put("info", info);
		e.put("time", System.currentTimeMillis());
		backend.store.insert("entrusts", "id", e);
		AgentBuyListActivity list = open(AgentBuyListActivity.class, intent(AgentBuyListActivity.class));
		rowWith(list.listView, R.id.buy_title, info);
		list.loading = true;
		// loading is set as though a next-page request were out; the deputebuy reply stands for
		// that page and the r_deputebuy one for the refresh.
		list.update(null, new Object[] { "deputebuy", page("第二页") });
		list.update(null, new Object[] { "r_deputebuy", page("第一页") });
		// The main looper runs only after both replies have been handed in, so neither is applied
		// to the list before the other arrives.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The refresh wins: the next page's row and the seeded row are both gone, leaving the
		// single row of the refreshed page 1.
		assertEquals(1, list.items.size());
		assertEquals("第一页", ((java.util.Map) list.items.get(0)).get("title"));
	}

	/**
	 * A minimal list reply in org.json form, which accepts unquoted keys and single quotes; only
	 * the row title differs between pages, so it shows which reply ended up in the list.
	 */
	private static org.json.JSONObject page(String title) throws Exception {
		return new org.json.JSONObject("{result:{totalPage:2,currentPage:1,allRow:2,list:[{id:'1',title:'" + title
				+ "',amount:'5',unit:'吨',loadCount:'0',endDate:'2026-12-31'}]}}");
	}

	/** SRCH-12: with a session the server no longer knows, 我要报价 still opens the quote dialog, its contact left empty. */
	@Test
	public void opensTheQuoteDialogWhenTheSessionIsUnknown() throws Exception {
		JSONObject e = new JSONObject();
		String info = unique("采购6063铝棒");
		e.put("info", info);
		e.put("phone", "13800002222");
		e.put("time", System.currentTimeMillis());
		int id = backend.store.insert("entrusts", "id", e);
		signIn(company("江苏铝贸", "2", "14", "江苏"));
		// Replaces the session identity with one the server has no record of, while the client
		// still counts as signed in.
		com.app.GoobleService.session.setIdentity("an-identity-the-server-forgot");
		AgentBuyDetailActivity a = open(AgentBuyDetailActivity.class, intent(AgentBuyDetailActivity.class).putExtra("id", String.valueOf(id)));
		waitForText(a.titleView, R.id.agent_title, info);
		((LinearLayout) a.findViewById(R.id.com_footbar)).getChildAt(0).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		// The contact field is left empty rather than filled from the unknown account.
		assertEquals("", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.agent_quote_linkway));
	}

	/** SRCH-15, SRCH-13, SRCH-14: published sell info needs text and a phone; its picked file is uploaded; it then shows in the list and its detail, under the company of that phone, and downloads under its name from both. */
	@Test
	public void publishesSellInfoThenListsAndOpensIt() throws Exception {
		AgentSellPublish p = open(AgentSellPublish.class, intent(AgentSellPublish.class));
		// Checks run in order: empty info is reported first, then a missing phone, each in the tip
		// of tiplay.
		p.findViewById(R.id.submit).performClick();
		assertEquals("请先填写销售信息", text(p.findViewById(R.id.tiplay), R.id.tip));
		String info = unique("出售铝锭");
		((EditText) p.findViewById(R.id.agent_info)).setText(info);
		p.findViewById(R.id.submit).performClick();
		assertEquals("请先填写联系电话", text(p.findViewById(R.id.tiplay), R.id.tip));
		// The phone typed is the seller's cellphone from users, which is how the listed sell later
		// appears under 河南铝贸.
		int seller = company("河南铝贸", "2", "13", "河南");
		((EditText) p.findViewById(R.id.agent_linkway)).setText(backend.store.find("users", "userid", seller).getString("cellphone"));
		String name = unique("库存清单") + ".xls";
		// The file is written at the root of external storage so the file selector lists it on
		// opening.
		FileUtils.writeStringToFile(new File(Environment.getExternalStorageDirectory(), name), "A00铝锭 50吨", "UTF-8");
		p.findViewById(R.id.add_file).performClick();
		Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
		FileSelectorActivity files = open(FileSelectorActivity.class, pick);
		// The selector's folder list is the first child of its content view.
		ListView folder = (ListView) ((android.view.ViewGroup) files.findViewById(android.R.id.content)).getChildAt(0);
		int file = rowWith(folder, android.R.id.text1, name);
		folder.performItemClick(listRow(folder, file), file, file);
		// Hands the selector's result code and intent back to the publish screen as Android would
		// once the selector finishes.
		shadowOf(p).receiveResult(pick, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
		assertEquals(name, text(p.fileNameView, R.id.agent_filename));
		p.findViewById(R.id.submit).performClick();
		waitForToast("发布成功！");
		assertTrue(p.isFinishing());
		// The stored filePath must lead to the uploaded bytes.
		String path = backend.store.find("agent_sells", "info", info).getString("filePath");
		assertEquals("A00铝锭 50吨", new String(backend.store.file(path), "UTF-8"));

		AgentSellListActivity list = open(AgentSellListActivity.class, intent(AgentSellListActivity.class));
		final ListView rows = list.listView;
		int row = rowWith(rows, R.id.sell_title, info);
		android.view.View r = listRow(rows, row);
		// The row's sell_info shows the attached file name.
		assertEquals(name, text(r, R.id.sell_info));
		assertEquals("河南铝贸", text(r, R.id.sell_com));
		assertEquals("下载", text(r, R.id.sell_download));
		r.findViewById(R.id.sell_download).performClick();
		waitForText(r, R.id.sell_download, "打开");
		File saved = new File(com.al.social.util.StorageUtil.getDownloadPath() + name);
		assertEquals("A00铝锭 50吨", FileUtils.readFileToString(saved, "UTF-8"));
		// Deleting the saved copy means the read after the detail's download can only pass if the
		// detail wrote the file again.
		saved.delete();
		rows.performItemClick(r, row, row);
		AgentSellDetailActivity d = open(AgentSellDetailActivity.class, shadowOf(list).getNextStartedActivity());
		waitForText(d.findViewById(R.id.agent_info), R.id.agent_info, info);
		assertEquals("河南铝贸", text(d.getWindow().getDecorView(), R.id.global_title_text));
		assertEquals(name, d.fileNameView.getText().toString());
		d.downloadButton.performClick();
		waitForText(d.downloadButton, R.id.agent_download, "打开");
		assertEquals("A00铝锭 50吨", FileUtils.readFileToString(saved, "UTF-8"));
	}
}
