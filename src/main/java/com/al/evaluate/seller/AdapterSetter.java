/*
 * Posted by refreshAdapter to attach the activity's current adapter to its ListView on the
 * handler's thread.
 */
package com.al.evaluate.seller;

/**
 * 设置列表显示
 */
class AdapterSetter implements Runnable {

	final SellEvaluateActivity activity;
	
	AdapterSetter(SellEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.setAdapter(activity.adapter);
	}

}
