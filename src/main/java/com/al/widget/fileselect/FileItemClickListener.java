package com.al.widget.fileselect;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an entry of FileSelectorActivity's list opens the folder or picks the file.
 */
class FileItemClickListener implements AdapterView.OnItemClickListener {
	final FileSelectorActivity activity;

	FileItemClickListener(FileSelectorActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.select(position);
	}
}
