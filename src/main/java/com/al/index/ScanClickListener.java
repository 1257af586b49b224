/*
 * Opens the QR capture screen from the fragment with request code 0, so its result arrives in
 * IndexFragment.onActivityResult.
 */
package com.al.index;

import android.content.Intent;
import android.view.View;

import com.al.common.plug_in.qrcode.activity.CaptureActivity;

class ScanClickListener implements android.view.View.OnClickListener {

    final IndexFragment fragment;

    ScanClickListener(IndexFragment indexFragment) {
        fragment = indexFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
        fragment.startActivityForResult(intent, 0);
    }
}
