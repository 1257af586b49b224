/*
 * Click handler for the two buttons of a stock row, told apart by view id. Remind starts
 * OrderActionTask2 at once, while receive first asks for confirmation. Both pass the row index as
 * a string, and the task uses it to look up the stock id.
 */
package com.al.productorderbuy.adapter;

import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;

class InventoryClickListener implements View.OnClickListener {

	private final int position;

	InventoryClickListener(InventoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.remind:
			OrderActionTask2 task = new OrderActionTask2(adapter,
					adapter.context, adapter.loader);
			System.out.println("实例化完毕 惊呆执行");
			// The action word "remind" makes the task turn a server success of 1 into 2.
			task.execute(AppConfig.baseUrl
					+ "android_productorder_b/remindSendOrder.htmls",
					position + "", "remind");
			break;

		case R.id.recieve:

			adapter.showConfirmDialog(AppConfig.baseUrl
					+ "android_productorder_b/recieveOrderGoods.htmls",
					position + "", "recieve", "请确认您已收到货物，如果没有，请取消本操作！");
			break;
		}

	}

	final InventoryAdapter adapter;
}
