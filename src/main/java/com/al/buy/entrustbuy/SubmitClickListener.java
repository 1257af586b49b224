/*
 * Click listener for the submit button that forwards every click to the activity's submit.
 */
package com.al.buy.entrustbuy;

import android.view.View;

class SubmitClickListener implements View.OnClickListener 
{
	final EntrustBuyActivity activity;

	SubmitClickListener(EntrustBuyActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.submit();
	}
}
