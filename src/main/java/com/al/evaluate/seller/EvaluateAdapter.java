/*
 * List adapter that draws one evaluation per row from a raw list of maps, which the activity owns
 * and changes. Changes reach the screen only after notifyDataSetChanged or after a new adapter is
 * set. Each row shows the date, trade title, counterpart name, star score and comment. Its title
 * opens the related order through ItemClickListener.
 */
package com.al.evaluate.seller;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.R;

import java.util.List;
import java.util.Map;

public class EvaluateAdapter extends BaseAdapter {
	
	Context context;
	
	@SuppressWarnings("rawtypes")
	private List items;
	private LayoutInflater inflater;
	/**
	 * Only "buyer" selects pname; any other value, including null, selects otrpname.
	 */
	private String role;//模式：buyer买方评论，seller卖方评论
	
	/*******************构造方法*******************************************/
	@SuppressWarnings("rawtypes")
	public EvaluateAdapter(Context context, LayoutInflater inflater, List items, String role) {
		this.context = context;
		this.inflater = inflater;
		this.items = items;
		this.role = role;
	}
	/*******************构造方法*******************************************/
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The ListView reuses rows, so a layout is inflated only when none is passed in, and every
		// field below is rewritten so no values from an earlier row remain.
		if(null == convertView) {
			convertView = inflater.inflate(R.layout.evaluate_fragment_listview, null);
		}
		
		TextView info = (TextView)convertView.findViewById(R.id.evalist_transinfo);
		TextView caigoushang = (TextView)convertView.findViewById(R.id.evalist_caigoushang);
		TextView date = (TextView)convertView.findViewById(R.id.date);
		RatingBar ratingBar = (RatingBar)convertView.findViewById(R.id.evalist_star);
		// The score is applied as progress against a max of 5, so score "4" gives progress 4; a
		// missing or non-numeric score leaves progress at 0.
		ratingBar.setMax(5);
		TextView content = (TextView)convertView.findViewById(R.id.evalist_content);
		
		Map map = (Map)items.get(position);//{"ptime":"...", "otrpname":"...", "score":"...", "info":"...", "pname":"..."}
		date.setText(map.get("ptime").toString());
		info.setText(Html.fromHtml("<font color='black'>交易信息：" + map.get("proTitle") + "</font>"));
		// A new listener is bound on every call, so a reused view always opens the order of the
		// row it currently shows.
		info.setOnClickListener(new ItemClickListener(this, map));
		String bname = "";
		if ("buyer".equals(role)) {
			bname = map.get("pname").toString();
		} else {
			bname = map.get("otrpname").toString();
		}
		caigoushang.setText(Html.fromHtml("<font color='black'>采购商：</font><font color='blue' >" + bname + "</font>"));
		int starValue = 0;
		try{
			starValue = Integer.parseInt(map.get("score").toString());
		}catch(Exception e){	}
		ratingBar.setProgress(starValue);
		content.setText(Html.fromHtml("<font color='black'>评 论：" + map.get("info") + "</font>"));
		return convertView;
	}

}
