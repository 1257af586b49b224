/*
 * Keeps the purchase quantity field's value in its tag across focus changes. Leaving the field
 * copies non-empty text into the tag, and gaining focus copies a non-empty tag back into the text.
 * It always acts on activity.stockView, not on the view passed in.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class FocusBuyNumListener implements OnFocusChangeListener {
	final PublishInquiryActivity activity;
	FocusBuyNumListener(PublishInquiryActivity activity){
		this.activity=activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			// Submit validation clears a rejected quantity after moving it into the tag, so
			// focusing the field brings the value back for editing.
			if(activity.stockView.getTag()!=null&&!"".equals(activity.stockView.getTag().toString())){
				activity.stockView.setText(activity.stockView.getTag().toString());
			}
		}else{
			if(activity.stockView.getText()!=null&&!"".equals(activity.stockView.getText().toString())){
				activity.stockView.setTag(activity.stockView.getText().toString());
			}
		}
	}
}
