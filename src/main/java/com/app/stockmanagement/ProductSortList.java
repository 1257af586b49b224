/*
 * Lists product sorts to pick from. onCreate starts a plain thread running an HttpRequestTask for
 * sortUrl tagged productFlag. The reply reaches update(), which turns it into a Map and sends one
 * Message to handler, whose SortListHandler callback then updates the screen on the main thread.
 * what 6 means prosortres was success and productSorts now holds the productsort list; 7 means
 * prosortres held something else.
 */
package com.app.stockmanagement;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TableLayout;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.JsonUtil;
import com.al.common.util.http.HttpRequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class ProductSortList extends BaseActivity {
	TableLayout tableLayout = null;// 产品类别

	List<Map<String, String>> productSorts = null;
	// 产品类别请求 URL
	private String sortUrl = AppConfig.baseUrl
			+ "android_stock/stockgetProductSort.htmls";
	private String productFlag = "getproductflag";

	private Handler handler = new Handler(new SortListHandler(this));
	
	void bindSortButton(Button button, String sortId, String sortName) {
		button.setOnClickListener(new SortItemClickListener(
				this, sortName, sortId));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 显示界面
		tableLayout = (TableLayout) getLayoutInflater().inflate(
				R.layout.productsort_list, null);
		productSorts = new ArrayList();
		new Thread(new HttpRequestTask(sortUrl,
				2, new HashMap(), productFlag,
				1)).start();
		setContentView(tableLayout);
		
		setTitleText("选择产品");
	}

	// 返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void update(Observable observable, Object data) {
		Object dt[] = (Object[]) data;
		Map result = JsonUtil.toMap(dt[1].toString());
		Message msg = Message.obtain();
		if (dt[0].toString().trim().equals(productFlag)) {
			// A reply without prosortres, or with another tag, still sends a message whose what
			// stays at the Message.obtain default of 0. productSorts is assigned on the calling
			// thread before the message is sent.
			boolean isSuccess = (result.get("prosortres") != null);
			if (isSuccess) {
				if (result.get("prosortres").toString().equals("success")) {
					productSorts = (List) result.get("productsort");
					msg.what = 6;
				} else {
					msg.what = 7;
				}
			}
		}
		handler.sendMessage(msg);
	}
}
