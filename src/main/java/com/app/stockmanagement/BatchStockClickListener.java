/*
 * Handles a batch action button on the stock search list. It joins the ids of every checked stock
 * item into one comma-separated string and asks the activity for a confirm dialog that sends that
 * string as productStockId to the endpoint matching the button. With nothing checked it shows a
 * toast instead.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.entity.ProductStockInfo;

import java.util.HashMap;
import java.util.Map;

class BatchStockClickListener implements View.OnClickListener {

	private final Button button;
	final StockSearchListActivity activity;

	BatchStockClickListener(StockSearchListActivity activity, Button button) {
		this.button = button;
		this.activity = activity;
	}

	public void onClick(View view) {
		StringBuilder stringBuilder = new StringBuilder();
		// Walks the whole list, so ids follow list order; with ids 12 and 40 checked the builder
		// holds "12,40,".
		for(int i = 0; i < activity.stockItems.size(); i++)
		{
			if(((ProductStockInfo) activity.stockItems.get(i)).isIscheck()){
				stringBuilder.append(((ProductStockInfo) activity.stockItems.get(i)).getId()+",");
			}
		}
		if(stringBuilder.length()>0){
			// Drops the trailing comma, so "12,40," becomes "12,40".
			stringBuilder.deleteCharAt(stringBuilder.length()-1);
			Map<String, String> reqParams = new HashMap<String, String>();
			reqParams.put("productStockId",stringBuilder.toString());
			// The button text decides between list and unlist first; only when it matches neither
			// does the view id choose offline sale or delete, and any other button sends nothing.
			if(button.getText().toString().equals("上架")){
				activity
						.showConfirmDialog(AppConfig.baseUrl + "android_stock/stocksetUp.htmls", reqParams, "stockupFlag1",
								"确定将选中库存上架？");
			}else if(button.getText().toString().equals("下架")){
				activity
						.showConfirmDialog(AppConfig.baseUrl + "android_stock/stocksetDown.htmls", reqParams, "stockdownFlag1",
								"确定将选中库存下架？");
			}else {
				if(button.getId() == R.id.offlinesell){
					activity
							.showConfirmDialog(AppConfig.baseUrl + "android_stock/stocklotbelowlsale.htmls", reqParams, "lotbelowlinesaleflag1",
									"确定将选中库存线下销售？");
				}else if(button.getId() == R.id.delete){
					activity
							.showConfirmDialog(AppConfig.baseUrl + "android_stock/stocklotdelete.htmls", reqParams, "lotdeletestockflag1",
									"确定删除选中库存？");
				}
			}

		}else{
			Toast.makeText(activity.getApplicationContext(), "请先选择库存!", Toast.LENGTH_SHORT).show();
		}

	}
}
