/*
 * Clears the filter form: both spinners return to their first entry and the three text fields are
 * emptied. The screen stays open and no result is set.
 */
package com.al.common.plug_in.form_filter;

import android.view.View;

class ResetClickListener implements View.OnClickListener
{
	final Globle_FormFilterActivity activity;
	
	ResetClickListener(Globle_FormFilterActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View view) 
	{
		activity.productSpinner.setSelection(0);
		activity.statusSpinner.setSelection(0);
		activity.startEdit.setText("");
		activity.endEdit.setText("");
		activity.companyEdit.setText("");
	}

}
