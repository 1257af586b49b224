/*
 * Puts a chosen company type into the com_type field, with its name as the text and its id as an
 * Integer tag.
 */
package com.al.membercenter.activity;

import android.widget.EditText;

import com.app.R;
import com.al.common.entity.ComType;
import com.al.common.plug_in.picker.OnCompanyTypeSelectedListener;

//企业资料设置（公开资料，公司信息）
class CompanyInfoComTypeListener implements OnCompanyTypeSelectedListener {

	final CompanyInfoActivity activity;

	CompanyInfoComTypeListener(CompanyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompanyTypeSelected(ComType comType) {
		// An id of zero or less leaves the field untouched. For example, a type with id 0 is
		// ignored, while id 3 stores its name and the tag Integer 3.
		if (comType.getId() > 0) {
			((EditText) activity.findViewById(R.id.com_type)).setText(comType.getName());
			((EditText) activity.findViewById(R.id.com_type)).setTag(Integer.valueOf(comType.getId()));
		}
	}
}
