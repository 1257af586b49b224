/*
 * Closes the activity when the dialog button this listener is attached to is pressed.
 */
package com.app.capacity;

import android.content.DialogInterface;

class FinishActivityListener
implements DialogInterface.OnClickListener
{
final AddCapacityActivity activity;

FinishActivityListener(AddCapacityActivity activity)
{
this.activity = activity;
}

public void onClick(DialogInterface dialog, int which)
{
this.activity.finish();
}
}
