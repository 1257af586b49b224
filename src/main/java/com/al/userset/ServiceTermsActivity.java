/*
 * Shows the service terms. onCreate submits an HttpRequestTask tagged "service_info" to
 * ThreadPool, passing this activity and a Handler created with it. Results arrive in update as an
 * Object array of tag and JSON. A matching result is posted to that handler as a ServiceInfoTask,
 * which receives the JSON.
 */
package com.al.userset;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.Observable;

import org.json.JSONObject;

public class ServiceTermsActivity extends BaseActivity {

	TextView infoView = null;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_serverinfo);
		setTitleText("服务条款");
		infoView = (TextView) findViewById(R.id.set_info);
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_index/globalgetServiceInfo.htmls", 1, null, "service_info",
				0, this, handler, this));
	}

	@Override
	public void update(Observable observable, Object data) {
		Object dt[] = (Object[]) data;
		// Only results tagged "service_info" are handled. Any other tag is ignored.
		if (dt[0].toString().equals("service_info")) {
			JSONObject json = (JSONObject) dt[1];
			handler.post(new ServiceInfoTask(this, json));
		}

	}
}
