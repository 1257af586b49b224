/*
 * Shows a company's introduction as a text summary and an HTML description in a WebView, both
 * filled by CompanyDetailLoadTask. The view is built once and cached.
 * CompanyCenterActivity.tabLoaded[0] asks for one reload on the next build.
 */
package com.al.index.usercenter.companycenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.R;
import com.al.index.usercenter.CompanyCenterActivity;

public class CompanyIntroFragment extends Fragment {
	private View rootView = null;
	TextView introText = null;
	WebView describeView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		if(rootView == null){
			// Inflated with no parent, so the layout params on the root in the XML are not
			// applied.
			rootView = inflater.inflate(R.layout.com_intro, null);
			describeView = (WebView)rootView.findViewById(R.id.com_describe);
			// IntroWebViewClient stops links in the description from loading.
			describeView.setWebViewClient(new IntroWebViewClient(this));
			introText = (TextView)rootView.findViewById(R.id.com_info);
			new CompanyDetailLoadTask(this).execute(new String[]{""});
		}
		else{
			if(CompanyCenterActivity.tabLoaded[0]){
				CompanyCenterActivity.tabLoaded[0]=false;
				new CompanyDetailLoadTask(this).execute(new String[]{""});
			}
			((ViewGroup) rootView.getParent()).removeView(rootView);  
		}
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		// Nulled so that a load task finishing after destruction hits a caught exception in
		// showDetails instead of writing to old views.
		introText = null ;
		describeView = null;
		super.onDestroy();
	}

}
