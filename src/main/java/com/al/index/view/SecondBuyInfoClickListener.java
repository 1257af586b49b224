/*
 * Opens the detail screen for the second buy info: type "0" goes to AgentBuyDetailActivity and any
 * other type to InquiryDetailActivity, each getting the infoId as "id".
 */
package com.al.index.view;

import android.content.Intent;
import android.view.View;

import com.al.index.sortsearch.AgentBuyDetailActivity;
import com.al.index.sortsearch.InquiryDetailActivity;

class SecondBuyInfoClickListener implements View.OnClickListener {

    final SpecialLoadTask owner;

    SecondBuyInfoClickListener(SpecialLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Entry 1 is present, since SpecialLoadTask binds this listener only after checking that
        // buyInfos has two or more entries.
        if ("0".equals(owner.owner.buyInfos.get(1).get("type"))) {
            Intent intent = new Intent(owner.owner.getContext(), AgentBuyDetailActivity.class);
            intent.putExtra("id", (String) owner.owner.buyInfos.get(1).get("infoId"));
            owner.owner.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(owner.owner.getContext(), InquiryDetailActivity.class);
            intent.putExtra("id", (String) owner.owner.buyInfos.get(1).get("infoId"));
            owner.owner.getContext().startActivity(intent);
        }
    }

}
