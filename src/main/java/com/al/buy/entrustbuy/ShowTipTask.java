/*
 * Posted runnable that makes the activity's tip area visible and shows the text captured when it
 * was created.
 */
package com.al.buy.entrustbuy;

import android.view.View;

class ShowTipTask implements Runnable 
{
	final EntrustBuyActivity activity;
	private final String text;

	ShowTipTask(final EntrustBuyActivity activity, final String text) 
	{
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() 
	{
		activity.tipLayout.setVisibility(View.VISIBLE);
		activity.tipText.setText(text);
	}
}
