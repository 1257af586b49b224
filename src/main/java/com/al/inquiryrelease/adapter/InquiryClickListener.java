/*
 * Handles taps on an inquiry row by opening InquiryReleaseItemActivity with the row's id under the
 * key inquiryId.
 */
package com.al.inquiryrelease.adapter;

import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.app.common.util.ActivityStarter;
import com.al.inquiryrelease.activity.InquiryReleaseItemActivity;

import java.util.Map;

class InquiryClickListener implements View.OnClickListener {
    final InquiryListAdapter adapter;
    private final int position;

    InquiryClickListener(InquiryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The id is read before the switch, so every tap needs a String id at the stored position.
        // position is fixed at bind time, so it always names the row that was there then.
        String inquiryId = (String) ((Map) this.adapter.items.get(this.position)).get("id");
        switch (view.getId()) {
            case R.id.inquiry:
                Bundle bundle = new Bundle();
                bundle.putString("inquiryId", inquiryId);
                // The ActivityStarter is built and not kept; the whole launch happens in its
                // constructor call.
                new ActivityStarter(this.adapter.context, InquiryReleaseItemActivity.class, bundle, 0);
                return;
            default:
                return;
        }
    }
}
