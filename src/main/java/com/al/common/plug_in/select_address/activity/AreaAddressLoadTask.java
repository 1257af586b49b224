/*
 * Background loader for the district picker. Before the work starts, it shows a modal progress
 * dialog that cannot be cancelled. It then fetches the child list of the activity's addressId off
 * the UI thread into activity.areas. Back on the UI thread, it dismisses the dialog and binds the
 * list to areaList.
 */
package com.al.common.plug_in.select_address.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.al.common.entity.AddressFactory;
import com.al.common.plug_in.select_address.adapter.AddressListAdapter;

class AreaAddressLoadTask extends AsyncTask {
	final Globle_SelectAreaActivity activity;

	public AreaAddressLoadTask(Globle_SelectAreaActivity activity,
			Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	private ProgressDialog progressDialog = null;
	private Context context = null;

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(final Object result) {
		showAddresses((Integer)result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(this.context, null, "地址加载中...",
				true, false);

	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Integer[]) values);

	}

	protected Integer loadAddresses(String... param) {
		// Runs on the worker thread; the returned 0 is passed on to showAddresses, which does not
		// use it.
		activity.areas = AddressFactory.getInstance().getAddressList(activity.addressId);
		return 0;
	}

	protected void showAddresses(final Integer result) {
		progressDialog.dismiss();
		// An empty list still gets an adapter, so the toast shows over an empty list.
		if (activity.areas.size() <= 0) {
			activity.messageHelper.show("地址列表获取失败");
		} 
		activity.areaList.setAdapter(new AddressListAdapter(activity,activity.areas,activity.getLayoutInflater(),3, 0));
	}

	protected void updateProgress(Integer... result) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadAddresses((String[]) params);
	}
}
