/*
 * Callback that receives the company type the user picked, with its id and name set from the
 * chosen row.
 */
package com.al.common.plug_in.picker;

import com.al.common.entity.ComType;

public interface OnCompanyTypeSelectedListener {
	public void onCompanyTypeSelected(ComType type);
}
