/*
 * On click, opens PublishInquiryActivity from CapacityDetilActivity, passing rootUserId as rootId
 * along with capacityStatus and productName.
 */
package com.al.index.usercenter;

import android.content.Intent;
import android.view.View;

import com.al.inquiryrelease.activity.PublishInquiryActivity;

class PublishInquiryClickListener implements View.OnClickListener {
    final CapacityDetilActivity activity;

    PublishInquiryClickListener(CapacityDetilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity, PublishInquiryActivity.class);
        intent.putExtra("rootId", activity.rootUserId);
        // capacityStatus is sent under the key productSort.
        intent.putExtra("productSort", activity.capacityStatus);
        intent.putExtra("productName", activity.productName);
        activity.startActivity(intent);	
    }
}
