/*
 * Binds the download button inside each sell-list row from the row's String array of data.
 */
package com.al.index.sortsearch;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

class AgentSellViewBinder implements SimpleAdapter.ViewBinder {
    final AgentSellListActivity activity;

    AgentSellViewBinder(AgentSellListActivity activity) {
        this.activity = activity;
    }

    public boolean setViewValue(View view, Object data, String textRepresentation) {
        if (view instanceof Button) {
            String[] obj = (String[]) data;
            Button btn = (Button) view;
            // An empty path hides the whole button row. Both branches set visibility because list
            // rows are reused and may arrive hidden or shown from a previous item.
            if ("".equals(obj[0])) {
                ((RelativeLayout) btn.getParent()).setVisibility(View.GONE);
            } else {
                ((RelativeLayout) btn.getParent()).setVisibility(View.VISIBLE);
                btn.setTag(textRepresentation);
                btn.setText(obj[2]);
                btn.setOnClickListener(new AgentSellDownloadButtonListener(this, btn, obj));
            }
            // Returning true tells SimpleAdapter that the button is bound, while false leaves
            // every other view to its default binding.
            return true;
        }
        return false;
    }
}
