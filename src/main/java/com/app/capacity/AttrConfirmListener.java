/*
 * Turns the ticked dialog items into the owner's value text, built from keywords, and into a
 * spareMap entry under the owner's attribute name, built from titles.
 */
package com.app.capacity;

import android.content.DialogInterface;

import com.al.common.entity.ProductQuery;

import java.util.List;

class AttrConfirmListener
implements DialogInterface.OnClickListener
{
final AttrSelectClickListener owner;
private final boolean[] checked;
private final List shownItems;

AttrConfirmListener(AttrSelectClickListener owner, boolean[] checked, List shownItems)
{
this.owner = owner;
this.checked = checked;
this.shownItems = shownItems;
}

public void onClick(DialogInterface dialog, int which)
{
StringBuilder names = new StringBuilder();
StringBuilder ids = new StringBuilder();
for (int i = 0; i < this.shownItems.size(); i++) {
if (this.checked[i] == false)
continue;
names.append(", ");
names.append(((ProductQuery)this.shownItems.get(i)).getKeyword());
ids.append(":");
ids.append(((ProductQuery)this.shownItems.get(i)).getTitle());
}

if (!names.toString().equals("")) {
this.owner.valueView.setText(names.toString().substring(1));
// Each title gets a leading colon and one closing colon is added, so ticking titles 12 and 15
// stores ":12:15:"; with nothing ticked, nothing changes.
this.owner.activity.spareMap.put(this.owner.attrName, ids.toString() + ":");
}
}
}
