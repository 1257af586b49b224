/*
 * Opens the adapter's confirmation dialog for deleting one withdrawn order, aimed at the
 * deleteOrder endpoint under AppConfig.baseUrl with action "delete"; the position becomes text
 * because task parameters are strings.
 */
package com.al.productorderbuy.adapter;

import android.view.View;

import com.al.common.entity.AppConfig;

//删除该订单
class DeleteOrderClickListener implements View.OnClickListener {
	final BackoutOrderAdapter owner;
	private final int position;
	DeleteOrderClickListener(BackoutOrderAdapter adapter, int position) {
		this.owner = adapter;
		this.position = position;
	}
	
	public void onClick(View v) {
		owner.showConfirmDialog(AppConfig.baseUrl + "android_productorder_b/deleteOrder.htmls", position+"", "delete", "确定要删除该订单?");
	}
}
