/*
 * Robolectric tests that drive the footprint screens against the in-process backend store from
 * AppTestBase: product and company search with its history, the recently viewed list, the
 * followed-supplier list with sort filter, paging, row menu, multi-select inquiry, chat and dial,
 * the recommendation pager and app sharing. Before each test, signIn starts the service, inserts a
 * fresh buyer, signs it in and puts its user info in the session, so rows that company and follow
 * insert belong to that buyer. Screens that load over HTTP are polled with waitFor until their
 * item lists reach the expected state. Launched intents are read back from the shadow activity to
 * check the target class and extras.
 */
package com.al.index.myfootprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.al.common.util.http.HttpRequestTask;
import com.al.index.adapter.FragmentListPagerAdapter;
import com.al.index.sortsearch.CompanyListActivity;
import com.al.index.sortsearch.ProductListActivity;
import com.al.index.usercenter.CompanyCenterActivity;
import com.al.index.usercenter.ProductDetilActivity;
import com.al.inquiryrelease.activity.PublishInquiryActivity;
import com.al.social.entity.UserInfo;
import com.alibaba.fastjson.JSONObject;
import com.app.AppTestBase;
import com.app.GoobleService;
import com.app.R;
import com.app.common.util.SearchHistoryDao;
import com.app.social.OneToOneChatActivity;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** SRCH-1, SRCH-2, SEEN-1, ATT-1..9, REC-1, SHARE-1. */
public class FootprintJobsTest extends AppTestBase {
	/**
	 * Static, so the counter keeps rising across tests; it keeps usernames and cellphones from
	 * company distinct even when the nanoTime suffix repeats.
	 */
	private static int names;
	private int buyer;

	/**
	 * Inserts a seller user and one stock row in the given product sort and returns the new user
	 * id. The stock title is the company name plus a fixed suffix, which rec1 matches against
	 * viewed titles. The cellphone is "1390000" plus 1000 + names, so the third call in a run
	 * gives "13900001003".
	 */
	private int company(String name, String sort) {
		JSONObject u = new JSONObject().fluentPut("username", "fp" + (++names) + System.nanoTime() % 100000).fluentPut("companyName", name)
				.fluentPut("cellphone", "1390000" + (1000 + names));
		int id = backend.store.insert("users", "userid", u);
		backend.store.insert("stocks", "id", new JSONObject().fluentPut("userid", id).fluentPut("productSort", sort).fluentPut("title", name + "货")
				.fluentPut("stock", "50").fluentPut("unit", "吨").fluentPut("min_order", "5").fluentPut("price", "18800"));
		return id;
	}

	/**
	 * Makes the signed-in buyer follow rootId, so it needs signIn to have set buyer first. The key
	 * is buyer#rootId, so buyer 5 following 12 gives "5#12"; att4to6 looks this key up to prove
	 * that unfollowing deleted the record.
	 */
	private void follow(int rootId) {
		backend.store.insert("attentions", "id", new JSONObject().fluentPut("userid", buyer).fluentPut("rootId", String.valueOf(rootId))
				.fluentPut("key", buyer + "#" + rootId));
	}

	@Before
	public void signIn() {
		// The service is started before the session identity is set from store.signIn. The account
		// "buyer" + id is the value that srch1 later uses to query the local search history table.
		startService();
		buyer = backend.store.insert("users", "userid", new JSONObject().fluentPut("username", "buyer" + System.nanoTime() % 100000));
		GoobleService.session.setIdentity(backend.store.signIn(buyer));
		UserInfo user = new UserInfo();
		user.setAccount("buyer" + buyer);
		user.setUserId(buyer);
		GoobleService.session.setUserInfo(user);
	}

	@After
	public void forgetScreens() {
		// Removes observers registered on HttpRequestTask, so replies from one test's screens
		// don't reach the next test.
		HttpRequestTask.observer.deleteObservers();
	}

	/**
	 * Per srch1, type "0" leads to the product list and type "1" leads to the company list.
	 */
	private MySearchActivity search(String type) {
		return open(MySearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), MySearchActivity.class).putExtra("type", type));
	}

	@Test
	public void srch1_searchSavesHistoryAndOpensList() {
		MySearchActivity a = search("0");
		((EditText) a.findViewById(R.id.index_search_t)).setText("铝锭");
		a.findViewById(R.id.global_btn).performClick();
		Intent list = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("铝锭", list.getStringExtra("info"));
		// A search both finishes the search screen and starts the list screen with the typed text
		// as "info".
		assertTrue(a.isFinishing());
		MySearchActivity companies = search("1");
		// A search with nothing typed still starts the company list, with an empty "info" extra.
		companies.findViewById(R.id.global_btn).performClick();
		Intent next = shadowOf(companies).getNextStartedActivity();
		assertEquals(CompanyListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("", next.getStringExtra("info"));
		// Each of the two searches adds one history row under this account.
		Cursor c = GoobleService.session.getDatabase().query("select type,info,times from mysearch where num=?", new String[] { "buyer" + buyer });
		assertEquals(2, c.getCount());
		c.close();
	}

	@Test
	public void srch2_pastSearchRunsAgain() {
		for (int i = 0; i < 2; i++) {
			MySearchActivity a = search("0");
			((EditText) a.findViewById(R.id.index_search_t)).setText(i == 0 ? "铝棒" : "铝板");
			a.findViewById(R.id.global_btn).performClick();
		}
		// Repeating "铝板" adds no second row: the history still has two entries, with the most
		// recent search first. Clicking position 1 therefore reruns the older "铝棒" search.
		MySearchActivity again = search("0");
		((EditText) again.findViewById(R.id.index_search_t)).setText("铝板");
		again.findViewById(R.id.global_btn).performClick();
		MySearchActivity a = search("0");
		ListView history = (ListView) a.findViewById(R.id.serach_o_l);
		assertEquals(2, history.getAdapter().getCount());
		assertEquals("铝板", ((Map) history.getAdapter().getItem(0)).get("info"));
		history.performItemClick(null, 1, 1);
		assertEquals("铝棒", shadowOf(a).getNextStartedActivity().getStringExtra("info"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void seen1_recentlyViewedProducts() {
		// The fourth argument is '#'-separated: product id, sort, title and image URL. The detail
		// intent's proid, productSort and title match those parts, not the marked-up third
		// argument.
		SearchHistoryDao.saveSeeRecord("77", 1, "<b>A00铝锭</b>", "77#13#A00铝锭#http://img.example/77_150.jpg");
		MySeeActivity a = open(MySeeActivity.class, null);
		ListView list = (ListView) a.findViewById(R.id.serach_o_l);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductDetilActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("77", detail.getStringExtra("proid"));
		assertEquals("13", detail.getStringExtra("productSort"));
		assertEquals("A00铝锭", detail.getStringExtra("title"));
	}

	/**
	 * Opens the followed-supplier screen and waits until its items list holds exactly rows
	 * entries, so the first page has loaded.
	 */
	private MyAttentionCompanyActivity attention(final int rows) throws Exception {
		final MyAttentionCompanyActivity a = open(MyAttentionCompanyActivity.class, null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.items.size() == rows;
			}
		});
		return a;
	}

	/**
	 * Lays the list out so that it has child views. The first visible position is subtracted, so
	 * position is an adapter position, not a child index.
	 */
	private View row(MyAttentionCompanyActivity a, int position) {
		ListView list = (ListView) a.findViewById(R.id.list);
		layout(list, 2000);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/**
	 * Uses exact specs, 480 wide and the given height. Without measure and layout, a ListView
	 * creates no children and getChildAt returns null.
	 */
	private static void layout(View v, int height) {
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, height);
	}

	/**
	 * Opens the first row's operate menu and clicks one menu item; in these tests 0 is inquiry, 1
	 * is the shop and 2 is unfollow.
	 */
	private Intent popupPick(MyAttentionCompanyActivity a, int item) {
		row(a, 0).findViewById(R.id.operate).performClick();
		((ListView) a.popupWindow.getContentView().findViewById(R.id.list)).performItemClick(null, item, item);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void att1_listFollowedSuppliers() throws Exception {
		int a1 = company("郑州中孚铝业", "13");
		follow(a1);
		MyAttentionCompanyActivity a = attention(1);
		assertEquals("郑州中孚铝业", ((TextView) row(a, 0).findViewById(R.id.info)).getText().toString());
		assertEquals(String.valueOf(a1), ((Map) a.items.get(0)).get("rootId"));
	}

	@Test
	public void att2_nextPageKeepsTheSortFilter() throws Exception {
		// Three followed companies are in sort 15 and eleven are in sort 14, 14 in all. The
		// unfiltered first page shows 10 of them.
		for (int i = 0; i < 3; i++) {
			follow(company("别类铝业" + i, "15"));
		}
		for (int i = 0; i < 11; i++) {
			follow(company("分页铝业" + i, "14"));
		}
		final MyAttentionCompanyActivity a = attention(10);
		((View) a.findViewById(R.id.sort_list).getParent()).performClick();
		PopupWindow sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ListView) sorts.getContentView()).performItemClick(null, 2, 2); // 全部, 铝锭, 铝棒 (14)
		// Picking index 2 filters to sort 14. The filtered set of 11 rows at 10 per page gives 2
		// pages.
		assertEquals("铝棒", a.company.getName());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((Map) a.items.get(0)).get("companyName").toString().startsWith("分页");
			}
		});
		assertEquals(2, a.totalPages);
		ListView list = (ListView) a.findViewById(R.id.list);
		// Selecting row 9 and laying the list out only 300 high puts the last loaded row in view.
		// The idle scroll state then makes the listener fetch page 2, which appends the eleventh
		// row.
		list.setSelection(9);
		layout(list, 300);
		new LoadMoreScrollListener(a).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.currentPage == 2 && a.items.size() > 10;
			}
		});
		assertEquals(11, a.items.size());
		assertEquals("分页铝业10", ((Map) a.items.get(10)).get("companyName"));
	}

	@Test
	public void att4to6_rowMenuInquiryShopAndUnfollow() throws Exception {
		int a1 = company("包头铝业", "13");
		follow(a1);
		final MyAttentionCompanyActivity a = attention(1);
		Intent inquiry = popupPick(a, 0);
		assertEquals(PublishInquiryActivity.class.getName(), inquiry.getComponent().getClassName());
		assertEquals(String.valueOf(a1), inquiry.getStringExtra("rootId"));
		Intent shop = popupPick(a, 1);
		assertEquals(CompanyCenterActivity.class.getName(), shop.getComponent().getClassName());
		((ListView) a.findViewById(R.id.list)).performItemClick(row(a, 0), 0, 0);
		assertEquals(String.valueOf(a1), shadowOf(a).getNextStartedActivity().getStringExtra("rootId"));
		// Unfollow starts no screen to check. The test waits for the row to leave the list and
		// then confirms the backend record is gone.
		popupPick(a, 2);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.items.isEmpty();
			}
		});
		assertNull(backend.store.find("attentions", "key", buyer + "#" + a1));
	}

	/** ATT-6: the reply removes the unfollowed company's row, even when another row's menu was opened meanwhile. */
	@Test
	public void att6_unfollowRemovesThatCompanyAfterAnotherMenuOpens() throws Exception {
		int a1 = company("东轻铝业", "13"), a2 = company("西南铝业", "13");
		follow(a1);
		follow(a2);
		final MyAttentionCompanyActivity a = attention(2);
		// The second row's menu opens before the unfollow reply is handled. The row that remains
		// must still be a2's.
		popupPick(a, 2);
		row(a, 1).findViewById(R.id.operate).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.items.size() == 1;
			}
		});
		assertEquals(String.valueOf(a2), ((Map) a.items.get(0)).get("rootId"));
	}

	@Test
	public void att7_oneInquiryToSeveralSuppliers() throws Exception {
		int a1 = company("南山铝业", "13"), a2 = company("忠旺铝业", "13");
		follow(a1);
		follow(a2);
		MyAttentionCompanyActivity a = attention(2);
		a.findViewById(R.id.inquiry_all).performClick();
		// Clicking inquiry_all shows the bar that holds the submit button. Submitting before
		// anything is ticked only shows a toast.
		assertEquals(View.VISIBLE, ((View) a.findViewById(R.id.submit).getParent()).getVisibility());
		a.findViewById(R.id.submit).performClick();
		assertEquals("请先选择厂商！", ShadowToast.getTextOfLatestToast());
		row(a, 0).findViewById(R.id.operate_check).performClick();
		row(a, 1).findViewById(R.id.operate_check).performClick();
		a.findViewById(R.id.submit).performClick();
		Intent inquiry = shadowOf(a).getNextStartedActivity();
		// Ticked ids are joined with a trailing comma, so supplier ids 12 and 13 give "12,13,". No
		// productSort extra is sent for a multi-supplier inquiry.
		assertEquals(a1 + "," + a2 + ",", inquiry.getStringExtra("rootId"));
		assertNull(inquiry.getExtras().get("productSort"));
	}

	/** ATT-7: a ticked row's view drawn again for an unticked company shows no tick and keeps the selection. */
	@Test
	public void att7_aReusedRowShowsItsOwnTick() throws Exception {
		int a1 = company("华北铝业", "13");
		follow(a1);
		follow(company("华南铝业", "13"));
		MyAttentionCompanyActivity a = attention(2);
		a.findViewById(R.id.inquiry_all).performClick();
		View reused = row(a, 0);
		reused.findViewById(R.id.operate_check).performClick();
		// Redraws row 0's view for position 1, as a recycled ListView row would be.
		a.adapter.getView(1, reused, (ListView) a.findViewById(R.id.list));
		assertFalse(((android.widget.CheckBox) reused.findViewById(R.id.operate_check)).isChecked());
		assertEquals(java.util.Arrays.asList(String.valueOf(a1)), a.selectedIds);
	}

	@Test
	public void att8and9_chatAndCallSupplier() throws Exception {
		int a1 = company("云铝股份", "13");
		follow(a1);
		MyAttentionCompanyActivity a = attention(1);
		row(a, 0).findViewById(R.id.chat).performClick();
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(OneToOneChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat intent carries the seller id as an int extra. The phone extra read here is the
		// number that the dial intent later uses after "tel:".
		assertEquals(a1, chat.getIntExtra("userId", 0));
		assertEquals("云铝股份", chat.getStringExtra("nickName"));
		String phone = chat.getStringExtra("phone");
		row(a, 0).findViewById(R.id.cellphone).performClick();
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:" + phone, call.getDataString());
	}

	@Test
	public void rec1_guessYouLikeFromViewedTitles() throws Exception {
		// Two products viewed, the last company centre opened was the first one's: its matching product is recommended.
		int a1 = company("猜你喜欢铝业", "16");
		company("别家铝业", "16");
		SearchHistoryDao.saveSeeRecord("9", 1, "猜你喜欢铝业货", "9#16#猜你喜欢铝业货#");
		SearchHistoryDao.saveSeeRecord("8", 1, "别家铝业货", "8#16#别家铝业货#");
		// Static field read by the recommendation screen; it is set before the screen opens so the
		// screen sees a1 as the last opened company.
		CompanyCenterActivity.rootId = String.valueOf(a1);
		RecommendInfoActivity a = open(RecommendInfoActivity.class, null);
		ViewPager pager = (ViewPager) a.findViewById(R.id.page_info);
		// Page 0 of the pager is the fragment under test. Its items field stays null until the
		// load returns, so the wait checks for null first.
		final FootprintListFragment list = (FootprintListFragment) ((FragmentListPagerAdapter) pager.getAdapter()).getItem(0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.items != null && list.items.size() == 1;
			}
		});
		ListView view = (ListView) list.getView().findViewById(R.id.com_stock_list);
		view.performItemClick(null, 0, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductDetilActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("猜你喜欢铝业货", detail.getStringExtra("title"));
		assertEquals("16", detail.getStringExtra("productSort"));
	}

	@Test
	public void share1_shareTheApp() {
		ShareAppActivity a = open(ShareAppActivity.class, null);
		a.findViewById(R.id.share_more).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		// share_more starts a chooser; the ACTION_SEND intent is wrapped in its EXTRA_INTENT.
		// Sharing leaves the screen's result code at RESULT_CANCELED.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("android_webview/globalwebshareApp.htmls"));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
	}
}
