/*
 * Loads the product sorts for SortSelectDialog off the UI thread and binds them to its list.
 * onPreExecute shows a non-cancelable progress dialog. loadSorts replaces the dialog's items with
 * SortFactory's full list and clears every flag. showResult dismisses the progress dialog, ticks
 * the preset ids and installs a ProductSortAdapter built from the dialog's inflater and handler.
 */
package com.al.common.plug_in.listener;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.al.common.entity.SortFactory;
import com.al.common.entity.SortInfo;
import com.al.common.plug_in.productsort.ProductSortAdapter;

import java.util.List;

class SortLoadTask extends AsyncTask
{
  private Context context;

private ProgressDialog progressDialog = null;

final SortSelectDialog dialog;
  public SortLoadTask(SortSelectDialog sortSelectDialog, Context icontext)
  {
	this.dialog=sortSelectDialog;
    this.context=icontext;
  }

  protected Integer loadSorts(String[] params)
  {
    this.dialog.items = SortFactory.getinstance().getAllsort();
    for (SortInfo sort : (List<SortInfo>) this.dialog.items) {
      sort.setEnabled(false);
    }
    return Integer.valueOf(0);
  }

  protected void showResult(Integer result)
  {
    this.progressDialog.dismiss();
    if (this.dialog.items.size() <= 0)
    {
      this.dialog.notifier.show("产品分类列表获取失败");
    }
    else
    {
      // selectedIds is a comma-separated id list; e.g. "3,7" ticks the sorts with ids 3 and 7, and
      // an entry with spaces or non-digits makes parseInt throw.
      if (this.dialog.selectedIds.length() > 0)
      {
        String[] ids = this.dialog.selectedIds.split(",");
        for (SortInfo sort : (List<SortInfo>) this.dialog.items)
        {
          for (int i = 0; i < ids.length; i++)
          {
            if (Integer.parseInt(ids[i]) != sort.getId())
              continue;
            sort.setEnabled(true);
            break;
          }
        }
      }
      this.dialog.adapter = new ProductSortAdapter(this.context, this.dialog.items,this.dialog.inflater, this.dialog.handler);
      this.dialog.listView.setAdapter(dialog.adapter);
    }
    
  }

  protected void updateProgress(Integer[] progress) {
  }

@Override
protected Object doInBackground(Object... params)
{
	// execute is given a String[], which Java passes as the varargs array itself, so this cast
	// holds.
	return loadSorts((String[])params);
}

@Override
protected void onCancelled()
{
	super.onCancelled();
}

@Override
protected void onPostExecute(Object result)
{
	showResult((Integer)result);
}

@Override
protected void onPreExecute()
{
	 this.progressDialog = ProgressDialog.show(this.context, null, "产品分类加载中...", true, false);
}

@Override
protected void onProgressUpdate(Object[] values)
{
	
	updateProgress((Integer[]) values);
}
}
