/*
 * Shows a single-choice dialog listing the company types from CompanyTypes, with the entry whose
 * id the caller passed preselected. The pick is reported through OnCompanyTypeSelectedListener.
 */
package com.al.common.plug_in.picker;

import android.content.Context;

import com.al.common.entity.ComType;
import com.al.index.Dialog.DialogBuilder;

import java.util.List;

public class CompanyTypeDialog {
	OnCompanyTypeSelectedListener listener;
	private Context context;
	private int selectedIndex;

	public CompanyTypeDialog(Context context,
			OnCompanyTypeSelectedListener listener, int selectedIndex) {
		this.context = context;
		this.listener = listener;
		this.selectedIndex = selectedIndex;
	}

	public void show() {
		List companyTypes = CompanyTypes.getCompanyTypes();
		// One ComType is created per show and filled in by the click listener, so every pick in
		// this dialog writes into this object.
		ComType checkedType = new ComType();
		// Names keep list order, so index i holds the name for id i + 1.
		String[] typeNames = new String[companyTypes.size()];
		for (int i = 0; i < companyTypes.size(); i++) {
			typeNames[i] = ((ComType) companyTypes.get(i)).getName();
		}
		// 类型编号从1开始，列表下标从0开始
		new DialogBuilder(context).setChoiceItems(typeNames, (this.selectedIndex - 1),
				new CompanyTypeClickListener(this, checkedType, typeNames))
				.setDialogTitle("公司性质").show();
	}
}
