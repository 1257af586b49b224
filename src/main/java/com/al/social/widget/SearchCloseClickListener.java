/*
 * Resets the search box when the close icon is clicked: it shows the shade, hides the icon itself
 * and clears the input.
 */
package com.al.social.widget;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
    final SearchWidget searchWidget;
    private final View shade;

    SearchCloseClickListener(SearchWidget searchWidget, View shade) {
        this.searchWidget = searchWidget;
        this.shade = shade;
    }

    public void onClick(View v) {
        this.shade.setVisibility(View.VISIBLE);
        v.setVisibility(View.GONE);
        // Clearing only non-empty text stops a loop, since setText fires SearchTextWatcher2, which
        // clicks this icon again whenever the text is empty.
        if (!"".equals(this.searchWidget.input.getText()
                .toString())) {
            this.searchWidget.input.setText("");
        }
    }
}
