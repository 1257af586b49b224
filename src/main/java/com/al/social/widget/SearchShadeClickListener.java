/*
 * Closes the search popup when the shade is tapped; the shade is visible while the query is empty.
 */
package com.al.social.widget;

import android.view.View;

class SearchShadeClickListener implements View.OnClickListener {
    final SearchWidget searchWidget;

    SearchShadeClickListener(SearchWidget searchWidget) {
        this.searchWidget = searchWidget;
    }

    public void onClick(View v) {
        this.searchWidget.popup.dismiss();
    }
}
