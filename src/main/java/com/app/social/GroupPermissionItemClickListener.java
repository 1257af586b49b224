/*
 * Item click handler for the permission dialog: it copies the chosen label into the target
 * TextView, stores the chosen position on it as an Integer tag and dismisses the dialog.
 */
package com.app.social;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

class GroupPermissionItemClickListener implements AdapterView.OnItemClickListener {
	private final List permissions;
	final GroupPermissionClickListener outer;
	private final TextView permissionView;
	private final AlertDialog dialog;

	GroupPermissionItemClickListener(
			GroupPermissionClickListener groupPermissionClickListener,
			TextView textView, List list, AlertDialog alertDialog) {
		this.outer = groupPermissionClickListener;
		this.permissionView = textView;
		this.permissions = list;
		this.dialog = alertDialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.permissionView.setText((CharSequence) this.permissions
				.get(position));
		// The tag holds the position, not the label: picking the second entry stores 1.
		this.permissionView.setTag(Integer.valueOf(position));
		this.dialog.dismiss();
	}
}
