/*
 * Shows one sales listing fetched by id, with an optional attachment download. onCreate reads the
 * attachment details from the intent's "state" array and hides the download row when the first
 * entry is empty. It then starts the HTTP request for the record. update posts the "agent_detail"
 * reply to the main-thread handler, where AgentSellDetailLoader fills the views.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.R;
import com.app.BaseActivity;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Observable;

import org.json.JSONObject;

public class AgentSellDetailActivity extends BaseActivity{

	TextView infoView;
	TextView otherView;
	TextView detailView;
	TextView fileNameView;
	Button downloadButton;
	/**
	 * Created on the main thread, so the loader posted from update can touch the views.
	 */
	private Handler handler = new Handler();
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_agentsell_detail);
        
        otherView = (TextView)findViewById(R.id.agent_other);
        infoView = (TextView)findViewById(R.id.agent_info);
        detailView = (TextView)findViewById(R.id.agent_detail);
        fileNameView = (TextView)findViewById(R.id.agent_filename);
        downloadButton = (Button)findViewById(R.id.agent_download);
        // The intent must carry a "state" string array of at least three entries: entry 0 is
        // tested for emptiness and entry 2 becomes the button label.
        String[] attach = getIntent().getStringArrayExtra("state");
        downloadButton.setText(attach[2]);
        // An empty first entry hides the button's whole parent layout, and no click listener is
        // set.
        if("".equals(attach[0])){
        	((RelativeLayout)downloadButton.getParent()).setVisibility(View.GONE);
        }else{
        	downloadButton.setOnClickListener(new AgentSellDownloadClickListener(this, attach));
        }
        
		HashMap params = new HashMap();
		params.put("id", getIntent().getStringExtra("id"));
		// The tag passed here is what update compares against msg[0].
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_index/"+"sellagentdetail.htmls",
				2, params, "agent_detail", 0, this, handler, this));
    }


	@Override
	public void update(Observable observable, Object data) {
		// Only "agent_detail" replies are handled, and msg[1] must then be a JSONObject or the
		// cast throws.
		Object[] msg = (Object[]) data;
		if(msg[0].toString().equals("agent_detail")){
			JSONObject jsonData = (JSONObject) msg[1];
			handler.post(new AgentSellDetailLoader(this, jsonData));
		}
	}
	
}
