/*
 * Turns the numeric codes that update sends into UI actions on the handler's thread: drawing the
 * index tables, closing the screen, refreshing the list or showing a toast.
 */
package com.al.evaluate.seller;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.app.R;

/**
 * 消息回调类
 */
class MessageHandler implements Handler.Callback {

	final SellEvaluateActivity activity;
	
	MessageHandler(SellEvaluateActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		//获取指数成功
		case 1:
			activity.showIndexes();
			break;
		//获取指数失败
		case 2:
			Toast.makeText(activity.getApplicationContext(), "获取数据失败！", Toast.LENGTH_SHORT).show();
			activity.finish();
			activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		//获取到列表
		case 3:
			activity.adapter.notifyDataSetChanged();
			break;
		//获取评价列表失败
		case 4:
			Toast.makeText(activity.getApplicationContext(), "获取评价列表失败！", Toast.LENGTH_SHORT).show();
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well; code 0 matches no case
		// and does nothing.
		return false;
	}
	
}
