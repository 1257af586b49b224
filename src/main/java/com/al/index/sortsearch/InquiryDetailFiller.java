/*
 * Fills the inquiry detail screen from a server response; params[1] must be a JSONObject that
 * holds an "inquirydetail" object. run() writes the title, a company block and an inquiry block
 * into existing views. It then reveals a download button for each non-empty file1 to file3 entry.
 * Next it builds a text block and a quote button for each element of "inquiryProduct" inside the
 * inq_products container, and it ends with the supplementary note. The file and quote listeners
 * keep a reference to this filler and reach the activity through it.
 */
package com.al.index.sortsearch;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InquiryDetailFiller implements Runnable {
	final InquiryDetailActivity activity;
	private final Object[] params;
	InquiryDetailFiller(InquiryDetailActivity activity, Object[] params) {
		this.activity = activity;
		this.params = params;
	}
	@Override
	public void run() {
		try {
			JSONObject jsonObject = ((JSONObject) params[1]).getJSONObject("inquirydetail");
			activity.setTitleText(jsonObject.getString("title") == null ? "" : jsonObject.getString("title"));
			activity.fileName1 = jsonObject.getString("cellPhone");
			activity.fileName2 = jsonObject.getString("companyName");
			activity.fileName3 = jsonObject.getString("username");
			activity.status = jsonObject.getInt("superId");

			// One builder is reused for every text block, and setLength(0) empties it before each
			// new block. Without that, text from the previous block would carry over.
			StringBuilder sb = new StringBuilder();
			sb.append("公司名称：");
			sb.append(jsonObject.getString("companyName"));
			sb.append('\n');
			sb.append("联系人：");
			sb.append(jsonObject.getString("linkMan"));
			sb.append('\n');
			sb.append("联系电话：");
			sb.append(jsonObject.getString("cellPhone"));
			sb.append('\n');
			sb.append("邮箱：");
			sb.append(jsonObject.getString("email"));
			activity.comInfoView.setText(sb.toString());
			sb.setLength(0);

			sb.append("采购产品：");
			sb.append(jsonObject.getString("productName1"));
			sb.append('\n');
			sb.append("发布日期：");
			sb.append(jsonObject.getString("outDateStr"));
			sb.append('\n');
			sb.append("报价截止日期：");
			sb.append(jsonObject.getString("endDateStr"));
			sb.append('\n');
			sb.append("期望收货时间：");
			sb.append(jsonObject.getString("consigneeStr"));
			sb.append('\n');
			sb.append("收货地：");
			sb.append(jsonObject.getString("inqueryAddress"));
			sb.append('\n');
			sb.append("期望供应商所在地：");
			sb.append(jsonObject.getString("addressIds"));
			activity.inquiryInfoView.setText(sb.toString());

			// Only the part after the last '/' is shown, so "upload/2/spec.pdf" displays as
			// "spec.pdf". A value with no '/' is shown whole, because lastIndexOf returns -1. The
			// listener receives {path, null, ""} and passes the whole array to the download task.
			if (jsonObject.getString("file1") != null && !"".equals(jsonObject.getString("file1"))) {
				activity.file1View.setText(jsonObject.getString("file1").substring(jsonObject.getString("file1").lastIndexOf("/") + 1));
				Button button = (Button) activity.findViewById(R.id.inq_file_1_download);
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(new FileOneClickListener(this, button, new String[] {jsonObject.getString("file1"), null, ""}));
			}
			if (jsonObject.getString("file2") != null && !"".equals(jsonObject.getString("file2"))) {
				activity.file2View.setText(jsonObject.getString("file2").substring(jsonObject.getString("file2").lastIndexOf("/") + 1));
				Button button = (Button) activity.findViewById(R.id.inq_file_2_download);
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(new FileTwoClickListener(this, button, new String[] {jsonObject.getString("file2"), null, ""}));
			}
			if (jsonObject.getString("file3") != null && !"".equals(jsonObject.getString("file3"))) {
				activity.file3View.setText(jsonObject.getString("file3").substring(jsonObject.getString("file3").lastIndexOf("/") + 1));
				Button button = (Button) activity.findViewById(R.id.inq_file_3_download);
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(new FileThreeClickListener(this, button, new String[] {jsonObject.getString("file3"), null, ""}));
			}

			// Each product adds two views in order, a description TextView and then a quote
			// button, so the container alternates between them. The note is appended after the
			// loop.
			JSONArray jsonArray = jsonObject.getJSONArray("inquiryProduct");
			
			TextView prodView;
			TextView quoteButton;
			LinearLayout prodContainer = (LinearLayout) activity.findViewById(R.id.inq_products);
			for (int i = 0; i < jsonArray.length(); i ++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				// price is taken from buyNo. PriceTextWatcher multiplies it by the entered unit
				// price, so a buyNo of 50 and an entry of 2.5 give a total of 125.0.
				final String unit = obj.getString("unit");
				final double price = obj.getDouble("buyNo");
				sb.setLength(0);
				prodView = new TextView(activity);
				prodView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				quoteButton = new TextView(activity);
				sb.append("产品：" + (i + 1));
				sb.append('\n');
				sb.append("采购量：");
				sb.append(obj.getString("buyNo"));
				sb.append(obj.getString("unit"));
				sb.append('\n');
				sb.append("年需求量：");
				// A demand of exactly 0 shows "未知" (unknown) in place of a number and unit.
				// unitPrice below follows the same rule.
				if (obj.getDouble("demand") == 0) {
					sb.append("未知");
				} else {
					sb.append(obj.getString("demand"));
					sb.append(obj.getString("unit"));
				}
				sb.append('\n');
				sb.append("期望价格：");
				if (obj.getDouble("unitPrice") == 0) {
					sb.append("未知");
				} else {
					sb.append(obj.getString("unitPrice"));
					sb.append("元/");
					sb.append(obj.getString("unit"));
				}
				sb.append('\n');
				sb.append("采购周期：");
				// An isOneTime of 0 reads as a single-batch purchase; any other value reads as
				// long-term purchasing.
				sb.append(obj.getInt("isOneTime") == 0 ? "单批采购" : "长期采购");
				sb.append('\n');
				sb.append("详细规格：");
				// &nbsp; and the span tags are removed. The string is then split on a literal '|',
				// which needs escaping because split takes a regex, and the parts are rejoined
				// with spaces: "red|<span>10kg</span>" becomes "red 10kg ".
				String[] l = obj.getString("speic").replace("&nbsp;", "").replace("<span>", "").replace("</span>", "").split("\\|");
				for (String uuu : l) {
					sb.append(uuu);
					sb.append(" ");
				}
				prodView.setText(sb.toString());
				prodView.setPadding(0, 3, 0, 0);
				prodView.setLineSpacing(2f, 1.5f);
				prodContainer.addView(prodView);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// The button is 70 by 35 scaled by the session density, so a density of 2.0 gives
				// 140 by 70 pixels.
				params.width = (int) (70 * GoobleService.session.getDensity());
				params.height = (int) (35 * GoobleService.session.getDensity());
				quoteButton.setLayoutParams(params);
				quoteButton.setBackgroundResource(R.drawable.btn_oranges_selector);
				quoteButton.setTextColor(Color.WHITE);
				quoteButton.setGravity(Gravity.CENTER);
				quoteButton.setText("报价");
				// Each quote button gets its own listener, which holds that product's unit, buyNo
				// and JSON object from this loop pass.
				quoteButton.setOnClickListener(new QuoteClickListener(this, unit, price, obj));
				prodContainer.addView(quoteButton);
			}
			TextView note = new TextView(activity);
			note.setText("\n补充说明：" + jsonObject.getString("specify"));
			prodContainer.addView(note);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
