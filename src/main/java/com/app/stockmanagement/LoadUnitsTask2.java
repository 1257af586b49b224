/*
 * Reloads the activity's unit choices for a product sort in the background, then passes the
 * stock's current unit to setPriceText on the UI thread.
 */
package com.app.stockmanagement;

import android.os.AsyncTask;

import com.al.common.entity.UnitFactory;

class LoadUnitsTask2 extends AsyncTask<String, String, String> {
    final StockUpdateActivity activity;

    LoadUnitsTask2(StockUpdateActivity activity) {
        this.activity = activity;
    }

    /**
     * Needs at least one argument, the sort as a string; spinnerItems is cleared before it is
     * refilled.
     */
    protected String loadUnits(String... sorts) {
        this.activity.spinnerItems.clear();
        this.activity.spinnerItems.addAll(UnitFactory.getInstance()
                .getUnitsBySort(sorts[0]));
        return this.activity.stockInfo.get("unit").toString();
    }

    protected void showUnit(String unit) {
        this.activity.setPriceText(unit);
    }

    protected String doInBackground(String[] sorts) {
        return loadUnits(sorts);
    }

    protected void onPostExecute(String unit) {
        showUnit(unit);
    }
}
