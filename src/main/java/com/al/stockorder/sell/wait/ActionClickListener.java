/*
 * Collects the ids of every checked goods row into a comma-separated string on the activity. It
 * then opens a confirm dialog whose request URL and action name ("send" or "back") depend on which
 * button was pressed. If nothing is checked, it shows a tip instead. OperateTask later sends the
 * stored ids.
 */
package com.al.stockorder.sell.wait;

import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;

import java.util.Map;

class ActionClickListener implements View.OnClickListener {
	final IndentGoodsVanActivity activity;
	ActionClickListener(IndentGoodsVanActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.selectedIds = "";
		for(Object mt : activity.goodsList)
		{
			// Only child goods rows (root "0") count, and checked root order rows are skipped.
			// Checking a root already checks its goods through setItemChecked.
			if((((Map) mt).get("root").toString()).equals("0") && ((Map) mt).get("check").toString().equals("1"))
			{
				activity.selectedIds = activity.selectedIds + ((Map) mt).get("id") + ",";
			}
		}

		if(activity.selectedIds.length() > 0)
		{
			// Drops the trailing comma, e.g. "5,9," becomes "5,9".
			activity.selectedIds = activity.selectedIds.substring(0, activity.selectedIds.length() - 1);
			switch(v.getId())
			{
				case R.id.send:

					IndentGoodsVanActivity.invokeShowConfirmDialog(activity, AppConfig.baseUrl + "android_indent/sendLotIndent.htmls", "send", "确定将待发货车中选中的货物发货？");
					break;

				case R.id.back:
					IndentGoodsVanActivity.invokeShowConfirmDialog(activity, AppConfig.baseUrl + "android_indent/removeIndentFromGoodsVan.htmls", "back", "确定将待发货车中选中的货物退回到库存中？");

					break;
				default:
					break;
			}
		}
		else
		{
			activity.showTip("请选择您要操作的库存!");
		}
	}

}
