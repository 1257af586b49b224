/*
 * Click listener that opens a fixed activity from a stored context, attaching the extras bundle
 * when one is given, with a left-push slide transition.
 */
package com.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.R;

public class ActivityClickListener implements View.OnClickListener {
	
	private Context context;
	private Class targetClass;
	private Bundle extras;
	private Intent intent;
 
	
	public ActivityClickListener(Context context,Class targetClass,Bundle extras){
	  this.context = context;
	  this.targetClass = targetClass;
	  this.extras = extras;
	  
	}
	

	@Override
	public void onClick(View v) {
		
		 intent = new Intent(context,targetClass);
		 
		 if(extras !=null){
			intent.putExtras(extras);
		 }
		 
		 context.startActivity(intent);
		 ((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	  
	}

	
}
