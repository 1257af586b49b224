/*
 * Shows a product's consult list in the shared comment layout. On first creation it binds a
 * SimpleMapAdapter with keys num, q, a and time to four consult views and starts one
 * ProductConsultLoadTask. That task later appends to items and notifies the adapter. Later calls
 * only detach and return the cached view.
 */
package com.al.index.usercenter.companycenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.R;
import com.al.index.adapter.SimpleMapAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductShopFragment extends Fragment
{

	// 咨询列表
	final List items = new ArrayList();
	private ListView listView;
	/**
	 * Package-visible so ProductConsultLoadTask can notify it after appending.
	 */
	SimpleMapAdapter adapter;
	private View rootView=null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		if(rootView==null)
		{
			rootView=inflater.inflate(R.layout.com_comment,null);
			listView=(ListView) rootView.findViewById(R.id.all_result);
			// The "a" values added by the load task are Spanned, not String.
			this.adapter = new SimpleMapAdapter(getActivity().getBaseContext(),this.items, R.layout.com_consult_one, new String[] { "num", "q", "a","time" }, new int[] { R.id.consult_num, R.id.consult_q, R.id.consult_a,R.id.consult_time });
			this.listView.setAdapter(this.adapter);
			new ProductConsultLoadTask(this).execute(new String[]{""});
		}
		else
		{
			ViewGroup parent=(ViewGroup)rootView.getParent();
			parent.removeView(rootView);
		}
		return rootView;
	}

}
