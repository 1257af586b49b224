/*
 * Handles the checkbox of an item row in the cart list. Each item row's "child" value equals the
 * "root" value of its shop header row. Checking an item checks that header once every item of the
 * shop is checked, and unchecking an item unchecks the header. The handler then recomputes
 * MyShopCartActivity's static edit-mode flag and select-all box from the whole list, shows or
 * hides the operation bar, and refreshes the adapter.
 */
package com.al.index.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.al.index.shopcart.MyShopCartActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is 单条全选事件
 */
class ChildCheckListener implements View.OnClickListener {

	final ShopCartAdapter adapter;
	private final Map row;

	ChildCheckListener(ShopCartAdapter adapter, Map row) {
		this.adapter = adapter;
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		if (((CheckBox) v).isChecked()) {
			row.put("check", "true");
			MyShopCartActivity.editMode = true;
			HashMap parent = null;
			// flag stays true only while no row with this "child" value is still "false". This row
			// was just set to "true", so it never clears the flag.
			boolean flag = true;
			for (HashMap item : (List<HashMap>) adapter.items) {
				if (item.get("root") != null
						&& item.get("root").toString()
								.equals(row.get("child"))) {
					parent = item;
				}
				if (item.get("child") != null
						&& item.get("child").toString()
								.equals(row.get("child"))) {
					// Every row map must hold a "check" entry, because toString() is called on it
					// without a null test.
					if (item.get("check").toString().equals("false")) {
						flag = false;
						break;
					}
				}
			}
			if (flag) {
				if (parent != null) {
					parent.put("check", "true");
				}
			}
			// editMode ends true only when every row in the list, headers included, is checked. A
			// single "false" clears it.
			for(HashMap item:(List<HashMap>) adapter.items){
				if(item.get("check").toString().equals("false")){
					MyShopCartActivity.editMode=false;
				}
			}
			MyShopCartActivity.operationBar.setVisibility(View.VISIBLE);
		} else {
			row.put("check", "false");
			boolean hasChildCheck = false;
			for (HashMap map : (List<HashMap>) adapter.items) {
				if(map.get("root")!=null&&map.get("root").toString().equals(row.get("child"))){
					// Unchecking any item also unchecks its shop header, because the shop is no
					// longer fully selected.
					map.put("check","false");
				}
				if(map.get("check").toString().equals("true")){
					hasChildCheck=true;
				}
			}
			// The operation bar hides only when no row at all is left checked.
			if (!hasChildCheck) {
				MyShopCartActivity.operationBar.setVisibility(View.GONE);
			}
			MyShopCartActivity.editMode=false;
		}
		// The select-all box mirrors editMode, which is true only when the whole list is checked.
		if(MyShopCartActivity.editMode){
			MyShopCartActivity.checkAll.setChecked(true);
		}else{
			MyShopCartActivity.checkAll.setChecked(false);
		}
		// Redraws the rows, so a header whose "check" entry changed in its map shows the new
		// state.
		adapter.notifyDataSetChanged();
	}
}
