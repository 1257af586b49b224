/*
 * Handles the button beside the search box, whose label SearchTextWatcher2 switches between cancel
 * and search. With the cancel label it closes the popup and makes the shade visible again.
 * Otherwise it sends the typed text as a search request chosen by searchType.
 */
package com.al.social.widget;

import android.view.View;
import android.widget.TextView;

import com.al.im.newim.IMEngine;
import com.al.social.entity.NormalMessage;

import java.util.HashMap;
import java.util.Map;

class SearchCancelClickListener implements View.OnClickListener {
    final SearchWidget searchWidget;
    private final TextView cancelLabel;
    private final View shade;

    SearchCancelClickListener(SearchWidget searchWidget, TextView cancelLabel, View shade) {
        this.searchWidget = searchWidget;
        this.cancelLabel = cancelLabel;
        this.shade = shade;
    }

    public void onClick(View v) {
        String op = cancelLabel.getText().toString();

        // The label text, space included, decides the action, so it must equal the string
        // SearchTextWatcher2 writes.
        if ("取 消".equals(op)) {
            this.searchWidget.popup.dismiss();
            this.shade.setVisibility(View.VISIBLE);
        } else {
            // Type 0 sends code 203 to the friend search path and type 1 sends code 204 to the
            // group search path, each with the query under val; other types send nothing.
            if (this.searchWidget.searchType == 0) {
                Map populateVars = new HashMap();
                populateVars.put("val", this.searchWidget.input.getText().toString());
                IMEngine.ENGINE.sendMesg(new NormalMessage("203",
                        "app/friendSearch.htmls", populateVars));
            } else if (this.searchWidget.searchType == 1) {

                Map populateVars = new HashMap();
                populateVars.put("val", this.searchWidget.input.getText().toString());
                IMEngine.ENGINE.sendMesg(new NormalMessage("204",
                        "app/groupSearch.htmls", populateVars));
            }

        }
    }
}
