/*
 * Receives the SortInfo entries ticked when the dialog was confirmed.
 */
package com.al.common.plug_in.listener;

import java.util.List;

public abstract interface SelectionCallback
{
  public abstract void onSelected(List sorts);
}
