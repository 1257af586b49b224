/*
 * Posted runnable that hides the activity's tip area and clears its text.
 */
package com.al.buy.entrustbuy;

import android.view.View;

class HideTipTask implements Runnable 
{
	final EntrustBuyActivity activity;

	HideTipTask(EntrustBuyActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void run() 
	{
		activity.tipLayout.setVisibility(View.GONE);
		activity.tipText.setText("");
	}
}
