/*
 * Launches an activity as soon as it is constructed, with the same slide transition as the click
 * listener; calling start again launches it again.
 */
package com.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.R;

public class ActivityStarter{
	
	private Context context;
	private Class targetClass;
	private Bundle extras;
	private Intent intent;
	private int mode;
 
	
	public ActivityStarter(Context context,Class targetClass,Bundle extras,int mode){
	  this.context = context;
	  this.targetClass = targetClass;
	  this.extras = extras;
	  this.mode = mode;
	  // Starting inside the constructor means creating the object is enough to navigate, so every
	  // field must be set before this call.
	  start();
	  
	}
	
	public void start(){
		 intent = new Intent(context,targetClass);
		 if(extras !=null){
			 // Only mode 0 attaches the extras; any other mode launches without them even when a
			 // bundle is given.
			 switch (mode) {
				case 0:
					intent.putExtras(extras);
					break;
				default:
		     		break;
				}
		 }
		 context.startActivity(intent);
		 ((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
}
