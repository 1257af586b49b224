/*
 * Handles a shop header's checkbox. Checking it checks every item row whose "child" equals the
 * header's "root", and unchecking it unchecks them. Like ChildCheckListener, it then updates
 * MyShopCartActivity's static edit-mode flag, select-all box and operation bar, and refreshes the
 * list.
 */
package com.al.index.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.al.index.shopcart.MyShopCartActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is 店铺全选事件
 */
class ParentCheckListener implements View.OnClickListener {
	
	final ShopCartAdapter adapter;
	private final Map row;
	
	ParentCheckListener(ShopCartAdapter adapter, Map row) {
		this.adapter = adapter;
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		if (((CheckBox) v).isChecked()) {
			row.put("check", "true");
			// editMode starts true and is cleared by any row still "false" after this shop's items
			// are set, so it ends true only when the whole list is checked.
			MyShopCartActivity.editMode = true;
			for (HashMap item : (List<HashMap>) adapter.items) {
				if (item.get("child") != null
						&& item.get("child").toString()
						.equals(row.get("root"))) {
					item.put("check", "true");
				}
				if(item.get("check").toString().equals("false")){
					MyShopCartActivity.editMode=false;
				}
			}
			MyShopCartActivity.operationBar.setVisibility(View.VISIBLE);
		} else {
			row.put("check", "false");
			// flag records whether any row in any shop is still checked. The operation bar hides
			// only when none is.
			boolean flag=false;
			for (HashMap item : (List<HashMap>) adapter.items) {
				if (item.get("child")!=null&&item.get("child").toString()
						.equals(row.get("root"))) {
					item.put("check", "false");
				}
				if(item.get("check").toString().equals("true")){
					flag=true;
				}
			}
			if(flag==false){
				MyShopCartActivity.operationBar.setVisibility(View.GONE);
			}
			// Unchecking a shop means the list is no longer fully selected, so edit mode and the
			// select-all box go false.
			MyShopCartActivity.editMode=false;
		}
		if(MyShopCartActivity.editMode){
			MyShopCartActivity.checkAll.setChecked(true);
		}else{
			MyShopCartActivity.checkAll.setChecked(false);
		}
		adapter.notifyDataSetChanged();
	}
}
