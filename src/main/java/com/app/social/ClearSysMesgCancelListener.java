/*
 * Handles the cancel button of the clear-system-messages prompt by doing nothing, so pressing it
 * only closes the dialog.
 */
package com.app.social;

import android.content.DialogInterface;

class ClearSysMesgCancelListener implements DialogInterface.OnClickListener {
    final ClearSysMesgClickListener owner;

    ClearSysMesgCancelListener(ClearSysMesgClickListener _owner) {
        owner = _owner;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
