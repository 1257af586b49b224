/*
 * Dialog button listener whose click handler does nothing itself.
 */
package com.app.capacity;

import android.content.DialogInterface;

class NoOpDialogListener
implements DialogInterface.OnClickListener
{
final AddCapacityActivity activity;

NoOpDialogListener(AddCapacityActivity activity)
{
this.activity = activity;
}

public void onClick(DialogInterface dialog, int which)
{
}
}
