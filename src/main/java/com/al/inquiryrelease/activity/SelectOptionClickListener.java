/*
 * Builds a single-choice dialog for one product attribute. Entry 0 is "不限" and the remaining
 * entries are the keywords of the given ProductQuery options, in order. SelectOptionDialogListener
 * handles the choice: it updates the activity's paramMap under this listener's key and the text of
 * valueView.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.al.common.entity.ProductQuery;
import com.al.index.Dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

class SelectOptionClickListener implements OnClickListener {
	final PublishInquiryActivity activity;String key;
	private List options;TextView valueView;private String title;
	public SelectOptionClickListener(PublishInquiryActivity activity, String sortKey, String title, List options, TextView view){
		this.activity = activity;
		this.key = sortKey;
		this.options = options;
		this.title = title;
		this.valueView = view;
	}
	@Override
	public void onClick(View v) {
		// A fresh copy on every click gives the dialog listener a list whose order matches the
		// labels built below.
		List list = new ArrayList();
		for(Object hash:options){
			list.add(hash);
		}
		// The array is one longer than the list for the leading "不限" entry; three options give
		// four labels, and option i lands at index i+1.
		String[] sorts = new String[list.size()+1];
		sorts[0] = "不限";
		for(int i=0; i < list.size(); i++){
			// Every option must be a ProductQuery, or the cast throws ClassCastException.
			sorts[i+1] = ((ProductQuery) list.get(i)).getKeyword();
		}
		new DialogBuilder(activity)
			.setSingleChoiceItems(sorts,0,new SelectOptionDialogListener(this,list,sorts))
			.setTitle(title).show();
	}
}
