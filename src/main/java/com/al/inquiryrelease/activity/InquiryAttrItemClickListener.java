/*
 * Opens the editor for one row of the attribute list. Rows whose "type" is "0" go to the text
 * editor screen and all others go to the term selection screen. The intent carries the product
 * name, dataLoaded as a string, and the row's name and id. The row's child attributes go through
 * the static InquiryAttrSetActivity.attrList instead of the intent.
 */
package com.al.inquiryrelease.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.HashMap;
import java.util.List;

class InquiryAttrItemClickListener implements OnItemClickListener {
	final InquiryAttrSetActivity activity;
	InquiryAttrItemClickListener(InquiryAttrSetActivity activity){
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent i ;
		// Each row must be a HashMap with "type", "name" and "id" entries; a missing entry makes
		// toString throw NullPointerException.
		if("0".equals(((HashMap) activity.displayItems.get(position)).get("type").toString())){
			i = new Intent(activity,InquiryAttrTermTextSetActivity.class);
		}else{
			i = new Intent(activity,InquiryAttrTermSetActivity.class);
		}
		i.putExtra("productName", activity.filterText);
		i.putExtra("productSort", activity.dataLoaded+"");
		i.putExtra("sortName", ((HashMap) activity.displayItems.get(position)).get("name").toString());
		i.putExtra("attrId",((HashMap) activity.displayItems.get(position)).get("id").toString());
		// The static list is set before startActivity, so it is in place when the next screen
		// starts; a later click overwrites it.
		InquiryAttrSetActivity.attrList = (List) ((HashMap) activity.displayItems.get(position)).get("childAttr");
		activity.startActivity(i);
	}
}
