/*
 * Entry point for picking an album. The caller supplies a listener and calls loadAlbums; a
 * background task then fills the package-visible fields here with the fetched list, views and
 * dialog, and the click listeners read those fields back.
 */
package com.al.common.plug_in.album;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.al.index.Dialog.DialogBuilder;

import java.util.List;

public class AlbumDialog {
	List albums;
	DialogBuilder builder;
	Dialog dialog;
	ListView albumList;
	AlbumAdapter adapter;
	LayoutInflater inflater;
	View view;
	private Context context;
	OnAlbumSelectedListener listener;

	public AlbumDialog(Context context, OnAlbumSelectedListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void loadAlbums() {
		// The empty String array matters because the task's doInBackground casts its parameters to
		// String[].
		new AlbumLoadTask(this, this.context).execute(new String[0]);
	}
}
