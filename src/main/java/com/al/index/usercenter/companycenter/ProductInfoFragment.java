/*
 * Holds the product detail view: a stock image and a text block, inflated once and reused. Any
 * caller can use showInfo to post a ProductInfoUpdater to a Handler. The Handler is bound to the
 * looper of the thread that constructed this fragment, and the updater fills the views when it
 * runs.
 */
package com.al.index.usercenter.companycenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;

import org.json.JSONObject;

public class ProductInfoFragment extends Fragment 
{
	ImageView stockImageView;
	TextView infoView;

	private Handler handler = new Handler();
	private View rootView=null;

	public void showInfo(JSONObject json, String title, String url) 
	{
		// Views are touched only when the runnable runs. If that is before onCreateView, the null
		// views throw, and the updater's catch logs the exception.
		this.handler.post(new ProductInfoUpdater(this,json,title,url));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		if(rootView==null)
		{
			rootView=inflater.inflate(R.layout.com_pro_detil,null);
			this.stockImageView = (ImageView) this.rootView.findViewById(R.id.stockimg);
			this.infoView = (TextView) this.rootView.findViewById(R.id.pro_baseinfo);
		}
		else
		{
			ViewGroup parent=(ViewGroup)rootView.getParent();
			parent.removeView(rootView);
		}
		return this.rootView;
	}

}
