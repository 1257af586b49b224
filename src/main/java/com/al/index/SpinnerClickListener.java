/*
 * Shows the search-type dropdown under the clicked view, building the popup on first use and
 * reusing the same PopupWindow afterward.
 */
package com.al.index;

import android.view.View;

class SpinnerClickListener implements android.view.View.OnClickListener {

    final IndexFragment fragment;

    SpinnerClickListener(IndexFragment indexFragment) {
        fragment = indexFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.spinnerPopup == null) {
            fragment.showSpinner(view);
        } else {
            fragment.spinnerPopup.showAsDropDown(view, 0, 0);
        }
    }
}
