package com.al.inquiryrelease.activity;

import android.os.AsyncTask;

import com.al.common.entity.UnitFactory;

class UnitLoadTask extends AsyncTask
{

    final PublishInquiryActivity activity;

    UnitLoadTask(PublishInquiryActivity publishinquiryactivity)
    {
        super();
        activity = publishinquiryactivity;
    }

    /**
     * as[0] is the sort key. Replaces sortList with that sort's units and returns the first one as
     * the default. The sort must have at least one unit.
     */
    protected String loadUnits(String... as)
    {
        activity.sortList.clear();
        activity.sortList.addAll(UnitFactory.getInstance().getUnitsBySort(as[0]));
        return (String)activity.sortList.get(0);
    }

    protected void showUnit(String s)
    {
        activity.unitView.setText(s);
    }

    @Override
    protected Object doInBackground(Object... aobj)
    {
        return loadUnits((String[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showUnit((String)obj);
    }
}
