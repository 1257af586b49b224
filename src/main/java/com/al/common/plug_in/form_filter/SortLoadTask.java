/*
 * Fetches all product sorts off the UI thread, then back on the UI thread builds the activity's
 * product list and wires it into the product spinner. A progress dialog opens in onPreExecute and
 * is dismissed when loading ends. doInBackground only assigns allSorts, and all filtering and
 * selection happen in onSortsLoaded.
 */
package com.al.common.plug_in.form_filter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.app.GoobleService;
import com.al.common.entity.SortFactory;
import com.al.common.entity.SortInfo;

class SortLoadTask extends AsyncTask 
{
	private Context context;
	private ProgressDialog progressDialog = null;
	final Globle_FormFilterActivity activity;
	
	public SortLoadTask(Globle_FormFilterActivity activity,Context context)
	{
		super();
		
		this.activity=activity;
		
		this.context=context;
	}
	
	/**
	 * Runs on the background thread, and the returned 0 is not inspected afterwards.
	 */
	protected Integer loadSorts(String... urls)
	{ 
		activity.allSorts=SortFactory.getinstance().getAllsort();
		return 0;
	}
	
	protected void onSortsLoaded(Integer result) 
	{	 
		// Dismissed first so the dialog also closes on the empty-list path.
		progressDialog.dismiss();
		// With no sorts, productSorts stays empty and the spinner gets no adapter.
		if(activity.allSorts.size()<=0)
		{
			activity.showToast("产品分类列表获取失败");
			return ;
		}
		
		int i;
		SortInfo unlimited=new SortInfo();
		unlimited.setId(0);
		unlimited.setName("不限");
		// The id-0 entry always sits at position 0, which is the position ResetClickListener
		// selects.
		activity.productSorts.add(0,unlimited);
		// Sources 1-4 and 5-6 each restrict the list to the session's own sort ids, if any
		if(activity.source==1||activity.source==2||activity.source==3||activity.source==4)
		{
			if(GoobleService.session.getSelectedSorts()!=null&&GoobleService.session.getSelectedSorts().length>0)
			{
				String[] selSorts=GoobleService.session.getSelectedSorts();
				int j;
				for(i=0;i<selSorts.length;i++)
					for(j=0;j<activity.allSorts.size();j++)
					{
						// Session ids are strings, so each sort's int id is turned into text to
						// compare; e.g. id 12 matches "12". Order follows the session array, and
						// an id listed twice adds its sort twice.
						if(selSorts[i].equals(new StringBuilder(String.valueOf(((SortInfo)activity.allSorts.get(j)).getId())).toString()))
						{
							activity.productSorts.add((SortInfo)activity.allSorts.get(j));
						}
					}
			}
			else activity.productSorts.addAll(activity.allSorts);
		}
		else if((activity.source==5||activity.source==6)&&GoobleService.session.getProviderSorts()!=null&&GoobleService.session.getProviderSorts().length>0)
		{
			// Sources 5 and 6 apply the same matching to the provider list; every other case shows
			// all sorts.
			String[] providerSorts=GoobleService.session.getProviderSorts();
			int j;
			for(i=0;i<providerSorts.length;i++)
				for(j=0;j<activity.allSorts.size();j++)
				{
					if(providerSorts[i].equals(new StringBuilder(String.valueOf(((SortInfo)activity.allSorts.get(j)).getId())).toString()))
					{
						activity.productSorts.add((SortInfo)activity.allSorts.get(j));
					}
				}
		}
		else
		{
			activity.productSorts.addAll(activity.allSorts);
		}
		
		activity.sortAdapter=new SortSpinnerAdapter(context,activity.productSorts,activity.inflater);
		activity.productSpinner.setAdapter(activity.sortAdapter);
		// Restores the caller's previous sort if it survived the filtering; otherwise the id-0
		// entry stays selected.
		if(activity.productSortId>0)
    	{
			for(i=0;i<activity.productSorts.size();i++)
				if(activity.productSortId==((SortInfo)activity.productSorts.get(i)).getId())
				{
					activity.productSpinner.setSelection(i);
					break;
				}
    	}
	}
	
	protected void handleProgress(Integer... progress)
	{
		
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds because execute receives a String array, which arrives here as params
		// itself.
		return loadSorts((String[])params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		
	}

	@Override
	protected void onPostExecute(Object result) {
		onSortsLoaded((Integer)result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(context, null, "产品分类加载中...",true,false);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		
	handleProgress((Integer[])values);
	}
}
