package com.al.inquiryrelease.activity;

import android.os.AsyncTask;

import com.al.common.entity.UnitFactory;

class UnitLoadTask extends AsyncTask
{

    final PublishInquiryActivity activity;

    UnitLoadTask(PublishInquiryActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * params[0] is the sort key. Replaces sortList with that sort's units and returns the first one as
     * the default. The sort must have at least one unit.
     */
    protected String loadUnits(String... params)
    {
        activity.sortList.clear();
        activity.sortList.addAll(UnitFactory.getInstance().getUnitsBySort(params[0]));
        return (String)activity.sortList.get(0);
    }

    protected void showUnit(String unit)
    {
        activity.unitView.setText(unit);
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        return loadUnits((String[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showUnit((String)result);
    }
}
