/*
 * Opens the filter dialog for a tapped attribute row on the product search screen. The attribute's
 * page size picks the dialog kind: 1 gives a single-choice list with 全部 (all) first, 2 gives a
 * numeric range form when a unit is set and a single text form otherwise. Its button listeners
 * later write the chosen value back into the row of activity.terms that this listener marks.
 */
package com.al.index.usercenter;

import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.R;
import com.al.common.entity.ProductQuery;
import com.al.index.Dialog.DialogBuilder;

import java.util.List;

/**
 * 点击属性项打开相应操作界面
 */
class AttrItemClickListener implements AdapterView.OnItemClickListener {
	final CompanyProductSearchActivity activity;

	AttrItemClickListener(CompanyProductSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// Must be set before any dialog opens, because AttrOptionClickListener and
		// RangeConfirmClickListener read termIndex to find the row to update.
		activity.termIndex = position;
		final ProductQuery attr = (ProductQuery) activity.terms.get(position).get("attr");
		switch (attr.getPageSize()) {
		case 1:// 选项属性
			List<ProductQuery> items = attr.getItems();
			// One slot larger than items: index 0 holds 全部, so item i sits at options[i + 1]. For
			// example, items [A, B] give [全部, A, B].
			String[] options = new String[items.size() + 1];
			options[0] = "全部";
			for (int i = 0; i < items.size(); i++) {
				options[i + 1] = items.get(i).getKeyword();
			}
			new DialogBuilder(activity).setChoiceItems(options, 0,
					new AttrOptionClickListener(this, attr, items, options))
					.setTitleText(attr.getKeyword()).show();
			break;
		case 2:// 区间属性选项
			final DialogBuilder builder = new DialogBuilder(
					activity);
			builder.setTitleText(attr.getKeyword());
			// A non-empty sort name is used as the unit label next to the two range fields.
			if (attr.getSortName() != null &&
					!(attr.getSortName().equals(""))) {
				View twoText = activity.inflater.inflate(R.layout.s_towtext, null);
				TextView unitText = (TextView) twoText.findViewById(R.id.unit);
				unitText.setText(attr.getSortName());
				final EditText vlue_l = (EditText) twoText
						.findViewById(R.id.vlue_l);
				final EditText vlue_r = (EditText) twoText
						.findViewById(R.id.vlue_r);
				// The two flags are separate bits, so adding them equals OR-ing them: digits with
				// a decimal point.
				vlue_l.setInputType(InputType.TYPE_CLASS_NUMBER
						+ InputType.TYPE_NUMBER_FLAG_DECIMAL);
				vlue_r.setInputType(InputType.TYPE_CLASS_NUMBER
						+ InputType.TYPE_NUMBER_FLAG_DECIMAL);
				builder.setCustomView(twoText);
				builder.setPositiveButton("确认", new RangeConfirmClickListener(this, vlue_l, vlue_r,
						attr));
			} else {
				View oneText = activity.inflater.inflate(R.layout.s_onetext, null);
				builder.setCustomView(oneText);
				builder.setPositiveButton("确认",
						new AttrValueClickListener(this, oneText, attr));
			}
			builder.setNegativeButton("取消", new EmptyDialogClickListener(this));
			builder.show();
			break;
		// Any other page size opens no dialog, and only termIndex changes.
		default:
			break;
		}
	}
}
