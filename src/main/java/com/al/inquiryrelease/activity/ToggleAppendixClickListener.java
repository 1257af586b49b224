/*
 * Toggles the appendix section between visible and gone on each click, then scrolls the form's
 * ScrollView to its bottom.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ScrollView;

import com.app.R;

class ToggleAppendixClickListener implements OnClickListener {
	final PublishInquiryActivity activity;
	ToggleAppendixClickListener(PublishInquiryActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		View appendix = activity.findViewById(R.id.add_appendix);
		// Only GONE is switched to visible; a section that is INVISIBLE counts as shown and is set
		// to GONE.
		if(appendix.getVisibility()==View.GONE){
			appendix.setVisibility(View.VISIBLE);
		}else{
			appendix.setVisibility(View.GONE);
		}
		ScrollView scroller = (ScrollView)activity.findViewById(R.id.add_scroll);
		// Scrolling down after every toggle brings the end of the form, where the appendix sits,
		// into view.
		scroller.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
