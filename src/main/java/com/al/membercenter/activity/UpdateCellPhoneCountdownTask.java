/*
 * Runs on the Timer's background thread about once a second. It posts the activity's
 * sendResultTask to the static handler instead of touching views directly.
 */
package com.al.membercenter.activity;

import java.util.TimerTask;

//设置手机号更新页面
class UpdateCellPhoneCountdownTask extends TimerTask {
	final UpdateCellPhoneCountdownStarter parent;

	UpdateCellPhoneCountdownTask(UpdateCellPhoneCountdownStarter parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		UpdateCellPhoneActivity.handler.post(parent.activity.sendResultTask);
	}
}
