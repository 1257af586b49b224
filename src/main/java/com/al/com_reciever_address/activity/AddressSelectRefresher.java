/*
 * Runnable that shows the select activity's message field through its session, reading the field
 * only when it runs.
 */
package com.al.com_reciever_address.activity;

class AddressSelectRefresher implements Runnable {
	final AddressForSelectActivity activity;

	AddressSelectRefresher(AddressForSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.session.show(activity.message);// 显示操作结果

	}

}
