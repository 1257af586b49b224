/*
 * Shows the stock filter conditions. The static productParams collects the chosen values, and
 * CompanyProductListActivity merges them on result code 1. A sortId extra other than -1 stores
 * productSort, shows the sort name and starts AttrLoadTask. Without one, the sort chooser opens at
 * once through a simulated click.
 */
package com.al.index.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.index.adapter.SimpleMapAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * 现货-筛选条件
 */
public class CompanyProductSearchActivity  extends BaseActivity{
	/*筛选项列表*/
	SimpleMapAdapter adapter=null;
	List termList=null;
	/*筛选条件视图*/
	private View nameView=null;
	/*筛选项值*/
	TextView valueView=null;
	/*条件参数*/
	public static Map productParams=new HashMap();
	/*分类名称*/
	String sortName=null;
	/*分类id*/
	static int sortId=-1;
	LayoutInflater inflater;
	List<Map> terms;
	int termIndex;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		setContentView(R.layout.s_search_terms);
		ListView termsList=(ListView)findViewById(R.id.terms);
		terms=new ArrayList();
		String[] from={"name","val"};
		int[] to={R.id.s_term_name,R.id.s_term_val};
		adapter=new SimpleMapAdapter(this.getBaseContext(),terms,R.layout.s_term,from,to);
		termsList.setAdapter(adapter);
		setTitleText("现货产品-筛选条件");
		//接收值
		valueView=(TextView)findViewById(R.id.s_term_val);
		sortId=this.getIntent().getIntExtra("sortId", -1);
		sortName=this.getIntent().getStringExtra("sortName");
		if(sortId!=-1){
			// productParams is static, so this entry outlives the screen and is seen by later
			// instances and by the list activity.
			productParams.put("productSort", String.valueOf(sortId));
			valueView.setText(sortName);
			new AttrLoadTask(this).execute(new String[] { "" });
		}
		nameView = findViewById(R.id.s_term_name);
		nameView.setOnClickListener(new ProductSortDialogClickListener(this));
		// The listener is attached first, so performClick reaches ProductSortDialogClickListener.
		if (sortId==-1) {
			nameView.performClick();
		}
		setRightButton("完成",new SearchConfirmClickListener(this));
		termsList.setOnItemClickListener(new AttrItemClickListener(this));
	}

	@Override
	public void update(Observable observable, Object data) {
		
	}
}
