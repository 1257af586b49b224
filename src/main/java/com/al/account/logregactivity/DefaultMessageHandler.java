/*
 * Handler whose handleMessage only defers to the base Handler, adding no message handling.
 */
package com.al.account.logregactivity;

import android.os.Handler;
import android.os.Message;

class DefaultMessageHandler extends Handler {
   
	@Override
	public void handleMessage(Message msg) {
    	super.handleMessage(msg);
	}    
}
