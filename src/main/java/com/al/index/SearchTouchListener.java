/*
 * Opens the search screen on touch-down in the search box, passing type "0" when the picker shows
 * 现货 and "1" otherwise.
 */
package com.al.index;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.al.index.myfootprint.MySearchActivity;

class SearchTouchListener implements View.OnTouchListener {

    final IndexFragment fragment;

    SearchTouchListener(IndexFragment indexFragment) {
        fragment = indexFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Intent intent = new Intent(fragment.getActivity(), MySearchActivity.class);
            if (fragment.selectView.getText().toString().equals("现货")) {
                intent.putExtra("type", "0");
            } else {
                intent.putExtra("type", "1");
            }
            fragment.startActivity(intent);
        }
        // Returning true consumes every touch, so the EditText itself never handles it.
        return true;
    }
}
