/*
 * Binds a list of album maps to list rows, one row per entry, showing each map's "name" value.
 * Each row's id is that map's "id" string parsed as a long. The adapter keeps the list reference
 * it was given, so the row count follows that list.
 */
package com.al.common.plug_in.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;

import java.util.List;
import java.util.Map;

public class AlbumAdapter extends BaseAdapter {
	private List albums;
	private LayoutInflater inflater;
	private Context context;

	public AlbumAdapter(Context context, List albums, LayoutInflater inflate) {
		this.albums = albums;
		this.context = context;
		this.inflater = inflate;
	}

	@Override
	public int getCount() {
		return this.albums.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Each entry must be a Map whose "id" value is a digit String; for example "42" gives row
		// id 42, which item clicks receive as their id argument. A non-numeric string throws
		// NumberFormatException.
		return Long.parseLong((String) ((Map) this.albums.get(position))
				.get("id"));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is passed in and inflates the row layout only when there
		// is none.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.globle_select_album_list, null);
		}
		((TextView) convertView.findViewById(R.id.name))
				.setText((CharSequence) ((Map) this.albums.get(position))
						.get("name"));
		return convertView;
	}
}
