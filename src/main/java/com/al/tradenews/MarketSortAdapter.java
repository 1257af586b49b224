/*
 * Backs UserMarketSet's draggable list with that activity's MatrixCursor. Removing a row deletes
 * its sort id from both user_market_set and user_rec_price. Dropping a row passes the new cursor
 * order to UpdateOrderRunnable on a separate thread.
 */
package com.al.tradenews;

import android.content.Context;
import android.database.Cursor;

import com.app.GoobleService;
import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;

import java.util.ArrayList;

class MarketSortAdapter extends SimpleDragSortCursorAdapter {
	final UserMarketSet activity;

	public MarketSortAdapter(UserMarketSet activity, Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
		super(context, layout, cursor, from, to, flags);
		this.activity = activity;
	}

	@Override
	public void remove(int position) {
		// After drags, list positions no longer match cursor rows, so the position is mapped to
		// its cursor row first. Column 0 is _ID, which holds the sort id.
		activity.cursor.moveToPosition(getCursorPosition(position));
		GoobleService.session.getDatabase().execSQL("delete from user_market_set where sortid=? ", (Object[]) new String[]{ activity.cursor.getString(0) });
		GoobleService.session.getDatabase().execSQL("delete from user_rec_price where sortid=? ", (Object[]) new String[]{ activity.cursor.getString(0) });
		super.remove(position);
	}

	@Override
	public void drop(int from, int to) {
		// super.drop runs first so that getCursorPositions returns the order after this move.
		super.drop(from, to);
		ArrayList ids = this.getCursorPositions();
		// The list from getCursorPositions() is handed to UpdateOrderRunnable on its own thread, so that work stays off
		// the calling thread.
		new Thread(new UpdateOrderRunnable(this, ids)).start();
	}
}
