/*
 * File picker on external storage. open fills the entries list and a parallel list of display
 * names for one folder, and select uses the tapped position to either open a folder or finish with
 * the file's absolute path. entries and the adapter's rows share positions, which is how a tap
 * maps back to a File.
 */
package com.al.widget.fileselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lets the user pick a file on external storage: a tap on a folder opens it (".." goes up), a tap
 * on a file returns its absolute path as the extra "path".
 */
public class FileSelectorActivity extends Activity {
	File folder;
	final List<File> entries = new ArrayList<File>();
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择文件");
		listView = new ListView(this);
		listView.setOnItemClickListener(new FileItemClickListener(this));
		setContentView(listView);
		open(Environment.getExternalStorageDirectory());
	}

	void open(File dir) {
		folder = dir;
		entries.clear();
		List<String> names = new ArrayList<String>();
		// The ".." row appears only below the storage root, so browsing can't climb above it, and
		// it points to the parent folder.
		if (dir.getParentFile() != null && !dir.equals(Environment.getExternalStorageDirectory())) {
			entries.add(dir.getParentFile());
			names.add("..");
		}
		// listFiles returns null when the folder can't be read, and the list then shows only ".."
		// where it applies.
		File[] files = dir.listFiles();
		if (files != null) {
			// Entries are sorted by path, with folders and files mixed together.
			Arrays.sort(files);
			for (File file : files) {
				entries.add(file);
				// A trailing "/" marks folders in the shown names.
				names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
			}
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	void select(int position) {
		File file = entries.get(position);
		// ".." is a folder, so it goes through this branch like any other.
		if (file.isDirectory()) {
			open(file);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
			finish();
		}
	}
}
