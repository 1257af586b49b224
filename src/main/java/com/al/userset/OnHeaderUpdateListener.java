/*
 * Click handler for the feedback submit button: it rejects blank text with a toast, otherwise
 * disables the button and starts a FeedbackSubmitTask, which re-enables it on failure.
 */
package com.al.userset;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Submit button of the feedback form: sends the text read at click time.
 */
class OnHeaderUpdateListener implements View.OnClickListener {
	final UserFeedbackActivity activity;
	private final EditText edit;

	OnHeaderUpdateListener(UserFeedbackActivity activity, EditText edit) {
		this.activity = activity;
		this.edit = edit;
	}

	public void onClick(View v) {
		// The text is trimmed, so whitespace-only input counts as empty.
		String info = edit.getText().toString().trim();
		if (info.length() == 0) {
			Toast.makeText(activity.getApplicationContext(), "请填写反馈内容", Toast.LENGTH_SHORT).show();
			return;
		}
		// The button is disabled before the task starts, so repeated taps can't post the same text
		// twice.
		v.setEnabled(false);
		new FeedbackSubmitTask(activity, v).execute(info);
	}
}
