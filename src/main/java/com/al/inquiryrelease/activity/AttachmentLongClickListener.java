/*
 * Long-pressing an attachment image opens a dialog titled for deleting the attachment, with one
 * "删除" entry. Choosing that entry hands the pressed view to ClearAttachmentListener, which empties
 * that attachment slot.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.ArrayAdapter;

import com.app.R;
import com.al.index.Dialog.DialogBuilder;

import java.util.ArrayList;

/**
 * 长按附件图片的清除回调。
 */
class AttachmentLongClickListener implements OnLongClickListener {
	final PublishInquiryActivity activity;
	AttachmentLongClickListener(PublishInquiryActivity activity){
		this.activity=activity;
	}

	@Override
	public boolean onLongClick(View v) {
		DialogBuilder dialog = new DialogBuilder(activity);
		dialog.setTitle("删除附件");
		ArrayList<String> items = new ArrayList<String>();
		items.add("删除");
		dialog.setAdapter(
				new ArrayAdapter<String>(activity.getBaseContext(),
						R.layout.index_f_adapter, items),
				new ClearAttachmentListener(this,v));
		dialog.show();
		// Returning false reports the long press as not consumed, so the view may still treat the
		// touch as a click.
		return false;
	}
}
