/*
 * Toggles the add_appendix section between visible and gone on each click, then calls
 * fullScroll(130), the value of View.FOCUS_DOWN, so the add_scroll view jumps to its bottom.
 */
package com.app.capacity;

import android.view.View;
import android.widget.ScrollView;

import com.app.R;

class AppendixToggleListener implements View.OnClickListener {
  final AddCapacityActivity activity;

  AppendixToggleListener(AddCapacityActivity activity) { this.activity = activity; }

  public void onClick(View v) {
    View appendixView = this.activity.findViewById(R.id.add_appendix);
    if (appendixView.getVisibility() == View.GONE)
      appendixView.setVisibility(View.VISIBLE);
    else
      appendixView.setVisibility(View.GONE);
    ((ScrollView)this.activity.findViewById(R.id.add_scroll)).fullScroll(130);
  }
}
