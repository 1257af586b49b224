/*
 * Handles the add-to-cart button on the product detail screen by running its checks in a fixed
 * order, each one stopping the chain: network available, user logged in, product not owned by the
 * user's company, product still in stock. Only when all four pass does it queue a background HTTP
 * request that sends the activity's shared product parameters.
 */
package com.al.index.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.GoobleService;
import com.al.account.logregactivity.AccountLoginActivity;
import com.al.common.entity.AppConfig;
import com.app.common.util.ConnectivityReceiver;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

class AddToCartClickListener implements View.OnClickListener {
	final ProductDetilActivity activity;
	AddToCartClickListener(ProductDetilActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		// A network type of -1 is taken to mean no connection, so the user gets a toast and
		// nothing else happens.
		if(ConnectivityReceiver.getNetworkType() == -1){
			Toast.makeText(activity.getApplicationContext(), "当前网络链接不可用！", Toast.LENGTH_SHORT).show();
		}else if(GoobleService.session.getCurrentUser()==null){
			// Request code 100 is what ProductDetilActivity sees in its result callback once login
			// finishes.
			Intent intent = new Intent(activity,AccountLoginActivity.class);	
        	activity.startActivityForResult(intent,100);
		}else if(activity.currentSortId.equals(GoobleService.session.getUserInfo().getRootId()+"")){
			Toast.makeText(activity.getApplicationContext(), "不能购买自己的产品！", Toast.LENGTH_SHORT).show();
		}else if(activity.ratio<=0){
			Toast.makeText(activity.getApplicationContext(), "产品已下架！", Toast.LENGTH_SHORT).show();
		}else{
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
					+ "android_shopcart/shopaddShop.htmls",
					2, ProductDetilActivity.productParams, "addshop", 1));
		}   	
	}
}
