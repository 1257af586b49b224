/*
 * Turns a long press on an attachment image into a one-item dialog. Picking that item runs
 * RemoveImageListener, which clears that image's slot in AddCapacityActivity.
 */
package com.app.capacity;

import android.view.View;
import android.widget.ArrayAdapter;

import com.app.R;
import com.al.index.Dialog.DialogBuilder;

import java.util.ArrayList;

class AttachLongClickListener
  implements View.OnLongClickListener
{
  AttachLongClickListener(AddCapacityActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onLongClick(View v) {
    DialogBuilder builder = new DialogBuilder(this.activity);
    builder.setTitle("删除附件");
    ArrayList items = new ArrayList();
    items.add("删除");
    builder.setAdapter(new ArrayAdapter(this.activity.getBaseContext(), R.layout.index_f_adapter, items), new RemoveImageListener(this, v));

    builder.show();
    // Returns false, so the long press is not reported as consumed.
    return false;
  }

  final AddCapacityActivity activity;
}
