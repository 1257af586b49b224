/*
 * Form for publishing a sales listing. onCreate binds the text fields, a file-pick trigger and a
 * submit button to their listeners. The picked file comes back through onActivityResult, which
 * keeps its path in filePath and shows only the file name.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.app.R;
import com.app.BaseActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

public class AgentSellPublish extends BaseActivity{

	TextView infoView;
	TextView linkWayView;
	private TextView addFileView;
	TextView fileNameView;
	TextView tipView;
	private Button submitButton;
	/**
	 * Stays null until a result with request code 33 and an intent arrives.
	 */
	String filePath;
	private final int requestCode = 33;
	
	Map params = new HashMap();
	
	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data){
		// A result without an intent leaves filePath and the shown name unchanged.
		if(data != null ){
			if(reqCode == 33){
				if(data != null){
					filePath = data.getStringExtra("path");
					// The result intent must carry a "path" extra. Only the text after the last
					// slash is shown, so "/sdcard/docs/list.xls" shows "list.xls"; with no slash,
					// lastIndexOf gives -1 and the whole path is shown.
					fileNameView.setText(filePath.substring(filePath.lastIndexOf("/")+1));
				}
			}
		}
		super.onActivityResult(reqCode, resultCode, data);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_agentsell_add);
        setTitleText("发布销售信息");
        
        infoView = (TextView)findViewById(R.id.agent_info);
        linkWayView = (TextView)findViewById(R.id.agent_linkway);
        addFileView = (TextView)findViewById(R.id.add_file);
        fileNameView = (TextView)findViewById(R.id.agent_filename);
        submitButton = (Button)findViewById(R.id.submit);
        tipView = (TextView)findViewById(R.id.tip);
        
        addFileView.setOnClickListener(new AgentSellPublishPickFileListener(this));
        submitButton.setOnClickListener(new AgentSellPublishSubmitListener(this));
    }


	@Override
	public void update(Observable observable, Object data) {
		
	}
	
}
