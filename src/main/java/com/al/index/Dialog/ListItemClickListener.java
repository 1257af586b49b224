package com.al.index.Dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A tap on a row of a DialogBuilder list: a multi-choice row reports its new check, a single-choice row
 * reports its position, and a plain row reports its position and closes the dialog.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	final DialogInterface dialog;
	final DialogInterface.OnClickListener listener;
	final DialogInterface.OnMultiChoiceClickListener multiListener;
	final boolean[] checkedItems;

	ListItemClickListener(DialogInterface dialog, DialogInterface.OnClickListener listener,
			DialogInterface.OnMultiChoiceClickListener multiListener, boolean[] checkedItems) {
		this.dialog = dialog;
		this.listener = listener;
		this.multiListener = multiListener;
		this.checkedItems = checkedItems;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ListView list = (ListView) parent;
		if (list.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
			if (checkedItems != null) {
				checkedItems[position] = list.isItemChecked(position);
			}
			if (multiListener != null) {
				multiListener.onClick(dialog, position, list.isItemChecked(position));
			}
			return;
		}
		if (listener != null) {
			listener.onClick(dialog, position);
		}
		if (list.getChoiceMode() != ListView.CHOICE_MODE_SINGLE) {
			dialog.dismiss();
		}
	}
}
