package com.al.tradenews;

import android.content.Context;
import android.database.Cursor;

import com.app.GoobleService;
import com.mobeta.android.dslv.z;

import java.util.ArrayList;

class MarketSortAdapter extends z {
	final UserMarketSet activity;

	public MarketSortAdapter(UserMarketSet activity, Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
		super(context, layout, cursor, from, to, flags);
		this.activity = activity;
	}

	@Override
	public void a(int position) {
		// Column 0 holds the sortid (stored as _ID in reloadMarkets). Both tables are cleared
		// before the superclass call.
		activity.cursor.moveToPosition(b(position));
		GoobleService.session.getDatabase().execSQL("delete from user_market_set where sortid=? ", (Object[]) new String[]{ activity.cursor.getString(0) });
		GoobleService.session.getDatabase().execSQL("delete from user_rec_price where sortid=? ", (Object[]) new String[]{ activity.cursor.getString(0) });
		super.a(position);
	}

	@Override
	public void a(int from, int to) {
		super.a(from, to);
		ArrayList ids = this.c();
		// The list from c() is handed to SortSaveTask on its own thread, so that work stays off
		// the calling thread.
		new Thread(new SortSaveTask(this, ids)).start();
	}
}
