/*
 * Shows product comments in a list. On first creation it binds a SimpleAdapter over comments,
 * mapping the keys star, com, mark and info to four views, and starts one ProductCommentLoadTask.
 * That task later appends to comments and notifies the adapter. Later calls reuse the cached view
 * and do not reload.
 */
package com.al.index.usercenter.companycenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.app.R;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentFragment extends Fragment {
	// 商品评论列表
	final List comments=new ArrayList();

	private ListView listView;
	/**
	 * Package-visible so the load task can call notifyDataSetChanged after appending.
	 */
	SimpleAdapter adapter;
	private View rootView=null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		if(rootView==null)
		{
			rootView=inflater.inflate(R.layout.com_comment,null);
			listView=(ListView) rootView.findViewById(R.id.all_result);
			this.adapter = new SimpleAdapter(getActivity().getBaseContext(),this.comments, R.layout.com_comment_one, new String[] {"star","com","mark","info" },new int[] {R.id.comment_sore_star, R.id.comment_com,R.id.comment_mark,R.id.comment_info});
			this.listView.setAdapter(this.adapter);
			new ProductCommentLoadTask(this).execute(new String[]{""});
		}
		else
		{
			// Detaches the cached view from its old parent so it can be attached again.
			ViewGroup parent=(ViewGroup)rootView.getParent();
			parent.removeView(rootView);
		}
		return rootView;
	}
	
}
