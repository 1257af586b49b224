/*
 * Opens an editor for the tapped attribute row of CompanyCapacitySearchActivity, chosen by the
 * ProductQuery stored under "attr" in that row. Page size 2 shows a text-input dialog confirmed by
 * AttrInputConfirmListener. Page size 3 shows a single-choice list handled by
 * AttrOptionSelectListener. Any other value opens nothing. The row index is saved in
 * selectedPosition first, and both listeners use it later to find the row to update.
 */
package com.al.index.usercenter;

import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.R;
import com.al.common.entity.ProductQuery;
import com.al.index.Dialog.DialogBuilder;

import java.util.HashMap;
import java.util.List;

class AttrItemClickListener2 implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Must be set before any dialog opens, since the listeners read it when the user confirms,
		// not when they are created.
		this.activity.selectedPosition = position;

		// LoadAttrTask puts this "attr" entry into every row, so the cast holds for rows it built.
		ProductQuery query = (ProductQuery) ((HashMap) this.activity.termItems.get(position)).get("attr");

		DialogBuilder dBuilder = null;
		switch (query.getPageSize()) {// 2 输入框，3 选项列表
			case 2:
				dBuilder = new DialogBuilder(this.activity);

				dBuilder.withTitle(query.getKeyword());
				View view_ = this.activity.inflater.inflate(R.layout.s_onetext, null);

				// A non-empty sort name is shown as a unit label and switches the field to decimal
				// number input. Without one, the field keeps the layout's input type.
				if (query.getSortName() != null && !query.getSortName().equals("")) {
					TextView unit = (TextView) view_.findViewById(R.id.val_unit);
					unit.setVisibility(View.VISIBLE);
					unit.setText(query.getSortName());
					TextView edit = (TextView) view_.findViewById(R.id.vlue);
					edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				}
				dBuilder.withContent(view_);
				dBuilder.withPositiveButton("确认", new AttrInputConfirmListener(this, view_, query));
				dBuilder.withNegativeButton("取消", new AttrCancelListener(this));
				dBuilder.show();
				break;
			case 3:
				List list = query.getItems();
				// Index 0 is "全部" and the sub-items follow, so item i+1 is list.get(i); three
				// sub-items give a four-entry array. The dialog always opens with index 0 checked,
				// whatever the current value is.
				String[] items = new String[list.size() + 1];
				items[0] = "全部";
				for (int i = 0; i < list.size(); i++) {
					items[i + 1] = ((ProductQuery) list.get(i)).getKeyword();
				}
				new DialogBuilder(this.activity)
						.withSingleChoiceItems(items, 0, new AttrOptionSelectListener(this, items, query))
						.withTitle(query.getKeyword()).show();
				break;
			default:
				break;
		}
	}

	AttrItemClickListener2(CompanyCapacitySearchActivity activity) {
		this.activity = activity;
	}

	final CompanyCapacitySearchActivity activity;
}
