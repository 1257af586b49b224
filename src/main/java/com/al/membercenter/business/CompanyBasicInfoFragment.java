/*
 * Shows the member's basic contact details in an editable form. onAttach stores the host activity
 * as the callback. onCreateView inflates the form, looks up its views, hides the tip and routes
 * clicks on the save button and the city field through one listener to that callback. fillInfo and
 * showTip write into those views afterwards, so onCreateView must have run first.
 */
package com.al.membercenter.business;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.R;
import com.app.OnMyButtonClickListener;

import java.util.Map;

public class CompanyBasicInfoFragment extends Fragment {
	private Button saveButton;
	private View rootView;
	private TextView tipView;
	private EditText linkAddressCity;
	OnMyButtonClickListener callback;
	FragmentManager fragmentManager;

	OnClickListener clickListener;

	public CompanyBasicInfoFragment() {
		fragmentManager = getFragmentManager();
		// One listener instance is shared by the save button and the city field.
		clickListener = new BasicInfoClickListener(this);
	}

	public static CompanyBasicInfoFragment newInstance() {
		CompanyBasicInfoFragment companyBasicInfoFragment = new CompanyBasicInfoFragment();
		return companyBasicInfoFragment;
	}

	public void showTip(String tip) {
		tipView.setText(tip);
		tipView.setVisibility(View.VISIBLE);
	}

	/**
	 * Every key read here must be present, since each value is turned into text with toString; a
	 * missing key throws NullPointerException.
	 */
	public void fillInfo(Map map) {
		// Masks the middle digits, so "13812345678" becomes "138****5678". A number shorter than
		// 7 characters is shown as it is.
		String telephone = map.get("cellphone").toString();
		((TextView) rootView.findViewById(R.id.telephone)).setText(telephone.length() < 7 ? telephone
				: telephone.substring(0, 3) + "****" + telephone.substring(7));
		((TextView) rootView.findViewById(R.id.username)).setText(map.get(
				"userName").toString());
		((EditText) rootView.findViewById(R.id.linkman)).setText(map.get(
				"linkMan").toString());
		((EditText) rootView.findViewById(R.id.phone)).setText(map.get("phone")
				.toString());
		// Province, city and area are joined with "|", so "A", "B" and "C" become "A|B|C".
		linkAddressCity.setText(new StringBuilder().append(
				map.get("linkprovince").toString()).append("|")
				.append(map.get("linkcity").toString()).append("|")
				.append(map.get("linkarea").toString()).toString());
		((EditText) rootView.findViewById(R.id.linkaddress)).setText(map.get(
				"linkAddress").toString());
		((EditText) rootView.findViewById(R.id.fax)).setText(map.get("fax")
				.toString());
		((EditText) rootView.findViewById(R.id.qq)).setText(map.get("qq")
				.toString());
	}

	public void findViews() {
		tipView = (TextView) rootView.findViewById(R.id.tip_basic);
		saveButton = (Button) rootView.findViewById(R.id.save);
		linkAddressCity = (EditText) rootView.findViewById(R.id.linkaddresscity);
	}

	public void hideTip() {
		tipView.setText("");
		tipView.setVisibility(View.GONE);
	}

	/**
	 * The host activity must implement OnMyButtonClickListener; otherwise the cast fails and a
	 * ClassCastException naming the activity is thrown.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			callback = (OnMyButtonClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnbtnSendClickListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.company_info_basic, container,
				false);
		// Views must be looked up before hideTip and the listener bindings, which use those
		// fields.
		findViews();
		hideTip();
		saveButton.setOnClickListener(clickListener);
		linkAddressCity.setOnClickListener(clickListener);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
