/*
 * Handles taps in the assist-settings list. It reads the tapped row's "type" from the activity's
 * items list, runs the matching action, and shows a success toast. Type 1 only shows the toast.
 * Type 2 deletes the entries of the app's ImgCach folder on external storage. Type 3 deletes the
 * chat rows of the logged-in account, and skips the delete when no user is in session.
 */
package com.al.userset;

import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.app.GoobleService;

import java.io.File;
import java.util.HashMap;

class AssistItemClickListener implements AdapterView.OnItemClickListener {
	final AssistSetActivity activity;

	AssistItemClickListener(AssistSetActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int type = 0;
		// The type is stored as an Integer, and toString followed by parseInt turns it back into
		// an int. position must index a map built by AssistSetActivity.
		type = Integer.parseInt(((HashMap) this.activity.items.get(position)).get("type").toString());
		switch (type) {
		case 1:
			Toast.makeText(this.activity.getApplicationContext(), "操作成功！", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			String sdpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + GoobleService.session.appName + "/ImgCach/";
			File filepath = new File(sdpath);
			if (filepath.exists()) {
				if (filepath.isFile())
					filepath.delete();
				else if (filepath.isDirectory()) {
					// Only the folder's direct entries get delete() calls. The folder itself stays
					// in place.
					File[] filelist = filepath.listFiles();
					for (int i = 0; i < filelist.length; i++) {
						filelist[i].delete();
					}
				}
			}
			Toast.makeText(this.activity.getApplicationContext(), "操作成功！", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			if (GoobleService.session.getUserInfo() != null)
				GoobleService.session.getDbHelper().execSql("delete from chatmesg where account=?", new String[] { GoobleService.session.getUserInfo().getAccount() });
			Toast.makeText(this.activity.getApplicationContext(), "操作成功！", Toast.LENGTH_SHORT).show();
		}
	}
}
