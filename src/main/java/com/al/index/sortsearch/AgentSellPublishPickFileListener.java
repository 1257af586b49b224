/*
 * Opens the file selector from the publish screen for a result with request code 33, so the chosen
 * file comes back through that activity's onActivityResult.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.view.View;

import com.al.widget.fileselect.FileSelectorActivity;

/**
 * 发布产品
 */
class AgentSellPublishPickFileListener implements View.OnClickListener {
	final AgentSellPublish activity;

	AgentSellPublishPickFileListener(AgentSellPublish activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent item = new Intent(activity, FileSelectorActivity.class);
		activity.startActivityForResult(item, 33);
	}

}
