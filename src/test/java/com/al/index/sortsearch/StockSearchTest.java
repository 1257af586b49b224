package com.al.index.sortsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.al.index.usercenter.ProductDetilActivity;
import com.al.index.usercenter.SearchTestSupport;
import com.app.R;

import org.junit.Test;

/** Spot stock search (SRCH-1 to SRCH-4). */
public class StockSearchTest extends SearchTestSupport {

	private String title(ProductListActivity a) {
		return ((TextView) a.findViewById(R.id.global_title_text)).getText().toString();
	}

	/** SRCH-1, SRCH-2: a keyword search lists the matching stock; the price tab sorts it down, then up; a row opens the product. */
	@Test
	public void searchesSortsByPriceAndOpensAProduct() throws Exception {
		int c = company("郑州铝业", "1", "13", "河南");
		stock(c, "13", "铝锭A00", "50", "18000");
		stock(c, "13", "铝锭A7", "20", "17500");
		stock(c, "15", "铝型材6063", "10", "21000");
		Intent i = intent(ProductListActivity.class);
		i.putExtra("info", "铝锭");
		final ProductListActivity a = open(ProductListActivity.class, i);
		waitForRows(a.resultList, 2);
		assertEquals("现货库存共2条记录", title(a));

		View priceTab = a.tabHost.getTabWidget().getChildTabViewAt(2).findViewById(R.id.tab_text);
		priceTab.performClick();
		waitForText(listRow(a.resultList, 0), R.id.p_info, "18000");
		priceTab.performClick();
		waitForText(listRow(a.resultList, 0), R.id.p_info, "17500");
		assertEquals("up", com.al.common.entity.AppConfig.pageCache.get("rankp"));

		a.resultList.performItemClick(listRow(a.resultList, 0), 0, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductDetilActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("铝锭A7", detail.getStringExtra("title"));
	}

	/** SRCH-3: pull to refresh reloads page 1 in place; 处理库存 keeps only stock marked for clearance. */
	@Test
	public void refreshesAndFiltersClearanceStock() throws Exception {
		int c = company("巩义铝厂", "1", "16", "河南");
		stock(c, "16", "铝板1060", "30", "21000");
		int cheap = stock(c, "16", "铝板3003", "8", "20000");
		backend.store.find("stocks", "id", cheap).put("sellNow", "1");
		ProductListActivity a = open(ProductListActivity.class, intent(ProductListActivity.class));
		waitForRows(a.resultList, 2);
		stock(c, "16", "铝板5052", "12", "23000");
		new ProductPullRefreshHandler(a).onRefreshBegin(a.refreshLayout);
		waitForRows(a.resultList, 3);

		a.tabHost.setCurrentTab(3);
		waitForRows(a.resultList, 1);
		assertTrue(text(listRow(a.resultList, 0), R.id.p_info).contains("铝板3003"));
	}
}
