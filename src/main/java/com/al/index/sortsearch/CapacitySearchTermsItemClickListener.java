/*
 * Opens the editor for a tapped capacity filter row. The row's ProductQuery picks the dialog by
 * its page size value: 3 gives a single-choice list, 2 a text entry dialog, and any other value
 * nothing. The tapped position is stored in the activity first, because both dialog listeners
 * write their result to the row at that index.
 */
package com.al.index.sortsearch;

import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.R;
import com.al.common.entity.ProductQuery;
import com.al.index.Dialog.DialogBuilder;

import java.util.HashMap;
import java.util.List;

class CapacitySearchTermsItemClickListener implements AdapterView.OnItemClickListener {
	final CapacitySearchTermsActivity activity;

	CapacitySearchTermsItemClickListener(
			final CapacitySearchTermsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		activity.index = position;
		final ProductQuery attribute = (ProductQuery) ((HashMap) activity.items
				.get(position)).get("attr");
		switch (attribute.getPageSize()) {
		case 0x0003:
			final List<ProductQuery> items = attribute.getItems();
			// The array holds one more slot than the items, for the leading entry at index 0; with
			// two items it is the leading entry, then the first and second keywords, so choice 2
			// maps to the second item.
			final String[] choices = new String[items.size() + 1];
			choices[0] = "全部";
			for (int i = 0; i < items.size(); i++) {
				choices[i + 1] = items.get(i).getKeyword();
			}
			final DialogBuilder choiceDialog = new DialogBuilder(activity);
			// Index 0 is preselected each time, whatever value the row currently shows.
			choiceDialog.setSingleChoiceItems(choices, 0, new CapacityChoiceDialogListener(this,
					choices, attribute)).setTitle(attribute.getKeyword());
			choiceDialog.show();
			break;
		case 0x0002:
			final DialogBuilder textDialog = new DialogBuilder(activity);
			textDialog.setTitle(attribute.getKeyword());

			final View layout = activity.inflater.inflate(R.layout.s_onetext,
					null);
			
	    	// A non-empty sort name is shown as a unit beside the field and switches it to decimal
	    	// number input; otherwise the field keeps the layout's own input type.
	    	if(attribute.getSortName() != null && !attribute.getSortName().equals("")) {
	    		((TextView) layout.findViewById(R.id.val_unit)).setVisibility(View.VISIBLE);
	    		((TextView) layout.findViewById(R.id.val_unit)).setText(attribute.getSortName());
	    		((TextView) layout.findViewById(R.id.vlue)).setInputType(InputType.TYPE_CLASS_NUMBER
	    				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
	    	}			

			textDialog.setView(layout);

			textDialog.setPositiveButton("确认", new CapacityTextDialogConfirmListener(this,
					layout, attribute));
			textDialog.setNegativeButton("取消", new CapacityDialogCancelListener(this));
			textDialog.show();
			break;
		default:
			break;
		}
	}
}
