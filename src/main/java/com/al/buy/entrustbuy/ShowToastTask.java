/*
 * Posted runnable that shows a short toast with the activity's toastMessage, read when the
 * runnable runs.
 */
package com.al.buy.entrustbuy;

import android.annotation.SuppressLint;
import android.widget.Toast;

class ShowToastTask implements Runnable 
{
	final EntrustBuyActivity activity;

	ShowToastTask(EntrustBuyActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	@SuppressLint("ShowToast")
	public void run() 
	{
		Toast.makeText(activity.getApplicationContext(), activity.toastMessage,Toast.LENGTH_SHORT).show();
	}
}
