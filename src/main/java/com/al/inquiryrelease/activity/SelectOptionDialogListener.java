/*
 * Stores or clears the value of one attribute after a choice in the option dialog, then closes the
 * dialog.
 */
package com.al.inquiryrelease.activity;

import android.content.DialogInterface;

import com.al.common.entity.ProductQuery;

import java.util.List;

class SelectOptionDialogListener implements DialogInterface.OnClickListener {
	final SelectOptionClickListener parent;
	private final List options;
	private final String[] labels;
	SelectOptionDialogListener(SelectOptionClickListener parent,List options,String[] sorts){
		this.parent=parent;
		this.options=options;
		this.labels=sorts;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Index 0 is "不限" and removes the key. Any other index maps to options[which-1]: which 2
		// stores the title of options.get(1) but shows the keyword label labels[2].
		if(which>0){
			parent.activity.paramMap.put(parent.key,((ProductQuery)options.get(which-1)).getTitle());
			parent.valueView.setText(labels[which]);
		}else{
			parent.activity.paramMap.remove(parent.key);
			parent.valueView.setText("");
		}
		dialog.dismiss();
	}
}
