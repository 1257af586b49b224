/*
 * Handles the results of loading product categories on the UI thread. Message 6 lays out one
 * button per category, and message 7 reports a failed load and closes the screen. Returning false
 * lets the Handler's own handleMessage run as well.
 */
package com.app.stockmanagement;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.Toast;

import com.app.R;

import java.util.Map;

class SortListHandler implements Handler.Callback {
	SortListHandler(ProductSortList productSortList) {
		activity = productSortList;
	}

	final ProductSortList activity;

	@Override
	public boolean handleMessage(Message msg) {
		TableRow trBtn = null;
		switch (msg.what) {
		case 6:
			// 分类加载成功，每行三个按钮
			trBtn = new TableRow(activity);
			for (int i = 0; i < activity.productSorts.size(); i++) {
				Button sort1Btn = new Button(activity);
				String sortName = activity.productSorts.get(i).get("sortName")
						.toString();
				String sortId = activity.productSorts.get(i).get("sortId")
						.toString();
				sort1Btn.setText(sortName);
				activity.bindSortButton(sort1Btn, sortId, sortName);
				trBtn.addView(sort1Btn);
				// A full row of three is attached and a new row is started. For seven categories
				// this gives rows of 3, 3 and 1; the last row is added after the loop only because
				// it isn't empty.
				if (trBtn.getVirtualChildCount() == 3) {
					activity.tableLayout.addView(trBtn);
					trBtn = new TableRow(activity);
				}
			}
			if (trBtn.getVirtualChildCount() != 0) {
				activity.tableLayout.addView(trBtn);
			}
			break;
		case 7:
			Toast.makeText(activity.getApplicationContext(),
					"由于网络原因或者服务器维护获取数据失败！", Toast.LENGTH_SHORT).show();
			activity.finish();
			// 当前activity自定义的动画 退出时的进场动画
			activity.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;

		default:
			break;
		}
		return false;
	}
}
