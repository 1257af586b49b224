/*
 * Packs the activity's current filter choices into a result Intent and closes the screen when
 * confirm is clicked. The values are read at click time, so they include any edits made since the
 * screen opened.
 */
package com.al.common.plug_in.form_filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
	final Globle_FormFilterActivity activity;
	
	ConfirmClickListener(Globle_FormFilterActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onClick(View view) 
	{
		
		Intent resultIntent=new Intent();
		Bundle b=new Bundle();
		// getSelectedItemId comes from SortSpinnerAdapter.getItemId, so this is the chosen sort's
		// id rather than its position, narrowed from long to int; the leading entry gives 0.
		b.putInt("productsort",(int)activity.productSpinner.getSelectedItemId());
		b.putString("starttime",activity.startEdit.getText().toString().trim());
		b.putString("endtime",activity.endEdit.getText().toString().trim());
		b.putInt("status",(int)activity.statusSpinner.getSelectedItemId());
		b.putString("companyname",activity.companyEdit.getText().toString().trim());
		resultIntent.putExtras(b);
		
		// Result code 1 marks a confirmed filter, while the activity uses 2 when its launch extras
		// are rejected.
		activity.setResult(1,resultIntent);
		
		activity.finish();	
	}

}
