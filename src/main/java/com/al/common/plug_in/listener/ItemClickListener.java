/*
 * Toggles the enabled flag of the tapped SortInfo, using the row index as the index into the
 * dialog's items. It then redraws the adapter, so the list shows the flags ConfirmClickListener
 * later collects.
 */
package com.al.common.plug_in.listener;

import android.view.View;
import android.widget.AdapterView;

import com.al.common.entity.SortInfo;

class ItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SortSelectDialog dialog ;

  ItemClickListener(SortSelectDialog dialog)
  {
	this.dialog=dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int index, long id)
  {
    if (!((SortInfo)this.dialog.items.get(index)).isEnabled())
    {
      ((SortInfo)this.dialog.items.get(index)).setEnabled(true);
    }
    else
      ((SortInfo)this.dialog.items.get(index)).setEnabled(false);
    this.dialog.adapter.notifyDataSetChanged();
  }
}
