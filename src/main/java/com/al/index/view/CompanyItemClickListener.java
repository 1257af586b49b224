/*
 * Opens CompanyCenterActivity for the tapped company, passing its companyId as "rootId".
 */
package com.al.index.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.al.index.usercenter.CompanyCenterActivity;

class CompanyItemClickListener implements AdapterView.OnItemClickListener {

    final SpecialLoadTask owner;

    CompanyItemClickListener(SpecialLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner.owner.getContext(), CompanyCenterActivity.class);
        // position indexes companyItems directly, which works because the company strip's adapter
        // is built over that same list.
        intent.putExtra("rootId", (String) owner.owner.companyItems.get(position)
                .get("companyId"));
        owner.owner.getContext().startActivity(intent);
    }

}
