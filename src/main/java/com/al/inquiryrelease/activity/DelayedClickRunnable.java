/*
 * Simulates a tap on the activity's sort view through the owning task; any exception is swallowed,
 * so the run never fails.
 */
package com.al.inquiryrelease.activity;

class DelayedClickRunnable implements Runnable {
	final ThreadStartTask parent;
	DelayedClickRunnable(ThreadStartTask task){
		this.parent=task;
	}

	@Override
	public void run() {
		try{
			parent.activity.sortView.performClick();
		}catch(Exception e){
			
		}
	}
}
