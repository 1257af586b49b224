/*
 * Launches the activity class supplied at construction, starting it from the fragment's host
 * activity whenever the bound view is clicked, so one listener type serves many buttons.
 */
package com.al.membercenter.business;

import android.content.Intent;
import android.view.View;

 class ActivityLaunchListener implements View.OnClickListener
{
	final SellCenterFragment fragment;
	
	public ActivityLaunchListener(SellCenterFragment fragment, Class activity)
	{
		this.fragment = fragment;
		targetActivity = activity; 
	}
	
	private Class targetActivity;
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(this.fragment.getActivity(), targetActivity);
		this.fragment.startActivity(intent);		
	}
}
