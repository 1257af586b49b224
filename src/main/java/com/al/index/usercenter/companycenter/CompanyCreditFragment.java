/*
 * Shows a company's credit tables. The three tables and their count labels are looked up once, on
 * the first build, and the fragment is then handed to CompanyCreditLoadTask. Later builds reuse
 * the cached view. When CompanyCenterActivity.tabLoaded[3] is set, rows are removed from each
 * table and the task runs again.
 */
package com.al.index.usercenter.companycenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.app.R;
import com.al.index.usercenter.CompanyCenterActivity;

public class CompanyCreditFragment extends Fragment {
	private View rootView = null;
	
	TableLayout jhTable = null;
	TableLayout zlTable = null;
	TableLayout slTable = null;
	TextView jhNumText = null;
	TextView zlNumText = null;
	TextView slNumText = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		if(rootView == null){
			rootView = inflater.inflate(R.layout.com_credit, container,false);
			jhTable = (TableLayout)rootView.findViewById(R.id.com_jh);
			zlTable = (TableLayout)rootView.findViewById(R.id.com_zl);
			slTable = (TableLayout)rootView.findViewById(R.id.com_sl);
			jhNumText = (TextView)rootView.findViewById(R.id.com_jh_num);
			zlNumText = (TextView)rootView.findViewById(R.id.com_zl_num);
			slNumText = (TextView)rootView.findViewById(R.id.com_sl_num);
			new CompanyCreditLoadTask(this).execute(new String[]{""});	
		}
		else{
			if(CompanyCenterActivity.tabLoaded[3]){
				
				// removeViews(2, 3) drops children 2 to 4 of jhTable and keeps its first two. The
				// next two calls keep the first three children of zlTable and slTable.
				jhTable.removeViews(2, 3);
				zlTable.removeViews(3, 3);
				slTable.removeViews(3, 3);
				// The flag is cleared after the rows are removed and before the new CompanyCreditLoadTask
				// starts, so the reload runs once.
				CompanyCenterActivity.tabLoaded[3]=false;
				new CompanyCreditLoadTask(this).execute(new String[]{""});
				
			}
			((ViewGroup) rootView.getParent()).removeView(rootView);  
		}
		return rootView;
	}

}
