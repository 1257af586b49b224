/*
 * Saves a new order for market sorts into user_market_set, reading each sort id from column 0 of
 * the activity's cursor.
 */
package com.al.tradenews;

import com.app.GoobleService;

import java.util.ArrayList;

class UpdateOrderRunnable implements Runnable {
    final MarketSortAdapter adapter;
    private final ArrayList positions;

    UpdateOrderRunnable(MarketSortAdapter adapter, ArrayList positions) {
        this.adapter = adapter;
        this.positions = positions;
    }

    public void run() {
        int i = 0;
        // Store the new 1-based order of each market sort
        for (Integer position : (ArrayList<Integer>) this.positions) {
            i++;
            // positions lists cursor rows in their new order; for example, [2, 0] gives row 2's
            // sort orderflag 1 and row 0's sort orderflag 2.
            this.adapter.activity.cursor.moveToPosition(position);
            GoobleService.session.getDbHelper().execSQL("update user_market_set set orderflag=? where sortid=?", new String[]{String.valueOf(i), this.adapter.activity.cursor.getString(0)});
        }
    }
}
