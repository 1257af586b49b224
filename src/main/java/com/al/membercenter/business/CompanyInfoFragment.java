/*
 * Shows the company profile in a form. onAttach stores the host activity as the callback.
 * onCreateView inflates the layout, looks up the views and routes clicks on the confirm button and
 * the company-type, sell-product and buy-product fields through one shared listener to that
 * callback. fillInfo then fills the form from a map. It chooses what the name field and its tip
 * show from the audit status and a name-change record, and keeps raw codes in view tags beside the
 * displayed text.
 */
package com.al.membercenter.business;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.EnterpriseType;
import com.app.common.util.TextUtil;
import com.al.membercenter.locationmanage.ManageAddressListActivity;
import com.app.OnMyButtonClickListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyInfoFragment extends Fragment {
	private Button confirmButton;
	private View rootView;
	private TextView tipView;
	private EditText buyProductEdit;
	private EditText sellProductEdit;
	/**
	 * Audit code parsed by the last fillInfo call.
	 */
	int auditStatus;
	private EditText comTypeEdit;
	OnMyButtonClickListener callback;

	OnClickListener clickListener;

	public CompanyInfoFragment() {
		clickListener = new CompanyInfoClickListener(this);
	}

	public static CompanyInfoFragment newInstance() {
		CompanyInfoFragment companyInfoFragment = new CompanyInfoFragment();
		return companyInfoFragment;
	}

	public void showTip(String tip) {
		tipView.setText(tip);
		tipView.setVisibility(View.VISIBLE);
	}

	/**
	 * Needs onCreateView to have run first. Each key read must be present, because values are
	 * turned into text with toString, and "reCompanyInfo" must hold a JSONObject.
	 */
	public void fillInfo(Map map) {
		auditStatus = Integer.parseInt(map.get("audit").toString());
		TextView companytiptext = (TextView) rootView
				.findViewById(R.id.companynametip);
		EditText nametext = (EditText) rootView.findViewById(R.id.companyname);
		// The stored name may contain HTML, which is rendered here; joining it into a tip uses its
		// plain text.
		Spanned companyname = Html.fromHtml(map.get("companyName").toString());
		JSONObject reCompanyInfo = (JSONObject) map.get("reCompanyInfo");
		String newCompanyname = "";
		String oldCompanyname = "";
		String reviewTime = "";
		int reviewStatus = 0;
		int cerStatus = 0;
		// Reads stop at the first missing key, which leaves that field and every later one at the
		// defaults above. For example, a missing "reviewTime" keeps reviewStatus and cerStatus at
		// 0.
		try {
			newCompanyname = reCompanyInfo.getString("companyName");
			oldCompanyname = reCompanyInfo.getString("oldName");
			reCompanyInfo.getString("reason");
			reviewTime = reCompanyInfo.getString("reviewTime");
			reviewStatus = reCompanyInfo.getInt("reviewStatus");
			cerStatus = reCompanyInfo.getInt("cerstatus");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Audit 2 with no pending new name shows the current name. When reviewTime is "show",
		// review status 3 or cer status 2 gives the failure tip with the old name; otherwise
		// review status 2 or cer status 1 gives the success tip; in any other case the tip is
		// hidden. Failure is tested first, so reviewStatus 2 with cerStatus 2 shows failure.
		if (auditStatus == 2 && newCompanyname.length() == 0) {
			nametext.setText(companyname);
			if ((reviewStatus == 3 || cerStatus == 2)
					&& reviewTime.equals("show")) {
				companytiptext.setText("修改失败! 要修改名称:" + oldCompanyname);
			} else if ((reviewStatus == 2 || cerStatus == 1)
					&& reviewTime.equals("show")) {
				companytiptext.setText("修改成功! 原公司名称:" + oldCompanyname);
			} else {
				companytiptext.setVisibility(View.GONE);
			}
		} else if (newCompanyname.length() > 0) {
			// A pending new name goes in the field, while the tip names the current one as the
			// original.
			nametext.setText(newCompanyname);
			companytiptext.setText("公司名称变更中，原名称：" + companyname);
		} else {
			// Otherwise the field shows the current name, and the tip reminds the user to match
			// the registration documents.
			nametext.setText(companyname);
			companytiptext.setText("公司名称请与营业执照及税务登记证上名字保持一致");
		}

		((EditText) rootView.findViewById(R.id.brand)).setText(map.get("brands")
				.toString());
		// The tag keeps the numeric type code, while the text shows its label from EnterpriseType.
		comTypeEdit.setTag(map.get("companyType").toString());
		comTypeEdit.setText(EnterpriseType.getEnterpriseType(Integer
				.parseInt(map.get("companyType").toString())));
		((EditText) rootView.findViewById(R.id.inter_addr)).setText(map.get(
				"webAddress").toString());
		((EditText) rootView.findViewById(R.id.manage_address))
				.setText(map.get("manageAddress").toString().split(",")[0]);
		((EditText) rootView.findViewById(R.id.manage_address))
				.setOnClickListener(new ActivityClickListener(getActivity(),
						ManageAddressListActivity.class, null));
		String manageMode = map.get("manageMode").toString();
		// Codes "1", "2" and "3" check producer, trafficker and other; any other value leaves all
		// three as they were.
		if (manageMode.equals("1")) {
			((RadioButton) rootView.findViewById(R.id.producer)).setChecked(true);
		} else if (manageMode.equals("2")) {
			((RadioButton) rootView.findViewById(R.id.trafficker))
					.setChecked(true);
		} else if (manageMode.equals("3")) {
			((RadioButton) rootView.findViewById(R.id.other)).setChecked(true);
		}
		// The tag keeps the raw product string. The text shows it through TextUtil.format unless
		// the value equals "", which yields an empty field.
		sellProductEdit.setTag(map.get("sellProduct").toString());
		sellProductEdit.setText(map.get("sellProduct").equals("") ? ""
				: TextUtil.format(map.get("sellProduct").toString()));
		buyProductEdit.setTag(map.get("buyProduct").toString());
		buyProductEdit.setText(map.get("buyProduct").equals("") ? ""
				: TextUtil.format(map.get("buyProduct").toString()));
	}

	public void findViews() {
		tipView = (TextView) rootView.findViewById(R.id.tip_com);
		confirmButton = (Button) rootView.findViewById(R.id.confirm);
		buyProductEdit = (EditText) rootView.findViewById(R.id.buyproduct);
		sellProductEdit = (EditText) rootView.findViewById(R.id.sellproduct);
		comTypeEdit = (EditText) rootView.findViewById(R.id.com_type);
	}

	public void hideTip() {
		tipView.setText("");
		tipView.setVisibility(View.GONE);
	}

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
		rootView = inflater.inflate(R.layout.company_info_company, container,
				false);
		// Views must be found before listeners are bound to them.
		findViews();
		confirmButton.setOnClickListener(clickListener);
		buyProductEdit.setOnClickListener(clickListener);
		sellProductEdit.setOnClickListener(clickListener);
		comTypeEdit.setOnClickListener(clickListener);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
