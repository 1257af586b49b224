/*
 * Records each tick or untick in the checked array it shares with AttrConfirmListener, so the
 * confirm button sees the dialog's final state.
 */
package com.app.capacity;

import android.content.DialogInterface;

class AttrMultiChoiceListener
implements DialogInterface.OnMultiChoiceClickListener
{
final AttrSelectClickListener owner;
private final boolean[] checked;

AttrMultiChoiceListener(AttrSelectClickListener owner, boolean[] checked)
{
this.owner = owner;
this.checked = checked;
}

public void onClick(DialogInterface dialog, int which, boolean isChecked)
{
this.checked[which] = isChecked;
}
}
