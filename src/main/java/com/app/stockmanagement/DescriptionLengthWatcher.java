package com.app.stockmanagement;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class DescriptionLengthWatcher implements TextWatcher {

    final AddStockActivity activity;

    DescriptionLengthWatcher(AddStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Text over 200 characters is cut to its first 200. setText re-enters this watcher, but
        // the shorter text fails the check, so the loop stops.
        if (activity.descriptEdit.getText().toString().length() > 200) {

            // 截去超出部分
            activity.descriptEdit.setText(activity.descriptEdit.getText().toString().substring(0, 200));
            Toast.makeText(activity.getApplicationContext(), "产品描述不能超过200字已经自动截取！", Toast.LENGTH_SHORT).show();

        }

    }

}
