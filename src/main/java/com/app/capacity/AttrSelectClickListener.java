/*
 * Opens a multi-choice dialog for one attribute that offers only the items pendingMap leaves
 * selectable. It hands the choices to AttrMultiChoiceListener and AttrConfirmListener, which share
 * its checked array and item list.
 */
package com.app.capacity;

import android.view.View;
import android.widget.TextView;

import com.al.common.entity.ProductQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AttrSelectClickListener implements View.OnClickListener
{
  final AddCapacityActivity activity;
  String attrName;
  private String dialogTitle;
  List attrItems;
  TextView valueView;

  public AttrSelectClickListener(AddCapacityActivity activity, String attrName, String dialogTitle, List attrItems, TextView valueView)
  {
    this.activity = activity;
    this.attrName = attrName;
    this.dialogTitle = dialogTitle;
    this.attrItems = attrItems;
    this.valueView = valueView;
  }
  public void onClick(View view) {
    ProductQuery item = null;
    List selectable = new ArrayList();

    for (Iterator iterator = this.attrItems.iterator(); iterator.hasNext(); ) { item = (ProductQuery)iterator.next();
      String[] pending = (String[])this.activity.pendingMap.get(item.getTitle());
      // An item is offered when pendingMap has no entry for its title, or when the entry's first
      // element is "1".
      if ((pending == null) || ("1".equals(pending[0])))
        selectable.add(item);
    }
    String[] names = new String[selectable.size()];
    boolean[] checked = new boolean[selectable.size()];
    // The arrays are built fresh on every click, so the dialog always opens with nothing ticked,
    // even after an earlier confirm.
    for (int i = 0; i < selectable.size(); i++) {
      item = (ProductQuery)selectable.get(i);
      names[i] = item.getKeyword();
      checked[i] = false;
    }
    new com.al.index.Dialog.DialogBuilder(this.activity)
    .setMultiChoiceItems(names, checked, new AttrMultiChoiceListener(this, checked))
    .setPositiveButton("确定", new AttrConfirmListener(this, checked, selectable))
    .setTitle(this.dialogTitle).show();
  }
}
