/*
 * Opens the QR-code capture screen from the scan entry of AddFriendFragment.
 */
package com.al.social.friendlist;

import android.content.Intent;
import android.view.View;

import com.al.common.plug_in.qrcode.activity.CaptureActivity;

class ScanCodeClickListener implements View.OnClickListener {
	final AddFriendFragment fragment;

    ScanCodeClickListener(AddFriendFragment fragment) {
        this.fragment =  fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
        // Started for a result, so the outcome returns to this fragment's onActivityResult with
        // request code 0.
        fragment.startActivityForResult(intent, 0);
    }
}
