/*
 * Binds each followed-company map from the activity's items list to an s_attention_item row: name,
 * logo, phone and chat actions, and either a checkbox in edit mode or a menu icon. The list object
 * is the one the activity edits, so the activity calls notifyDataSetChanged after each change.
 * Every getView call builds fresh listeners tied to the row's current map, so a recycled row never
 * acts on the company it showed before.
 */
package com.al.index.myfootprint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.al.index.image.ImageLoadTask;

import java.util.List;
import java.util.Map;

class CompanyListAdapter extends BaseAdapter {
	final MyAttentionCompanyActivity activity;
	private Context context;
	private java.util.List items;
	private LayoutInflater inflater;


	CompanyListAdapter(MyAttentionCompanyActivity activity, List items,
                                  Context context) {
		this.activity = activity;
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// With a null parent, the layout params of the inflated root are not applied.
			convertView = inflater.inflate(R.layout.s_attention_item, null);
		}
		Map<String,String> item = (Map<String,String>) items.get(position);

		TextView info = (TextView) convertView.findViewById(R.id.info);
		info.setText(item.get("companyName"));

		View cellView = convertView.findViewById(R.id.cellphone);
		View chatView = convertView.findViewById(R.id.chat);

		ImageView operateView = (ImageView) convertView
				.findViewById(R.id.operate);
		CheckBox operateCheckView = (CheckBox) convertView
				.findViewById(R.id.operate_check);

		ImageView headerImage = (ImageView) convertView
				.findViewById(R.id.com_logo);
		// The logo value rides as the tag because ImageLoadTask is given only the view.
		headerImage.setTag(item.get("logo"));

		// Only one of the checkbox and the menu icon is visible, matching activity.editMode at
		// bind time; EditToggleListener rebinds every row when the mode flips.
		if (activity.editMode) {
			operateCheckView.setVisibility(View.VISIBLE);
			operateView.setVisibility(View.GONE);
		} else {
			operateCheckView.setVisibility(View.GONE);

			operateView.setVisibility(View.VISIBLE);
		}

		ImageLoadTask ilt = new ImageLoadTask();
		ilt.execute(headerImage);

		cellView.setOnClickListener(new CellphoneClickListener(this, item));

		chatView.setOnClickListener(new ChatClickListener(this, item));

		if (activity.editMode) {
			// The recycled box shows this company's tick; the old row's listener is dropped first
			// so that setting it does not change that row's selection.
			operateCheckView.setOnCheckedChangeListener(null);
			operateCheckView.setChecked(activity.selectedIds.contains(item.get("rootId")));
			operateCheckView.setOnCheckedChangeListener(new CheckChangeListener(
					this, item));
		} else {
			// Tapping the icon records this row's rootId and position on the activity before the
			// popup opens.
			operateView.setOnClickListener(new OperateClickListener(this, item,
					position));
		}

		return convertView;
	}
}
