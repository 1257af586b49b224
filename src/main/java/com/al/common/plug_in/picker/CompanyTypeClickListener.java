/*
 * Handles a tap in the company-type choice list. It writes the chosen position and name into the
 * shared ComType, passes that object to the dialog's listener and closes the dialog.
 */
package com.al.common.plug_in.picker;

import android.content.DialogInterface;

import com.al.common.entity.ComType;

class CompanyTypeClickListener implements DialogInterface.OnClickListener {
	final CompanyTypeDialog owner;

	CompanyTypeClickListener(CompanyTypeDialog owner, ComType compype,
			String[] names) {
		super();
		this.owner = owner;
		this.type = compype;
		this.names = names;
	}

	private final String[] names;
	private final ComType type;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Row 0 becomes id 1, matching CompanyTypes, whose ids run 1 to 10 in list order; for
		// example, tapping the third row gives id 3.
		this.type.setId(which + 1);
		this.type.setName(this.names[which]);
		this.owner.listener.onCompanyTypeSelected(this.type);
		dialog.dismiss();
	}

}
