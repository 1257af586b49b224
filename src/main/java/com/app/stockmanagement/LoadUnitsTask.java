/*
 * Replaces the activity's unit list in the background with the units of the given sort. Back on
 * the UI thread, it applies the first unit of that list to the unit labels.
 */
package com.app.stockmanagement;

import android.os.AsyncTask;

import com.al.common.entity.UnitFactory;

class LoadUnitsTask extends AsyncTask {
	LoadUnitsTask(AddStockActivity addStockActivity) {
		this.activity = addStockActivity;
	}

	final AddStockActivity activity;

	protected String loadUnits(String... strings) {
		activity.sortList.clear();
		activity.sortList.addAll(UnitFactory.getInstance().getUnitsBySort(strings[0]));
		return activity.sortList.get(0);
	}

	protected void applyUnit(String res) {
		activity.setUnitLabels(res);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadUnits((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyUnit((String) result);
	}
}
