/*
 * Multi-select dialog of product sorts. show inflates the list, starts SortLoadTask to fill items
 * and the adapter asynchronously, and wires the confirm, cancel and item-click handlers. The
 * package-private fields are the state those helpers share, and the confirmed items reach the
 * SelectionCallback.
 */
package com.al.common.plug_in.listener;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.app.R;
import com.al.common.plug_in.productsort.ProductSortAdapter;
import com.app.common.util.ToastHelper;
import com.al.index.Dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class SortSelectDialog {
    ProductSortAdapter adapter;
    private Context context;
    Handler handler;
    LayoutInflater inflater;
    List items = new ArrayList();
    ListView listView;
    ToastHelper notifier;
    String selectedIds;
    View view;
    SelectionCallback callback;

    public SortSelectDialog(Context context, ToastHelper toastHelper, Handler handler, SelectionCallback callback, String selectedValue)
    {
      this.context = context;
      this.notifier = toastHelper;
      this.handler = handler;
      this.callback = callback;
      // A null or empty preset leaves selectedIds as "", which SortLoadTask reads as nothing
      // preselected.
      this.selectedIds = "";
      if ((selectedValue != null) && (selectedValue.length() > 0))
        this.selectedIds = selectedValue;
    }

    public void show()
    {
      // A fresh list is made on each show, so showing the dialog again does not return items
      // selected earlier.
      ArrayList selectItems = new ArrayList();

      DialogBuilder builder = new DialogBuilder(this.context);
      this.inflater = LayoutInflater.from(this.context);
      this.view = this.inflater.inflate(R.layout.globle_select_productsort_dialog, null);
      this.listView = ((ListView)this.view.findViewById(R.id.productsortlist));
      // inflater and listView must be assigned before this call, because the task's result step
      // reads both.
      new SortLoadTask(this,context).execute( new String[0]);
      builder.setView(this.view);
      builder.setPositiveButton("确定", new ConfirmClickListener(this, selectItems));
      builder.setNegativeButton("取消", new CancelClickListener(this));
      this.listView.setOnItemClickListener(new ItemClickListener(this));
      builder.show();
    }
}
