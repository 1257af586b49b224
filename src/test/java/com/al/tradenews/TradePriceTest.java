package com.al.tradenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.AppTestBase;
import com.app.MainActivity;
import com.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** TN-5, TN-8, TN-9: today's prices of a market, one sort's price history and its chart. */
public class TradePriceTest extends AppTestBase {

	@Test
	public void showsTodaysPricesThenASortsHistoryAndChart() throws Exception {
		TradeAndPriceAction trade = openPrices();
		final View page = trade.getSupportFragmentManager().findFragmentByTag("price").getView();
		// A fresh install follows two sorts (自选行情), so that market opens first.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return market(page).startsWith("自选行情");
			}
		});
		// TN-8 from each 自选 row: the history has its points. A device hands the screen its own copy of the market list.
		for (int i = 0; i < TradeNewsTest.list(page).getAdapter().getCount(); i++) {
			TradeNewsTest.list(page).performItemClick(null, i, i);
			Intent in = org.robolectric.Shadows.shadowOf(trade).getNextStartedActivity();
			final PriceDetailActivity own = open(PriceDetailActivity.class, in.putExtra("markets", new ArrayList((List) in.getSerializableExtra("markets"))));
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return own.adapterItems.size() > 20 && own.xValues != null;
				}
			});
		}
		TradeNewsTest.clickText(page.findViewById(R.id.trade_user_market), "长江有色");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return market(page).startsWith("长江有色") && TradeNewsTest.list(page).getAdapter().getCount() == 2
						&& "A00铝".equals(((Map) TradeNewsTest.list(page).getAdapter().getItem(0)).get("1"));
			}
		});
		ListView list = TradeNewsTest.list(page);
		Map row = (Map) list.getAdapter().getItem(0);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals("A00铝", row.get("1"));
		assertEquals("101", row.get("sortId"));
		String todaysPrice = (String) row.get("2");

		list.performItemClick(null, 0, 0);
		final PriceDetailActivity detail = (PriceDetailActivity) follow(trade);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return detail.adapterItems.size() > 20 && detail.xValues != null;
			}
		});
		// One month up to today, oldest first, the last day at today's price.
		Map last = (Map) detail.adapterItems.get(detail.adapterItems.size() - 1);
		assertEquals(today, detail.xValues[detail.xValues.length - 1]);
		assertEquals(todaysPrice, last.get("2"));
		assertTrue(detail.xValues[0].compareTo(today) < 0);
		assertTrue(((TextView) detail.findViewById(R.id.market_price_avg)).getText().toString().startsWith("区间平均价："));

		tapRightEnd(detail.chart);
		assertEquals(View.VISIBLE, detail.priceTip.getVisibility());
		assertTrue(detail.priceTip.getText().toString().contains(today));
		assertTrue(detail.priceTip.getText().toString().contains(todaysPrice));

		detail.orientationListener.onOrientationChanged(90);
		final PriceChartActivity chart = (PriceChartActivity) follow(detail);
		assertEquals("长江有色-A00铝", ((TextView) chart.findViewById(R.id.trade_market)).getText().toString());
		// The chart gets its data half a second after the screen opens.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				tapRightEnd(chart.chart);
				return chart.priceTip.getText().length() > 0;
			}
		});
		assertTrue(chart.priceTip.getText().toString().contains(today));
	}

	/** TN-5: a market with no cached prices whose fetch fails doesn't stay on 加载中. */
	@Test
	public void aFailedFetchEndsTheLoadingView() throws Exception {
		TradeAndPriceAction trade = openPrices();
		backend.stop();
		TradeNewsTest.clickText(trade.getSupportFragmentManager().findFragmentByTag("price").getView().findViewById(R.id.trade_user_market), "长江有色");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
	}

	/** TN-5: 资讯 opens the trade screen, whose price page shows the markets and the first market's rows. */
	TradeAndPriceAction openPrices() throws Exception {
		MainActivity main = startApp();
		TradeNewsTest.clickTab(main, "资讯");
		final TradeAndPriceAction trade = (TradeAndPriceAction) follow(main);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				View page = trade.getSupportFragmentManager().findFragmentByTag("price").getView();
				return page != null && TradeNewsTest.findText(page, "长江有色") != null && TradeNewsTest.list(page).getAdapter().getCount() > 0;
			}
		});
		return trade;
	}

	static String market(View page) {
		return ((TextView) page.findViewById(R.id.trade_price_market)).getText().toString();
	}

	/** A tap at the chart's right end, where today's point is drawn. */
	static void tapRightEnd(View chart) {
		float x = chart.getWidth() - 24 * chart.getResources().getDisplayMetrics().density;
		float y = chart.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}
