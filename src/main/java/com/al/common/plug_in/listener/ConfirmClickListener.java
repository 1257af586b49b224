/*
 * Positive-button handler: appends every SortInfo whose enabled flag is set to the list given at
 * construction, passes that list to the dialog's SelectionCallback, then closes the dialog.
 */
package com.al.common.plug_in.listener;

import android.content.DialogInterface;

import com.al.common.entity.SortInfo;

import java.util.List;

class ConfirmClickListener
  implements DialogInterface.OnClickListener
{
  private final List selected;
  final SortSelectDialog dialog;

  ConfirmClickListener(SortSelectDialog dialog, List selected)
  {
	this.dialog=dialog;
    this.selected = selected;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    for (SortInfo sort : (List<SortInfo>) this.dialog.items)
    {
      if (sort.isEnabled())
        this.selected.add(sort);
    }
    this.dialog.callback.onSelected(this.selected);
    dialog.dismiss();
  }
}
