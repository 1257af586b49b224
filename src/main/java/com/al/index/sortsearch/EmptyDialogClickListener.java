/*
 * Dialog button listener that takes no action, so the button does only what the dialog itself
 * does.
 */
package com.al.index.sortsearch;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final SearchTermItemClickListener holder;

    EmptyDialogClickListener(SearchTermItemClickListener holder) {
        this.holder = holder;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Does nothing.
    }
}
