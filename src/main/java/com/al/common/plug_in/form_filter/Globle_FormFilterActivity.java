/*
 * Shows a filter form with product sort, status, start and end dates and company name, prefilled
 * from the launching Intent, and returns the user's choices as the activity result. onCreate
 * builds the views through initViews, which closes the screen with result 2 when the launch extras
 * are unusable. Package-level fields are shared with the listener classes and SortLoadTask. The
 * date listeners use dateTarget and i_Year/i_Month/i_Day, the load task fills allSorts and
 * productSorts and sets the product spinner's adapter, and ConfirmClickListener reads the final
 * widget values.
 */
package com.al.common.plug_in.form_filter;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.R;
import com.app.BaseActivity;
import com.al.common.entity.SortInfo;
import com.al.inquiryrelease.adapter.Item;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;

public class Globle_FormFilterActivity extends BaseActivity 
{

	/**
	 * Entries shown in the product spinner; SortLoadTask inserts the id-0 entry first and then
	 * adds the filtered sorts.
	 */
	List productSorts=new ArrayList();
	List allSorts=new ArrayList();
	private List statusItems=new ArrayList();
	/**
	 * source is the launcher's wherefrom extra and selects labels and sort filtering; dateTarget
	 * is 1 for the start field and 2 for the end field.
	 */
	int source,productSortId,dateTarget;
	private int status;
	private String startTime,endTime,companyName;
	private Button resetButton,confirmButton;
	Spinner productSpinner,statusSpinner;
	EditText startEdit,endEdit,companyEdit;
	private BaseAdapter statusAdapter;
	BaseAdapter sortAdapter;
	LayoutInflater inflater;
	private TextView oppositeLabel;

	/**
	 * Today's date at construction, used as the initial date of every picker.
	 */
	Calendar c=Calendar.getInstance();
    int i_Year=c.get(Calendar.YEAR);
    int i_Month=c.get(Calendar.MONTH);
    int i_Day=c.get(Calendar.DAY_OF_MONTH);
    View.OnClickListener dateClickListener = new DatePickClickListener(this);
    DatePickerDialog.OnDateSetListener dateSetListener=new DateSetListener(this);
    
    /**
     * Copies each Item's code and label into a SortInfo so the status list can use
     * SortSpinnerAdapter; every element must be an Item, or the cast fails.
     */
    private void convertStatusItems(ArrayList list)
    {
    	int i;
    	SortInfo state;
    	for(i=0;i<list.size();i++)
    	{
    		state=new SortInfo();
    		state.setId(((Item)list.get(i)).getCode());
    		state.setName(((Item)list.get(i)).getLabel());
    		statusItems.add(state);
    	}
    }

    final void showToast(String msg)
	{
		Toast.makeText(getApplicationContext(), msg,
				Toast.LENGTH_SHORT).show();
	}
    @SuppressLint("ShowToast")
	private void initViews()
    {
    	inflater=this.getLayoutInflater();
    	
    	Intent iin= getIntent();
    	Bundle b = iin.getExtras(); 
    	ArrayList states=b.getParcelableArrayList("statuslist");
    	source=b.getInt("wherefrom",0);
    	// The launcher must supply a nonzero wherefrom and a non-empty statuslist; otherwise the
    	// screen closes with result 2 before any view is wired up.
    	if(source==0||states.size()<=0)
    	{
    		showToast("参数错误！");
    		this.setResult(2);
    		this.finish();
    		return;
    	}
    	productSortId=b.getInt("productsort",0);
    	startTime=b.getString("starttime");
    	if(startTime==null) startTime="";
    	
    	endTime=b.getString("endtime");
    	if(endTime==null) endTime="";
    	
    	companyName=b.getString("companyname");
    	if(companyName==null) companyName="";
    	
    	status=b.getInt("status",0);
    	
    	// Must run before setupStatusSpinner, which wraps statusItems in its adapter.
    	this.convertStatusItems(states);
    	
		oppositeLabel=(TextView)this.findViewById(R.id.opposite);

		
    	startEdit=(EditText)this.findViewById(R.id.starttime);
    	endEdit=(EditText)this.findViewById(R.id.endtime);
    	companyEdit=(EditText)this.findViewById(R.id.companyname);
    	productSpinner=(Spinner)this.findViewById(R.id.productsort);
    	statusSpinner=(Spinner)this.findViewById(R.id.status);
    	
    	this.resetButton=(Button)this.findViewById(R.id.reset);
    	this.confirmButton=(Button)this.findViewById(R.id.confirm);
    	
    	startEdit.setText(startTime);
    	endEdit.setText(endTime);
    	companyEdit.setText(companyName);
    	this.setupStatusSpinner();
    	
    	// Sorts load in the background, so the product spinner has no adapter until the task
    	// finishes.
    	new SortLoadTask(this,this).execute(new String[0]);
		  	
		 // Sources 5 and up relabel the counterpart field, and source 1 relabels both date range
		 // labels.
		 if(source>=5)
		 {
			 oppositeLabel.setText("供 应 商：");
		 }
		 if(source==1)
		 {
			 TextView lab1=(TextView)this.findViewById(R.id.start);
			 TextView lab2=(TextView)this.findViewById(R.id.end);
			 lab1.setText("报价截止时间从：");
			 lab2.setText("报价截止时间至：");
		 }
    	
    	startEdit.setOnClickListener(dateClickListener);
    	endEdit.setOnClickListener(dateClickListener);
    }
    
    private void setupStatusSpinner()
    {

    	statusAdapter=new SortSpinnerAdapter(this,statusItems,inflater);
    	statusSpinner.setAdapter(statusAdapter);
    	int i;
    	// A status of 0, or one not found in the list, leaves the first entry selected.
    	if(status>0)
    	{
    		for(i=0;i<statusItems.size();i++)
    		{
    			if(((SortInfo)statusItems.get(i)).getId()==status){
    				statusSpinner.setSelection(i);
    				break;
    			}
    		}
    		
    	}
    	else statusSpinner.setSelection(0);
    }
    
	/**
	 * Observer callback; this screen ignores notifications.
	 */
	@Override
	public void update(Observable observable, Object data) {
		 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView, or Android rejects it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.globle_formfilter);
		this.setTitleText("筛选");
		 
		 initViews();
		 // initViews may have finished early, leaving the buttons unfound, so listeners are
		 // attached only when the screen is still live.
		 if(this.isFinishing()) return;
		 
		 resetButton.setOnClickListener(new ResetClickListener(this));
		 confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}
	/**
	 * Back closes the screen with a slide-out animation and sets no result, so the caller receives
	 * the default cancelled code.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	       boolean handled = false;   
	       if (keyCode == KeyEvent.KEYCODE_BACK)   
	       {   
	    	   this.finish();
	    	   overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);  
	           handled = true;   
	       }   
	       else 
	       {   
	    	   handled = super.onKeyDown(keyCode, event);   
	       }   
	       return handled;
    }

}
