/*
 * Fills the order detail screen from orderJson: order number and time, seller, linkman and
 * address, invoice, product, amounts, prices and a status label. It also stores the seller's name,
 * account, id and phone on the activity for ContactSupplierListener, and links the seller name to
 * CompanyCenterActivity with the seller id. Any JSONException stops the fill part way, sets
 * errorMessage and then posts errorRunnable.
 */
package com.al.productorderbuy.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.app.common.util.ActivityClickListener;
import com.app.common.util.TextUtil2;
import com.al.index.usercenter.CompanyCenterActivity;

import org.json.JSONException;

class OrderDetailUpdater implements Runnable {
	
	final ProductOrderBuyDetailActivity activity;
	
	OrderDetailUpdater(ProductOrderBuyDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			// The company name may hold HTML, so it is rendered to plain text before it is shown
			// and passed to chat.
			activity.contact = Html.fromHtml(activity.orderJson.getString("companyName_s")).toString();
			activity.remark = activity.orderJson.getString("otherusername");
			activity.sortIndex = activity.orderJson.getInt("sellRootUserId");
			activity.tag = activity.orderJson.getString("phone");
			
			activity.orderNumView.setText("订单号：" + activity.orderJson.getString("indentNo"));
			activity.timeView.setText("下单时间：" + activity.orderJson.getString("indenttimes"));
			activity.sellerView.setText("供应商：" + activity.contact);
			
			Bundle bundle = new Bundle();
			bundle.putString("rootId", activity.sortIndex + "");
			activity.sellerView.setClickable(true);
			activity.sellerView.setOnClickListener(new ActivityClickListener(activity, CompanyCenterActivity.class, bundle));
			
			// the receive address is stored as '^'-separated parts
			String[] split = activity.orderJson.getString("recieveaddress").trim().split("\\^");
			// Parts 0 and 1 go to the linkman view on two lines and part 2 is the address, e.g.
			// "A^B^C" shows C as the address and A above B.
			activity.addressView.setText(split[2].trim());
			activity.linkmanPhoneView.setText(split[0].trim() + "\n" + split[1].trim());
			
			// An invoice value of 1 shows the ordinary invoice label; any other value shows the
			// VAT special invoice label.
			activity.invoiceView.setText("发票类型：" + (activity.orderJson.getInt("invoice") == 1 ? "普通发票" : "增值税专用发票"));
			activity.invoiceInfoView.setText("开票资料：" + activity.orderJson.getString("invoiceInfo"));
			
			activity.productNameView.setText(activity.orderJson.getString("productName1"));
			activity.amountView.setText("采购量：" + activity.orderJson.getString("amounts") + activity.orderJson.getString("unit"));
			activity.priceView.setText("单价：" + activity.orderJson.getString("prices") + "元/" + activity.orderJson.getString("unit"));
			activity.realAmountView.setText("实收量：" + activity.orderJson.getString("getNums") + activity.orderJson.getString("unit"));
			
			String spec = TextUtil2.formatText(activity.orderJson.getString("speic")).trim();
			// Spec text that is empty after formatting and trimming shows a no-details placeholder
			// instead.
			activity.specView.setText(spec.equals("") ? "暂无详情" : spec);
			
			activity.totalPriceView.setText("总计：" + activity.orderJson.getString("totalPrice") + "元");
			activity.freightView.setText("运费：" + activity.orderJson.getString("freights") + "元");
			// The paid amount is relPrice plus freights parsed as doubles, e.g. "100" and "10.5"
			// give 110.5, and "100" and "0" give 100.0.
			activity.realPriceView.setText("实付款：" + 
				(Double.parseDouble(activity.orderJson.getString("relPrice"))
					+ Double.parseDouble(activity.orderJson.getString("freights"))) + "元");
			
			// Hidden by default; only status 2 shows the real amount row.
			activity.realAmountLayout.setVisibility(View.GONE);
			int status = activity.orderJson.getInt("status");
			int buyStatus = activity.orderJson.getInt("buyStatus");
			int isAgree = activity.orderJson.getInt("isAgree");
			
			// These checks do not stop at a match, so a later one overrides an earlier label, e.g.
			// status 2 with buyStatus -1 ends with the status 2 label; if none match, the label
			// keeps its old text.
			if (status == 0 && buyStatus == 0) {
				activity.statusView.setText("已下单等发货");
			}
			if (status == -1 || buyStatus == -1) {
				if (isAgree == 1) {
					activity.statusView.setText("已撤销");
				} else {
					activity.statusView.setText("申请撤销中");
				}
			}
			if (status == -2 || buyStatus == -2) {
				if (isAgree == 1) {
					activity.statusView.setText("待收货");
				} else {
					activity.statusView.setText("申请完成交易中");
				}
			}
			if (status == 2) {
				activity.realAmountLayout.setVisibility(View.VISIBLE);
				activity.statusView.setText("收货完成");
			}
			if (status == 1) {
				activity.statusView.setText("待收货");
			}
			
		} catch (JSONException e) {
			activity.errorMessage = "信息解析错误！";
			activity.uiHandler.post(activity.errorRunnable);
			e.printStackTrace();
		}
	}
}
