/*
 * Fills InquiryAttrSetActivity's side menu with every product sort. In the background, loadSorts
 * stores all sorts in selectedAttrs and adds one MenuItem per sort to menuItems. On the UI thread,
 * showSorts attaches menuAdapter to menuList. When at least one item exists, it also posts a
 * FirstItemClickRunnable to the list's message queue, so the first sort is clicked after this
 * callback returns.
 */
package com.al.inquiryrelease.activity;

import android.os.AsyncTask;

import com.al.common.entity.SortFactory;
import com.al.common.entity.SortInfo;
import com.al.index.adapter.MenuItem;

import java.util.Iterator;

class SortLoadTask extends AsyncTask
{

    final InquiryAttrSetActivity activity;

    SortLoadTask(InquiryAttrSetActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected String loadSorts(String... params)
    {
        activity.selectedAttrs = SortFactory.getinstance().getAllsort();
        for(Iterator iterator = activity.selectedAttrs.iterator(); iterator.hasNext();)
        {
            SortInfo sortinfo = (SortInfo)iterator.next();
            activity.menuItems.add(new MenuItem(sortinfo.getName(), sortinfo.getId()));
        }

        return null;
    }

    protected void showSorts(String result)
    {
        activity.menuList.setAdapter(activity.menuAdapter);
        if(activity.menuItems.size() > 0)
            activity.menuList.post(new FirstItemClickRunnable(this));
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        return loadSorts((String[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showSorts((String)result);
    }
}
