/*
 * Turns a tap on an album row into an Album that carries only the row id, hands it to the dialog's
 * listener and then closes the dialog.
 */
package com.al.common.plug_in.album;

import android.view.View;
import android.widget.AdapterView;

import com.al.common.entity.Album;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final AlbumLoadTask task;

	AlbumItemClickListener(AlbumLoadTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Album checkedAlbum = new Album();
		// The id is the adapter's parsed "id" value narrowed to int, so values beyond int range
		// wrap.
		checkedAlbum.setId((int) id);
		this.task.owner.listener.onAlbumSelected(checkedAlbum);
		this.task.owner.dialog.dismiss();
	}

}
