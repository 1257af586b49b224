/*
 * Robolectric tests for the spot stock list, its sorting, refresh and clearance tab, and the
 * filter screen that feeds it. Stock is seeded with stock(company, category, name, amount, price)
 * under a unique keyword so only this test's rows match the search. waitForOrder polls until the
 * list shows the expected rows in order, since each click reloads the list asynchronously.
 */
package com.al.index.sortsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.al.index.usercenter.ProductDetilActivity;
import com.al.index.usercenter.SearchTestSupport;
import com.app.R;

import org.junit.Test;

/** Spot stock search (SRCH-1 to SRCH-4). */
public class StockSearchTest extends SearchTestSupport {

	private String title(ProductListActivity a) {
		// The title bar carries the record count of the search.
		return ((TextView) a.findViewById(R.id.global_title_text)).getText().toString();
	}

	/** SRCH-1: a keyword search lists the matching stock; a row opens the product. */
	@Test
	public void searchesAndOpensAProduct() throws Exception {
		String w = unique("铝锭");
		int c = company("郑州铝业", "1", "13", "河南");
		stock(c, "13", w + "A00", "50", "18000");
		stock(c, "13", w + "A7", "20", "17500");
		// Another category and a name without the keyword, so it must not be counted.
		stock(c, "15", "铝型材6063", "10", "21000");
		Intent i = intent(ProductListActivity.class);
		i.putExtra("info", w);
		final ProductListActivity a = open(ProductListActivity.class, i);
		waitForRows(a.resultList, 2);
		// Two matches give 现货库存共2条记录.
		assertEquals("现货库存共2条记录", title(a));

		a.resultList.performItemClick(listRow(a.resultList, 0), 0, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductDetilActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getStringExtra("title").startsWith(w));
	}

	/** SRCH-2: 库存量 sorts by stock, a second click turns the order round; 价格 sorts by price, highest first. */
	@Test
	public void sortsByStockAndPrice() throws Exception {
		String w = unique("铝棒");
		int c = company("登封铝业", "1", "14", "河南");
		stock(c, "14", w + "-50", "50", "18000");
		stock(c, "14", w + "-20", "20", "17500");
		stock(c, "14", w + "-30", "30", "21000");
		Intent i = intent(ProductListActivity.class);
		i.putExtra("info", w);
		ProductListActivity a = open(ProductListActivity.class, i);
		waitForRows(a.resultList, 3);
		a.stockTabText.performClick();
		// Amounts are 50, 20 and 30, so ascending stock order is -20, -30, -50.
		waitForOrder(a, w, "-20", "-30", "-50");
		a.stockTabText.performClick();
		waitForOrder(a, w, "-50", "-30", "-20");
		((View) a.priceUpArrow.getParent().getParent()).findViewById(R.id.tab_text).performClick();
		// Prices 21000, 18000 and 17500 put -30 first, then -50, then -20; the price tab's
		// tab_text sits two levels above the up arrow.
		waitForOrder(a, w, "-30", "-50", "-20");
	}

	private void waitForOrder(final ProductListActivity a, final String w, final String... order) throws Exception {
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				for (int r = 0; r < order.length; r++) {
					// The count is checked on every row too, so a list with extra or missing rows
					// never passes even when its first rows match.
					if (a.resultList.getAdapter().getCount() != order.length
							|| !text(listRow(a.resultList, r), R.id.p_info).startsWith(w + order[r])) {
						return false;
					}
				}
				return true;
			}
		});
	}

	/** SRCH-3: pull to refresh reloads page 1 in place; 处理库存 keeps only stock marked for clearance. */
	@Test
	public void refreshesAndFiltersClearanceStock() throws Exception {
		String w = unique("铝板");
		int c = company("巩义铝厂", "1", "16", "河南");
		stock(c, "16", w + "1060", "30", "21000");
		int cheap = stock(c, "16", w + "3003", "8", "20000");
		// Only this stock is marked sellNow, the mark the clearance tab keeps.
		backend.store.find("stocks", "id", cheap).put("sellNow", "1");
		Intent i = intent(ProductListActivity.class);
		i.putExtra("info", w);
		ProductListActivity a = open(ProductListActivity.class, i);
		waitForRows(a.resultList, 2);
		// Added after the first load, so only a real reload can show it.
		stock(c, "16", w + "5052", "12", "23000");
		// The refresh handler is called directly instead of pulling the view.
		new ProductPullRefreshHandler(a).onRefreshBegin(a.refreshLayout);
		waitForRows(a.resultList, 3);

		// Tab 3 is 处理库存; only the sellNow stock remains.
		a.tabHost.setCurrentTab(3);
		waitForRows(a.resultList, 1);
		assertTrue(text(listRow(a.resultList, 0), R.id.p_info).contains(w + "3003"));
	}

	/** SRCH-4: the filter screen picks a category, shows its attributes, takes a value and hands the filters back to the list. */
	@Test
	public void filtersByCategoryAndAttribute() throws Exception {
		final ProductSearchTermsActivity t = open(ProductSearchTermsActivity.class, intent(ProductSearchTermsActivity.class));
		t.nameView.performClick();
		android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView sorts = (ListView) popup.getContentView();
		int pos = 0;
		// Finds the index of 铝型材 among the category names in the popup.
		while (!"铝型材".equals(sorts.getAdapter().getItem(pos))) {
			pos++;
		}
		sorts.performItemClick(sorts.getAdapter().getView(pos, null, sorts), pos, pos);
		final ListView terms = (ListView) t.findViewById(R.id.terms);
		int alloy = rowWith(terms, R.id.s_term_name, "合金");
		terms.performItemClick(listRow(terms, alloy), alloy, alloy);
		android.app.AlertDialog choice = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// Item 2 of the attribute's choice dialog is picked.
		choice.getListView().performItemClick(choice.getListView().getAdapter().getView(2, null, choice.getListView()), 2, 2);
		new SearchSubmitListener(t).onClick(null);
		assertEquals(1, shadowOf(t).getResultCode());
		// The filters go back through the static AppConfig.pageCache: the category under
		// productSort and the picked value under key 2.
		assertEquals("15", com.al.common.entity.AppConfig.pageCache.get("productSort"));
		assertEquals("202", com.al.common.entity.AppConfig.pageCache.get("2"));
	}
}
