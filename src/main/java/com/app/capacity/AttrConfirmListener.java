package com.app.capacity;

import android.content.DialogInterface;

import com.al.common.entity.ProductQuery;

/**
 * Writes the ticked attribute values into the view and into spareMap.
 */
class AttrConfirmListener
implements DialogInterface.OnClickListener
{
final AttrSelectClickListener owner;
private final boolean[] checked;

AttrConfirmListener(AttrSelectClickListener owner, boolean[] checked)
{
this.owner = owner;
this.checked = checked;
}

public void onClick(DialogInterface dialog, int which)
{
StringBuilder names = new StringBuilder();
StringBuilder ids = new StringBuilder();
for (int i = 0; i < this.owner.attrItems.size(); i++) {
if (this.checked[i] == false)
continue;
// Each pick adds ", name", so removing the first character leaves " a, b" with its leading space.
names.append(", ");
names.append(((ProductQuery)this.owner.attrItems.get(i)).getKeyword());
ids.append(":");
ids.append(((ProductQuery)this.owner.attrItems.get(i)).getTitle());
}

// With nothing ticked, the view and spareMap keep the earlier selection.
if (!names.toString().equals("")) {
this.owner.valueView.setText(names.toString().substring(1));
// Stored as ":id1:id2:", the form SubmitClickListener adds to the spec string.
this.owner.activity.spareMap.put(this.owner.attrName, ids.toString() + ":");
}
}
}
