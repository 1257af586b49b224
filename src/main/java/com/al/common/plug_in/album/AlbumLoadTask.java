/*
 * Fetches the album list off the main thread and builds the selection dialog on the main thread.
 * onPreExecute shows a progress dialog, and doInBackground runs requestAlbums, which stores the
 * parsed list on the owner. onPostExecute then hands the resulting code to showResult. That method
 * dismisses the progress dialog and either shows the album list or shows a toast.
 */
package com.al.common.plug_in.album;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.Toast;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.JsonUtils;
import com.al.common.util.http.HttpRequestTask;
import com.al.index.Dialog.DialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

class AlbumLoadTask extends AsyncTask {
	final AlbumDialog owner;
	private Context context;
	private ProgressDialog progressDialog = null;

	public AlbumLoadTask(AlbumDialog dialog, Context context) {
		super();
		this.owner = dialog;
		this.context = context;
	}

	protected Integer requestAlbums(String... args) {
		HttpRequestTask requestTask = new HttpRequestTask(
				AppConfig.baseUrl + "android_user/getPhotoAlbumList.htmls",
				2, null, "sample", 1);
		// Code 1 means "isok" was 1, 0 means any other "isok" value, -3 means the request returned
		// null, and -2 means a field was missing or had the wrong type.
		Integer resultCode;
		try {
			JSONObject json = requestTask.request();
			if (json != null) {
				// The owner's list is replaced only on success; on any other code it keeps
				// whatever it held before.
				if (json.getInt("isok") == 1) {
					this.owner.albums = JsonUtils.toMapList(json
							.getJSONArray("list"));
					resultCode = 1;
				} else {
					resultCode = 0;
				}
			} else {
				resultCode = -3;
			}
		} catch (JSONException e) {
			resultCode = -2;
			e.printStackTrace();
		}
		return resultCode;
	}

	@SuppressLint("ShowToast")
	protected void showResult(Integer result) {
		// progressDialog is assigned in onPreExecute, which runs before onPostExecute, so it is
		// set by the time this runs.
		this.progressDialog.dismiss();
		if (result == 1) {
			// A successful response with an empty list still ends in a toast rather than an empty
			// dialog.
			if (this.owner.albums.size() <= 0) {
				Toast.makeText(this.context.getApplicationContext(),
						"相册列表获取有误", Toast.LENGTH_SHORT).show();
				return;
			}
			// Builder, inflater, view, list and adapter are stored on the owner because the row
			// and cancel listeners hold only this task and reach everything else through owner.
			this.owner.builder = new DialogBuilder(this.context);
			this.owner.inflater = LayoutInflater.from(this.context);
			this.owner.view = this.owner.inflater.inflate(
					R.layout.globle_select_album_dialog, null);
			this.owner.albumList = ((ListView) this.owner.view
					.findViewById(R.id.albumlist));
			this.owner.adapter = new AlbumAdapter(this.context,
					this.owner.albums, this.owner.inflater);
			this.owner.albumList.setAdapter(this.owner.adapter);
			this.owner.builder.setCustomView(this.owner.view);
			this.owner.builder.setCancelButton("取消",
					new CancelClickListener(this));
			this.owner.albumList
					.setOnItemClickListener(new AlbumItemClickListener(this));
			// The shown dialog is kept so the row click handler can dismiss it after a pick.
			this.owner.dialog = this.owner.builder.show();
			return;
		}
		// Codes 0, -2 and -3 all end here with the same message.
		Toast.makeText(this.context.getApplicationContext(), "服务器出错", Toast.LENGTH_SHORT).show();
	}

	protected void updateProgress(Integer[] progress) {
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The cast works only because execute is called with a String array, as loadAlbums does.
		return requestAlbums((String[]) params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((Integer) result);
	}

	@Override
	protected void onPreExecute() {
		// The progress dialog is indeterminate and cannot be cancelled, so the user waits until
		// the request returns.
		this.progressDialog = ProgressDialog.show(this.context, null,
				"加载中...", true, false);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Integer[]) values);
	}
}
