/*
 * Handles a tap on one row of the selection list. It tells the adapter's AddressForSelectActivity
 * to return the row at the stored position, then tints the row red. The adapter's context must be
 * an AddressForSelectActivity, or the cast throws ClassCastException. selectAddress has already
 * called finish when the tint is applied.
 */
package com.al.com_reciever_address.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.app.R;
import com.al.com_reciever_address.activity.AddressForSelectActivity;

class AddressSelectClickListener implements View.OnClickListener {
    private final int position;
    final AddressSelectListAdapter adapter;
    AddressSelectClickListener(AddressSelectListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((AddressForSelectActivity)adapter.context).selectAddress(position);
        ((LinearLayout) v.findViewById(R.id.addr)).setBackgroundResource(R.drawable.list_box_bg_red);
    }
}
