/*
 * Shows the feedback form. It loads the layout and sets the title. The submit button gets an
 * OnHeaderUpdateListener, which receives this activity and the text field. update does nothing.
 */
package com.al.userset;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.app.BaseActivity;
import com.app.R;

import java.util.Observable;

public class UserFeedbackActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_feedback);
		setTitleText("意见反馈");
		EditText infoEd = (EditText) findViewById(R.id.feedback_info);
		Button subBtn = (Button) findViewById(R.id.feedback_sub);
		subBtn.setOnClickListener(new OnHeaderUpdateListener(this, infoEd));
	}

	@Override
	public void update(Observable observable, Object data) {

	}
}
