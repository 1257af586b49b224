/*
 * Shows a company's contact tab, reusing one inflated view across onCreateView calls.
 * CompanyLinkLoadTask fills linkInfo and the views in the background. On reuse it reloads only
 * when CompanyCenterActivity.tabLoaded[4] is set, clearing the flag first. It also detaches the
 * cached view from its old parent before returning it.
 */
package com.al.index.usercenter.companycenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.R;
import com.al.index.usercenter.CompanyCenterActivity;

import org.json.JSONObject;

public class CompanyLinkFragment extends Fragment 
{
	TextView linkWayView;
	TextView mapView;
	Button saveLinkManButton;
	/**
	 * Null until CompanyLinkLoadTask stores a response. SaveContactClickListener reads it when
	 * clicked, not when the listener is attached.
	 */
	JSONObject linkInfo = null;

	private Context appContext;
	private View rootView = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	LayoutInflater inflater;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		this.appContext = getActivity().getApplicationContext();
		this.inflater = inflater;
		
		// The first call inflates the view, finds the views and starts one load. Later calls skip
		// all of this.
		if (rootView == null) {
			rootView =  inflater.inflate(R.layout.com_link, container,
					false);
			linkWayView = (TextView)rootView.findViewById(R.id.com_linkway);
			mapView = (TextView)rootView.findViewById(R.id.lookmap);
			saveLinkManButton = (Button)rootView.findViewById(R.id.savelinkman);
			new CompanyLinkLoadTask(this).execute(new String[]{""});
		} else {
			if(CompanyCenterActivity.tabLoaded[4]){
				CompanyCenterActivity.tabLoaded[4] = false;
				new CompanyLinkLoadTask(this).execute(new String[]{""});
			}
			// A view can have only one parent, so the cached root must leave its old container
			// before the new container adds it.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			parent.removeView(rootView);
		}
		
		return rootView;
	}

	
}
