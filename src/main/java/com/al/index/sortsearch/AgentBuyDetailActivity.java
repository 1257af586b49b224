/*
 * Shows one purchasing request fetched by id. onCreate builds a footer of two text buttons and one
 * icon button, then starts a background HTTP request for the record. The reply comes back through
 * update, which switches on the tag in its first element. It posts the matching runnable to the
 * main-thread handler: one fills the detail views, the other handles a quote result. The id from
 * the launching intent is also kept in agentId for use outside onCreate.
 */
package com.al.index.sortsearch;

import com.al.index.usercenter.view.IconClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.R;
import com.app.BaseActivity;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.usercenter.view.FootBarView;

import java.util.HashMap;
import java.util.Observable;

import org.json.JSONObject;

public class AgentBuyDetailActivity extends BaseActivity{

	TextView titleView;
	TextView infoView;
	TextView detailView;
	Button downloadButton;
	
	String quoteText = null;
	private String tempValue = null;
	String agentId = null;
	/**
	 * Created while the activity is built on the main thread, so runnables posted to it from
	 * update run there and may touch views.
	 */
	Handler handler = new Handler();
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_agentbuy_detail);
        
        titleView = (TextView)findViewById(R.id.agent_title);
        infoView = (TextView)findViewById(R.id.agent_info);
        detailView = (TextView)findViewById(R.id.agent_detail);
        downloadButton = (Button)findViewById(R.id.agent_download);
        

		FootBarView view = (FootBarView) findViewById(R.id.com_footbar);
		
		// The three listeners line up by position with the three labels and three row layouts
		// passed to addButtons, so reordering one array without the others pairs each button with
		// the wrong listener.
		View.OnClickListener listeners[] = {new AgentBuyClickListener(this), new AgentBuyChatListener(this), new IconClickListener(this)};
	    view.addButtons(new String[]{"我要报价","在线洽谈","icon_show"}, new int[]{0,0,0},
	    		new int[]{R.layout.com_center_foot_text,R.layout.com_center_foot_text,R.layout.com_center_foot_icon},
	    		listeners);
	    
	    HashMap params = new HashMap();
	    params.put("id", getIntent().getStringExtra("id"));
	    agentId = getIntent().getStringExtra("id");
	    // The tag "agent_detail" passed here is the value update later compares against msg[0] to
	    // route this reply.
	    ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_index/"+"agentdetail.htmls",
				2, params, "agent_detail", 0, this, handler, this));
    }


	@Override
	public void update(Observable observable, Object data) {
		// msg is expected to be a two-element array: a tag string and, for both handled tags, a
		// JSONObject payload. Replies with any other tag are dropped.
		Object[] msg = (Object[]) data;
		if(msg[0].toString().equals("agent_detail")){
			JSONObject jsonData = (JSONObject) msg[1];
			handler.post(new AgentBuyDetailLoader(this, jsonData));
		}else if(msg[0].toString().equals("agent_quote")){
			JSONObject jsonData = (JSONObject) msg[1];
			handler.post(new QuoteResultRunnable(this,jsonData));
		}
	}
	
}
