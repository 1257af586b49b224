package com.al.membercenter.activity;

//设置手机号更新页面
class UpdateCellPhoneNoopRunnable implements Runnable {
	final UpdateCellPhoneActivity activity;

	UpdateCellPhoneNoopRunnable(UpdateCellPhoneActivity paramUpdateCellPhoneActivity) {
		activity = paramUpdateCellPhoneActivity;
	}

	/**
	 * Does nothing when it runs.
	 */
	@Override
	public void run() {
	}
}
