/*
 * On a background thread, fills AddCapacityActivity's sortItems with the units for the sort named
 * in the first argument, then passes the first unit to setUnitText.
 */
package com.app.capacity;

import android.os.AsyncTask;

import com.al.common.entity.UnitFactory;

class LoadUnitsTask extends AsyncTask {
    LoadUnitsTask(AddCapacityActivity activity) {
        this.activity = activity;
    }

    protected String loadUnits(String[] args) {
        this.activity.sortItems.clear();
        this.activity.sortItems.addAll(UnitFactory.getInstance().getUnitsBySort(args[0]));
        // The first unit becomes the result, so the unit list must hold at least one entry.
        return (String) this.activity.sortItems.get(0);
    }

    protected void onUnitsLoaded(String result) {
        this.activity.setUnitText(result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadUnits((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onUnitsLoaded((String) result);
    }

    final AddCapacityActivity activity;
}
