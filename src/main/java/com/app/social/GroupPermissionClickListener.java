/*
 * Opens a dialog listing three group join permissions. Picking one is handled by
 * GroupPermissionItemClickListener, which writes the label and its position into the given
 * TextView. The order in which the entries are added therefore defines the codes 0, 1 and 2.
 */
package com.app.social;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.R;
import com.al.index.Dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

class GroupPermissionClickListener implements View.OnClickListener {
	private final TextView permissionView;
	final GroupCreateActivity activity;

	GroupPermissionClickListener(GroupCreateActivity groupCreateActivity,
			TextView textView) {
		this.activity = groupCreateActivity;
		this.permissionView = textView;
	}

	@Override
	public void onClick(View v) {
		// Position in this list becomes the TextView's tag. When that TextView is the one
		// GroupSubmitClickListener reads, reordering these entries changes the groupPower value
		// that is sent.
		List list = new ArrayList();
		list.add("要身份认证才能够加入");
		list.add("允许任何人加入");
		list.add("不允许任何人加入");
		AlertDialog alertDialog = new DialogBuilder(this.activity).create();
		alertDialog.setTitle("请选择权限");
		ArrayAdapter arrayAdapter = new ArrayAdapter(this.activity
				.getBaseContext(), R.layout.index_f_adapter, list);
		// Inflated with a null parent because it becomes the dialog's content through setView
		// below.
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(
				this.activity.getBaseContext()).inflate(
				R.layout.index_f_spinner, null);
		ListView listView = (ListView) linearLayout.findViewById(R.id.spinnerlist);
		listView.setAdapter(arrayAdapter);
		// The item listener gets the dialog so it can dismiss it once a choice is made.
		listView.setOnItemClickListener(new GroupPermissionItemClickListener(
				this, this.permissionView, list, alertDialog));
		alertDialog.setView(linearLayout);
		alertDialog.show();
	}
}
