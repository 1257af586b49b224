/*
 * Validates the publish form and, if every check passes, fills activity.attrMap and starts the
 * submission. A category is required first, and without one the method returns at once. The other
 * fields are each checked without stopping, so every failing field gets its hint in one pass.
 * Rejected quantity and end date values are moved into the view tag, where the focus listeners
 * restore them. If the company row is visible, a request to add the company info is queued;
 * otherwise SaveInquiryTask runs directly.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.al.common.entity.AppConfig;
import com.al.common.entity.ProductQuery;
import com.app.common.util.DateUtil;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SubmitClickListener implements OnClickListener {
	final PublishInquiryActivity activity;
	SubmitClickListener(PublishInquiryActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {//validate input
		// sortView's tag holds the chosen category id; without it no other field is checked.
		if(activity.sortView.getTag()==null){
			Toast.makeText(activity.getApplicationContext(), "请选择分类！", Toast.LENGTH_SHORT).show();
			return;
		}else{
			activity.attrMap.put("productSort",activity.sortView.getTag().toString());
			activity.attrMap.put("productName",activity.sortView.getText().toString());
		}
		// success collects the outcome of all checks instead of returning early, so every bad
		// field is marked.
		boolean success = true;
		
		
		
		if("".equals(activity.titleView.getText().toString().trim())){
			success=false;
			activity.titleView.setHint("请填写标题！");
		}else{
			activity.attrMap.put("title",activity.titleView.getText().toString());
		}
		if("".equals(activity.stockView.getText().toString().trim())){
			success=false;
			activity.stockView.setHint("请填写采购量！");
		}else if(activity.stockView.getText().toString().trim().matches("0+\\.?0*|0*\\.0+")){
			success = false;
			activity.stockView.setHint("采购量应大于零");
			// The rejected value goes to the tag and the text is cleared, so the hint shows and
			// focusing restores the value.
			activity.stockView.setTag(activity.stockView.getText());
			activity.stockView.setText("");
		}else if(activity.stockView.getText().toString().trim().contains(".")){
			// The substring includes the dot, so a length over 4 means more than three decimals:
			// "1.2345" gives ".2345" (length 5) and fails, while "1.234" passes.
			String s = activity.stockView.getText().toString().trim().substring(activity.stockView.getText().toString().trim().indexOf("."));
			if(s.length()>4){
				success = false;
				activity.stockView.setHint("采购量最多保留三位小数！");
				activity.stockView.setTag(activity.stockView.getText());
				activity.stockView.setText("");
			}else{
				activity.stockView.setTag(activity.stockView.getText());
				activity.attrMap.put("buyNum",activity.stockView.getText().toString());
			}
		}else{
			activity.stockView.setTag(activity.stockView.getText());
			activity.attrMap.put("buyNum",activity.stockView.getText().toString());
		}
		// The unit is stored without a check, even when empty.
		activity.attrMap.put("unit",activity.unitView.getText().toString());
		
		
		if("".equals(activity.getTimeView.getText().toString().trim())){
			success=false;
			activity.getTimeView.setHint("请填期望收货时间！");
		}else{
			activity.attrMap.put("consignee",activity.getTimeView.getText().toString());
		}
		// Both dates are taken as year-month-day, so removing the dashes gives eight-digit numbers
		// whose order matches date order. An end date before today fails, today itself passes, and
		// text in another form throws NumberFormatException.
		if("".equals(activity.endTimeView.getText().toString().trim())){
			success=false;
			activity.endTimeView.setHint("请填写报价截止时间！");
		}else if(Long.parseLong(DateUtil.DATE_FORMAT.format(new Date()).replace("-","")) >
				Long.parseLong(activity.endTimeView.getText().toString().replace("-", ""))){
			success = false;
			activity.endTimeView.setHint("报价截止时间应大于当前时间！");
			activity.endTimeView.setTag(activity.endTimeView.getText());
			activity.endTimeView.setText("");
		}else{
			activity.endTimeView.setTag(activity.endTimeView.getText());
			activity.attrMap.put("endDate",activity.endTimeView.getText().toString());
		}
		if("".equals(activity.addressView.getText().toString().trim())){
			success=false;
			activity.addressView.setHint("请填写收货地址！");
		}
		// The company name is required only while its row is visible, which
		// ShowCompanyResultRunnable sets when the server reports "false".
		if("".equals(activity.companyView.getText().toString().trim())&&((View)activity.companyView.getParent()).getVisibility()==View.VISIBLE){
			success=false;
			activity.companyView.setHint("请填写公司名！");
		}
		if("".equals(activity.linkmanView.getText().toString().trim())){
			success=false;
			activity.linkmanView.setHint("请填写联系人！");
		}
		if("".equals(activity.linkwayView.getText().toString().trim())){
			success=false;
			activity.linkwayView.setHint("请填写联系方式！");
		}
		if(success){
			// Builds "speic" from companyList. A leaf with a value and pageSize 1 adds "|:value:".
			// Any other leaf with a value adds "|title=value". A non-leaf without pageSize 1 adds
			// "|childTitle=value" for each child that has a value. So a leaf "colour" holding
			// "red" with pageSize 2 yields "|colour=red|".
			StringBuilder detailParameter = new StringBuilder();
			for (ProductQuery info : (List<ProductQuery>) activity.companyList) {
				if(activity.paramMap.get(info.getTitle())!=null){//leaf node
					if(info.getPageSize()==1){
						detailParameter.append("|:");
						detailParameter.append((String) activity.paramMap.get(info.getTitle()));
						detailParameter.append(":");
					}else{
						detailParameter.append("|");
						detailParameter.append(info.getTitle());
						detailParameter.append("=");
						detailParameter.append((String) activity.paramMap.get(info.getTitle()));
					}
				}else if(info.getItems()!=null&&info.getPageSize()!=1){//non leaf node
					for(ProductQuery pq:info.getItems()){
						if(activity.paramMap.get(pq.getTitle())!=null){
							detailParameter.append("|");
							detailParameter.append(pq.getTitle());
							detailParameter.append("=");
							detailParameter.append((String) activity.paramMap.get(pq.getTitle()));
						}
					}
				}
			}
			// The trailing "|" is always appended, so no selections at all gives "|".
			activity.attrMap.put("speic",detailParameter.toString()+"|");
			// periodView and powerView must already carry tags, set by the purchase type and
			// openness dialogs, because toString is called on them.
			activity.attrMap.put("isonetime", activity.periodView.getTag().toString());
			activity.attrMap.put("inqueryaddress", activity.addressView.getText().toString());
			activity.attrMap.put("linkman", activity.linkmanView.getText().toString());
			activity.attrMap.put("linkway", activity.linkwayView.getText().toString());
			activity.attrMap.put("specify", activity.descriptView.getText().toString());
			activity.attrMap.put("permission", activity.powerView.getTag().toString());
			// A "rootId" extra on the launching intent is sent on as "superuserid" only when
			// present.
			if(activity.getIntent().getStringExtra("rootId")!=null){
				activity.attrMap.put("superuserid",activity.getIntent().getStringExtra("rootId"));
			}
			if(((View)activity.companyView.getParent()).getVisibility()==View.VISIBLE){
				Map<String,String> map = new HashMap<String, String>();
				map.put("companyName", activity.companyView.getText().toString());
				map.put("linkMan",activity.linkmanView.getText().toString());
				map.put("linkNum", activity.linkwayView.getText().toString());
        		// With the company row shown, only the company info request is queued here, and
        		// SaveInquiryTask is not started.
        		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_index/globaladdCompanyInfo.htmls",2,map,"addcompany",1));
			}else{
				SaveInquiryTask task;
				task = new SaveInquiryTask(activity);
				task.execute(new String[] { "" });
			}
		}else{
			// One toast covers all failures; the field hints set above show which fields to fix.
			Toast.makeText(activity.getApplicationContext(), "您输入的信息有误，请仔细检查后再提交！", Toast.LENGTH_SHORT).show();
		}
	}
}
