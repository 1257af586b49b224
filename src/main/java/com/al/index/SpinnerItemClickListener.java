package com.al.index;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemClickListener implements AdapterView.OnItemClickListener {

    final IndexFragment fragment;

    SpinnerItemClickListener(IndexFragment indexFragment) {
        fragment = indexFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes spinnerItems, so the adapter must be built from that same list.
        fragment.selectView.setText((CharSequence) fragment.spinnerItems.get(position));
        fragment.spinnerPopup.dismiss();
    }
}
