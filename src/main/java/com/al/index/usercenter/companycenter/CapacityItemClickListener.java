/*
 * Opens CapacityDetilActivity for a tapped row of the capacity list, sending that row's id and
 * image URL.
 */
package com.al.index.usercenter.companycenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.al.index.usercenter.CapacityDetilActivity;

import java.util.HashMap;

class CapacityItemClickListener implements AdapterView.OnItemClickListener{
	
	final CapacityListFragment fragment;
	
	CapacityItemClickListener(CapacityListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,long id) {
		Intent i = new Intent(fragment.getActivity().getBaseContext(),CapacityDetilActivity.class);
		// position indexes fragment.items directly, so the list must have no header rows.
		// CapacityLoadTask always sets "id" and "img" in each row map it builds.
		i.putExtra("capacityId", ((HashMap) fragment.items.get(position)).get("id").toString());
		i.putExtra("img", ((HashMap) fragment.items.get(position)).get("img").toString());
		fragment.startActivity(i);
	}
	
}
