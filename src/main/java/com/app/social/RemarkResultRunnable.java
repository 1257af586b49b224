/*
 * After a remark save, toasts 备注修改成功 (remark changed) and closes the editor. It returns the input
 * text as "remark" with result code 100, which OpenRemarkListener requested.
 */
package com.app.social;

import android.content.Intent;
import android.widget.Toast;

class RemarkResultRunnable implements Runnable {
	final ChangUserRemarkActivity activity;

	RemarkResultRunnable(ChangUserRemarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity.getApplicationContext(), "备注修改成功", Toast.LENGTH_SHORT)
				.show();
		Intent intent = new Intent(activity, activity.getIntent().getClass());
		intent.putExtra("remark", activity.remarkInput.getText().toString());
		activity.setResult(100, intent);
		activity.finish();
	}
}
