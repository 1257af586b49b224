package com.al.tradenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.al.tradenews.fragment.TradeNewsFragment;
import com.app.AppTestBase;
import com.app.MainActivity;
import com.app.R;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** TN-1, TN-2, TN-3, TN-4, TN-12: trade news from the main screen's 资讯 tab, by sort, an article, the plain list. */
public class TradeNewsTest extends AppTestBase {

	@Test
	public void browsesNewsBySortAndOpensAnArticle() throws Exception {
		MainActivity main = startApp();
		clickTab(main, "资讯");
		// follow builds the screen MainActivity started last, and the tab is expected to start
		// TradeAndPriceAction.
		final TradeAndPriceAction trade = (TradeAndPriceAction) follow(main);
		trade.findViewById(R.id.trade_title_zx).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The fragment, or its view, may not exist yet on the first polls, so both are
				// null-checked before the rows are counted.
				TradeNewsFragment f = (TradeNewsFragment) trade.getSupportFragmentManager().findFragmentByTag("trade");
				return f != null && f.getView() != null && list(f.getView()).getAdapter().getCount() == 10;
			}
		});
		// The view is captured once, and the later polls keep using it, so this relies on the
		// fragment keeping the same view while its sort changes.
		final View page = trade.getSupportFragmentManager().findFragmentByTag("trade").getView();
		// Newest first, ten a page out of twelve.
		assertEquals("铝管企业新品发布", title(list(page), 0));

		// Choosing a sort reloads the same list in place, so the wait is on the row count dropping
		// from 10 to 4.
		clickText(page, "市场分析");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list(page).getAdapter().getCount() == 4;
			}
		});
		assertEquals("废铝价格跟涨", title(list(page), 0));

		// Row 0 of the filtered list is the article whose tradeId the next line expects to be
		// "11".
		list(page).performItemClick(null, 0, 0);
		final Activity article = follow(trade);
		assertEquals("11", article.getIntent().getStringExtra("tradeId"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The article's text arrives later, so this polls the whole window until the sort
				// name is shown.
				return findText(article.getWindow().getDecorView(), "市场分析") != null;
			}
		});
		// The page the WebView loads is the article as a web page.
		java.net.URLConnection web = new java.net.URL(shadowOf((android.webkit.WebView) article.findViewById(R.id.trade_info)).getLastLoadedUrl()).openConnection();
		assertTrue(web.getContentType().startsWith("text/html"));
		assertTrue(org.apache.commons.io.IOUtils.toString(web.getInputStream(), "UTF-8").contains("<h3>废铝价格跟涨</h3>"));
	}

	@Test
	public void plainNewsListLoadsTheNextPageAtItsEnd() throws Exception {
		startApp();
		final TradeNewsActivity news = open(TradeNewsActivity.class, null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Twelve items at ten a page make 12 / 10 rounded up = 2 pages, and canLoadMore
				// must be set before the scroll below can fetch page two.
				return news.items.size() == 10 && news.canLoadMore;
			}
		});
		assertEquals(2, news.totalPages);
		ListView list = (ListView) news.findViewById(R.id.trade_list);
		list.setSelection(9);
		// The listener gets a ShortList in place of the real list and scroll state 0 (idle), so it
		// sees the last row on screen and asks for the next page.
		new LoadMoreScrollListener(news).onScrollStateChanged(new ShortList(list), 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// 10 rows from page one plus the 2 remaining rows of page two.
				return news.items.size() == 12;
			}
		});
		assertEquals("铝行业产能置换新规发布", ((Map) news.items.get(11)).get("title"));
		assertEquals(2, news.currentPage);
	}

	/** TN-4: 分享 on an article offers its title, digest and the shared page's link to the phone's sending apps. */
	@Test
	public void sharesAnArticle() throws Exception {
		startApp();
		// This is the intent an article screen gets from the list, built by hand so the share runs
		// without loading the list.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeDetailWebViewActivity.class);
		intent.putExtra("tradeId", "11");
		intent.putExtra("title", "废铝价格跟涨");
		intent.putExtra("digest", "废铝价格随原铝上涨。");
		Activity article = open(TradeDetailWebViewActivity.class, intent);
		clickText(article.getWindow().getDecorView(), "分享");
		Intent chooser = shadowOf(article).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("废铝价格跟涨", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("废铝价格随原铝上涨。 " + backend.baseUrl() + "android_webview/globalwebtradeDetailWeb.htmls?flag=1&tradeId=11&isWeixin=1",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** The list as the scroll listener sees it when its last row is on screen and the rest are not. */
	static final class ShortList extends ListView {
		/**
		 * The real list, to which the item count is delegated.
		 */
		private final ListView list;

		ShortList(ListView list) {
			super(list.getContext());
			this.list = list;
		}

		public int getCount() {
			return list.getCount();
		}

		public int getLastVisiblePosition() {
			// Always the last index, whatever is scrolled, and -1 for an empty list.
			return list.getCount() - 1;
		}
	}

	static ListView list(View page) {
		return (ListView) page.findViewById(R.id.trade_list);
	}

	static String title(ListView list, int i) {
		// Adapter items are Maps whose "title" entry holds the shown headline.
		return (String) ((Map) list.getAdapter().getItem(i)).get("title");
	}

	/** The main screen's tab button of that name. */
	static void clickTab(Activity main, String name) {
		// Only a Button counts, so a text view elsewhere with the same label is not clicked.
		View v = findText(main.getWindow().getDecorView(), name, android.widget.Button.class);
		assertTrue("no tab " + name, v != null);
		v.performClick();
	}

	static void clickText(View root, String text) {
		View v = findText(root, text);
		assertTrue("no view shows " + text, v != null);
		v.performClick();
	}

	static View findText(View view, String text) {
		return findText(view, text, TextView.class);
	}

	static View findText(View view, String text, Class<? extends TextView> type) {
		// A depth-first search that returns the first match in child order, and isShown also
		// requires every ancestor to be visible.
		if (type.isInstance(view) && text.equals(((TextView) view).getText().toString()) && view.isShown())
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text, type);
				if (found != null)
					return found;
			}
		// null when nothing matches, which the click helpers turn into an assertion failure.
		return null;
	}
}
