/*
 * Opens a date picker for the tapped date field, first recording in the activity's dateTarget
 * which field the chosen date belongs to.
 */
package com.al.common.plug_in.form_filter;

import android.app.DatePickerDialog;
import android.view.View;

import com.app.R;

class DatePickClickListener implements View.OnClickListener
{
	final Globle_FormFilterActivity activity;
	
    DatePickClickListener(Globle_FormFilterActivity activity)
    {
    	this.activity=activity;
    }
	
	@Override
	public void onClick(View v) 
	{
		// Any view other than the start field is treated as the end-date target (2).
		if(v.getId()==R.id.starttime)
		{
			activity.dateTarget=1;
		}
		else
		{
			activity.dateTarget=2;
		}
		// The picker always opens on the date the activity was created, not on the field's current
		// text.
		new DatePickerDialog(activity,activity.dateSetListener,activity.i_Year,activity.i_Month,activity.i_Day).show();				
	}

}
