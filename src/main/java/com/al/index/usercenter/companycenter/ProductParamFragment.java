/*
 * Shows a product's spec text. normsView is static so ProductNormsLoadTask can reach it without
 * holding a fragment. The view is inflated and the load started only once; reuse just detaches the
 * cached view. onDestroy clears normsView so a task finishing later skips rendering.
 */
package com.al.index.usercenter.companycenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.R;

public class ProductParamFragment extends Fragment
{
	private View rootView=null;
	/**
	 * Set on first inflate and cleared in onDestroy; read by ProductNormsLoadTask.renderNorms.
	 */
	static TextView normsView=null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if(rootView==null)
		{
			rootView=inflater.inflate(R.layout.com_pro_detil_norms,null);
			normsView=(TextView)rootView.findViewById(R.id.allnorms);
			new ProductNormsLoadTask().execute(new String[]{""});
		}
		else
		{
			ViewGroup parent=(ViewGroup)rootView.getParent();
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy()
	{
		normsView = null;
		super.onDestroy();
	}
}
