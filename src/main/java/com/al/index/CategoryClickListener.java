/*
 * Launches an activity when a menu item is tapped. The tab index fixed at construction picks one
 * of the fragment's three arrays of activity classes, and the tapped position picks the class
 * within it.
 */
package com.al.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CategoryClickListener implements AdapterView.OnItemClickListener {
    final IndexFragment fragment;
    private int tabIndex;

    public CategoryClickListener(IndexFragment fragment, int tabIndex){
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Class[] classes = null;
        switch (this.tabIndex){
            // Example: tabIndex 1 and position 2 launch sellMenuTargets[2].
            case 0:classes = fragment.buyMenuTargets; break;
            case 1:classes = fragment.sellMenuTargets; break;
            case 2:classes = fragment.shareMenuTargets; break;
            default: break;
        }
        Intent intent = new Intent(fragment.getActivity().getBaseContext(), classes[position]);
        fragment.startActivity(intent);
    }
}
