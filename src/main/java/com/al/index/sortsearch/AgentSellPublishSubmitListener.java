/*
 * Checks the publish form before upload: the sales info and the phone fields must be non-blank,
 * checked in that order, and the first failure shows the tip layout with its message instead of
 * submitting.
 */
package com.al.index.sortsearch;

import android.view.View;

import com.app.R;

/**
 * 发布产品
 */
class AgentSellPublishSubmitListener implements View.OnClickListener {
	final AgentSellPublish activity;

	AgentSellPublishSubmitListener(AgentSellPublish activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Blankness is judged on trimmed text, yet the values put into params below are the raw,
		// untrimmed text.
		if ("".equals(activity.infoView.getText().toString().trim())) {
			activity.findViewById(R.id.tiplay).setVisibility(View.VISIBLE);
			activity.tipView.setText("请先填写销售信息");
		} else if ("".equals(activity.linkWayView.getText().toString().trim())) {
			activity.findViewById(R.id.tiplay).setVisibility(View.VISIBLE);
			activity.tipView.setText("请先填写联系电话");
		} else {
			activity.params.put("info", activity.infoView.getText().toString());
			activity.params.put("linkway",
					activity.linkWayView.getText().toString());
			// fileName may be empty; the upload task then sends only the form and skips the file
			// step.
			activity.params.put("fileName",
					activity.fileNameView.getText().toString());
			// 处理销售上传
			new AgentSellPublishTask(activity).execute(new String[] { "" });
		}
	}

}
