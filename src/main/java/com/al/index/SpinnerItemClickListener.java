package com.al.index;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemClickListener implements AdapterView.OnItemClickListener {

    final IndexFragment fragment;

    SpinnerItemClickListener(IndexFragment indexFragment) {
        fragment = indexFragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Position i indexes spinnerItems, so the adapter must be built from that same list.
        fragment.selectView.setText((CharSequence) fragment.spinnerItems.get(i));
        fragment.spinnerPopup.dismiss();
    }
}
