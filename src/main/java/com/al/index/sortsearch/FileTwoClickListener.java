/*
 * Handles the second attachment button on the inquiry detail screen, which either downloads the
 * attachment or opens it, depending on the button's current label.
 */
package com.al.index.sortsearch;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.common.util.DownloadFileTask;
import com.app.common.util.FileIntentFactory;

class FileTwoClickListener implements View.OnClickListener {
	final InquiryDetailFiller loader;

	private final Button button;
	private final String[] files;
	FileTwoClickListener(InquiryDetailFiller loader, Button button, String[] files) {
		this.loader = loader;
		this.button = button;
		this.files = files;
	}
	@Override
	public void onClick(View v) {
		// The label "下载" (download) starts the download; any other label opens files[0], the
		// attachment path. The status TextView must stay the second child of the button's parent
		// layout.
		if ("下载".equals(button.getText().toString())) {
			new DownloadFileTask(loader.activity, button,
					(TextView) ((LinearLayout) button.getParent()).getChildAt(1)).execute(files);
		} else {
			loader.activity.startActivity(FileIntentFactory.createOpenIntent(files[0]));
		}
	}
}
