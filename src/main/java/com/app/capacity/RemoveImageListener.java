/*
 * Clears one attachment when the delete choice is picked. It empties the image, marks its slot
 * unselected so UploadCapacityTask skips it, and blanks its name label.
 */
package com.app.capacity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

class RemoveImageListener
  implements DialogInterface.OnClickListener
{
  RemoveImageListener(AttachLongClickListener owner, View view)
  {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ImageView imageView = (ImageView)this.view;
    imageView.setImageBitmap(null);
    // the image view's tag holds its attachment slot
    this.owner.activity.imageSelected[Integer.parseInt(imageView.getTag().toString())] = false;
    this.owner.activity.imageNameViews[Integer.parseInt(imageView.getTag().toString())].setText("");
  }

  final AttachLongClickListener owner;
  private final View view;
}
