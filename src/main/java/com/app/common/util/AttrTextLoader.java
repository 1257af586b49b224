/*
 * Hands a TextView to a background task through a static field, then starts the task with the
 * attribute string and the category id as text.
 */
package com.app.common.util;

import android.widget.TextView;

public class AttrTextLoader {
	
	static TextView target;
	
	public static void showAttributes(String attributes,int category_id,TextView text){
		
		target= text;
		new AttrTextTask().execute(new String[]{attributes,""+category_id});
	}

}
