/*
 * Starts the all-settings screen when the home page's search button is clicked, using the hosting
 * activity's base context.
 */
package com.al.index;

import android.content.Intent;
import android.view.View;

import com.al.userset.AllSetActivity;

class SettingsClickListener implements android.view.View.OnClickListener {

    final IndexFragment fragment;

    SettingsClickListener(IndexFragment indexFragment) {
        fragment = indexFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity().getBaseContext(), AllSetActivity.class);
        fragment.startActivity(intent);
    }
}
