/*
 * Keeps the quote end date field's value in its tag across focus changes. Leaving the field saves
 * non-empty text into the tag, and gaining focus restores a non-empty tag as text. It always acts
 * on activity.endTimeView.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class FocusEndDateListener implements OnFocusChangeListener {
	final PublishInquiryActivity activity;
	FocusEndDateListener(PublishInquiryActivity activity){
		this.activity=activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			// Submit validation clears an end date that is earlier than today after storing it in
			// the tag, so this puts it back on focus.
			if(activity.endTimeView.getTag()!=null&&!"".equals(activity.endTimeView.getTag().toString())){
				activity.endTimeView.setText(activity.endTimeView.getTag().toString());
			}
		}else{
			if(activity.endTimeView.getText()!=null&&!"".equals(activity.endTimeView.getText().toString())){
				activity.endTimeView.setTag(activity.endTimeView.getText().toString());
			}
		}
	}
}
