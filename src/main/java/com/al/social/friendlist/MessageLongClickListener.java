package com.al.social.friendlist;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.al.index.Dialog.DialogBuilder;

/**
 * 长按删除消息
 */
class MessageLongClickListener implements AdapterView.OnItemLongClickListener {

	final MessageListFragment fragment;

	MessageLongClickListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

	/**
	 * position is captured now so confirm acts on the pressed row. Returning true consumes the long
	 * press, so no item click follows.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
			long id) {
		AlertDialog.Builder builder = new DialogBuilder(fragment.getActivity());
		builder.setTitle("删除聊天记录");
		builder.setMessage("确定要删除此记录？");
		builder.setNegativeButton("取消", new CancelDeleteDialogListener(this));
		builder.setPositiveButton("确定", new ConfirmDeleteDialogListener(this, position));
		builder.show();
		return true;
	}
}
