/*
 * Keeps the search controls in step with the query after each edit. Empty text clicks the close
 * icon, which hides it and restores the shade, and labels the button cancel. Any text shows the
 * close icon, hides the shade and labels the button search. SearchCancelClickListener reads that
 * label to decide its action.
 */
package com.al.social.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

class SearchTextWatcher2 implements TextWatcher {
    final SearchWidget searchWidget;
    private final TextView closeIcon;
    private final TextView cancelLabel;
    private final View shade;

    SearchTextWatcher2(SearchWidget searchWidget, TextView closeIcon, TextView cancelLabel, View shade) {
        this.searchWidget = searchWidget;
        this.closeIcon = closeIcon;
        this.cancelLabel = cancelLabel;
        this.shade = shade;
    }

    public void afterTextChanged(Editable s) {

        if (s.toString().equals("")) {
            this.closeIcon.performClick();
            this.cancelLabel.setText("取 消");

        } else {
            this.closeIcon.setVisibility(View.VISIBLE);
            this.shade.setVisibility(View.GONE);
            this.cancelLabel.setText("搜索");
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }


    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
