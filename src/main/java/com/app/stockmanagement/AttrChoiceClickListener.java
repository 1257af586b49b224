/*
 * Handles a pick in the single-choice attribute dialog. It records the chosen option's title in
 * the activity's tagMap under the owning AttrSelectClickListener's key and shows the label in that
 * listener's value view, or removes the key and blanks the view, then closes the dialog.
 */
package com.app.stockmanagement;

import android.content.DialogInterface;

import com.al.common.entity.ProductQuery;

import java.util.List;

class AttrChoiceClickListener implements DialogInterface.OnClickListener {
	final AttrSelectClickListener selectListener;

	private final List items;

	private final String[] labels;

	AttrChoiceClickListener(AttrSelectClickListener listener, List list, String[] labels) {
		selectListener = listener;
		this.items = list;
		this.labels = labels;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// index 0 is the "no limit" entry, so items are shifted by one
		if (which > 0) {
			// The option's title goes into tagMap, while labels[which] supplies the shown text.
			// For example, which 2 stores items.get(1).getTitle() and displays labels[2].
			selectListener.activity.tagMap.put(selectListener.key,
					((ProductQuery) items.get(which - 1))
							.getTitle());
			selectListener.valueView.setText(labels[which]);
		} else {
			selectListener.activity.tagMap.remove(selectListener.key);
			selectListener.valueView.setText("");
		}

		dialog.dismiss();
	}
}
