/*
 * Manages the user's followed market sorts as a list that can be reordered by dragging.
 * reloadMarkets reads user_market_set in orderflag order into a MatrixCursor whose _ID column
 * holds the sort id, and builds a new MarketSortAdapter on it. The adapter deletes rows and saves
 * new orders. Adding goes through UserMarketAdd, and a result code of 100 triggers a reload.
 */
package com.al.tradenews;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.BaseColumns;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * 自选行情的市场编辑界面
 */
public class UserMarketSet extends BaseActivity {
	private DragSortListView listView;
	private MarketSortAdapter adapter;
	/**
	 * MarketSortAdapter.remove reads the sort id from this cursor. It is replaced on every reload.
	 */
	MatrixCursor cursor;
	private List rows = new ArrayList();

	private void reloadMarkets() {
		this.rows.clear();
		Cursor cursor = GoobleService.session.getDatabase().rawQuery("select sortid,sortname,marketname,orderflag from user_market_set order by orderflag asc", new String[] {});
		while (cursor.moveToNext()) {
			Map row = new HashMap();
			row.put("market", cursor.getString(2));
			row.put("sortid", cursor.getString(0));
			row.put("sortname", cursor.getString(1));
			row.put("orderflag", cursor.getString(3));
			this.rows.add(row);
		}
		cursor.close();
		// _ID carries the sort id, so column 0 of this cursor is the value the adapter deletes by.
		this.cursor = new MatrixCursor(new String[] { BaseColumns._ID, "market", "sortname", "orderflag" });
		for (Object obj : this.rows) {
			Map row = (Map) obj;
			MatrixCursor.RowBuilder builder = this.cursor.newRow();
			builder.add(row.get("sortid")).add(row.get("market")).add(row.get("sortname")).add(row.get("orderflag"));
		}
		// A new adapter is built for each new cursor rather than swapping the cursor into the old
		// one.
		this.adapter = new MarketSortAdapter(this, this, R.layout.trade_market_item, this.cursor, new String[] { "market", "sortname" }, new int[] { R.id.trade_market, R.id.trade_price_sort }, 0);
		listView.setAdapter(this.adapter);
	}

	@Override
	public void finish() {
		// Every call to finish returns result 100 to the caller, whichever path closes the screen.
		this.setResult(100);
		super.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only code 100, which MarketDoneClickListener sets, makes the list reload from the
		// database.
		if (resultCode == 100) {
			this.reloadMarkets();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_market_set);
		this.setTitleText("自选行情管理");
		this.listView = (DragSortListView) this.findViewById(R.id.trade_list);
		this.reloadMarkets();
		this.setRightButton("添加", new MarketAddClickListener(this));
	}

	@Override
	public void update(Observable observable, Object data) {
	}
}
