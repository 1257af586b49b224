/*
 * Fills the buyer's order detail screen from the activity's detailMap and a list of sub-order
 * maps. run appends the list to indentList, copies header fields into activity fields, hides every
 * action control, then picks a status text and the buttons to show from "status" (root) and
 * "buystatus" (sub), and where needed from the "sellstatus" of each item. It binds each shown
 * control through activity.bindClickListener, and finally passes root and sub to the list adapter
 * and redraws it. It touches views, so under Android's rules it must run on the UI thread.
 */
package com.al.stockorder.buy.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.al.index.usercenter.CompanyCenterActivity;
import com.app.common.util.ActivityClickListener;

import java.util.List;
import java.util.Map;

class DetailDataBinder implements Runnable {
	final StockOrderBuyDetailActivity activity;
	final List list;

	DetailDataBinder(StockOrderBuyDetailActivity activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void run() {
		// The list is appended, not swapped in, so the status scans below look at whatever
		// indentList already held plus these items.
		activity.indentList.addAll(list);
		activity.remarkText = Html.fromHtml(activity.detailMap.get("companyName").toString()).toString();
		activity.tipMessage = activity.detailMap.get("otherusername").toString();
		// parseInt throws NumberFormatException if "sell_rootuserid" is not a whole number; the
		// value is later passed to the company page as "rootId".
		activity.selectedIndex = Integer.parseInt(activity.detailMap.get("sell_rootuserid").toString());
		activity.extraText = activity.detailMap.get("phone").toString();
		// These casts require Integer values; a missing key or another number type throws before
		// any view is changed.
		int root = (Integer) activity.detailMap.get("status");
		int sub = (Integer) activity.detailMap.get("buystatus");
		// Every control is hidden and the detail text cleared first, so only the branch taken
		// below decides what shows.
		activity.buttonLayout.setVisibility(View.GONE);
		activity.statusDetailText.setText("");
		activity.remindSendButton.setVisibility(View.GONE);
		activity.lookSellQuoteButton.setVisibility(View.GONE);
		activity.lookMyQuoteButton.setVisibility(View.GONE);
		activity.closeRootText.setVisibility(View.GONE);
		activity.revokeText.setVisibility(View.GONE);
		activity.refuseButton.setVisibility(View.GONE);
		activity.agreeButton.setVisibility(View.GONE);

		// The -3 check comes first, so root -1 with sub -3 takes this branch and not the next.
		if (root == -3 || sub == -3) {
			activity.statusText.setText("\u5df2\u64a4\u9500");
			activity.buttonLayout.setVisibility(View.GONE);
		} else if (root == -1 || sub == -1) {
			activity.statusText.setText("\u5df2\u5173\u95ed");
			// When only root is -1 (for example root -1, sub 0), the close control is still shown
			// and bound.
			if (sub == -1) {
				activity.buttonLayout.setVisibility(View.GONE);
			} else {
				activity.buttonLayout.setVisibility(View.VISIBLE);
				activity.closeRootText.setVisibility(View.VISIBLE);
				activity.bindClickListener(activity.closeRootText, activity.rootIndentId, 0);
			}
		} else {
			// Root 0, 1 or 2 with sub 0 shows a status text; root 0 shows only a detail text, root
			// 1 the seller-quote button, root 2 the own-quote button, and roots 1 and 2 also the
			// close control.
			if ((root == 0 || root == 1 || root == 2) && sub == 0) {
				activity.buttonLayout.setVisibility(View.VISIBLE);
				activity.statusText.setText("\u6d3d\u8c08\u4e2d");
				if (root == 0) {
					activity.statusDetailText.setText("\u7b49\u5f85\u4f9b\u5e94\u5546\u4f18\u60e0");
				} else if (root == 1) {
					activity.lookSellQuoteButton.setVisibility(View.VISIBLE);
					activity.bindClickListener(activity.lookSellQuoteButton, activity.rootIndentId, 0);
					activity.closeRootText.setVisibility(View.VISIBLE);
					activity.bindClickListener(activity.closeRootText, activity.rootIndentId, 0);
				} else if (root == 2) {
					activity.lookMyQuoteButton.setVisibility(View.VISIBLE);
					activity.bindClickListener(activity.lookMyQuoteButton, activity.rootIndentId, 0);
					activity.closeRootText.setVisibility(View.VISIBLE);
					activity.bindClickListener(activity.closeRootText, activity.rootIndentId, 0);
				}
			} else {
				// flag becomes true when any item has sellstatus 0, 1 or 3; with statuses [2, 2]
				// it stays false and the last else hides the buttons.
				boolean flag = false;
				for (Map status : (List<Map>) activity.indentList) {
					int sellStatus = (Integer) status.get("sellstatus");
					if (sellStatus == 0 || sellStatus == 1 || sellStatus == 3) {
						flag = true;
					}
				}
				if (flag == true) {
					activity.buttonLayout.setVisibility(View.VISIBLE);
					activity.statusText.setText("\u5df2\u5408\u4f5c\u7b49\u53d1\u8d27");
					if (root == 3 && (sub == 0 || sub == 3)) {
						// isAllSend is set when any item has sellstatus 1 or 2, isNotSend when any
						// has 0 or 3: [0, 3] gives remind plus revoke, [0, 1] gives remind with a
						// detail text, and [1, 2] gives only a detail text.
						boolean isAllSend = false;
						boolean isNotSend = false;
						for (Map status : (List<Map>) activity.indentList) {
							if (status.get("sellstatus").toString().equals("1")
									|| status.get("sellstatus").toString().equals("2")) {
								isAllSend = true;
							}
							if (status.get("sellstatus").toString().equals("0")
									|| status.get("sellstatus").toString().equals("3")) {
								isNotSend = true;
							}
						}
						if (isAllSend == false) {
							activity.remindSendButton.setVisibility(View.VISIBLE);
							activity.bindClickListener(activity.remindSendButton, activity.rootIndentId, 0);
							activity.revokeText.setVisibility(View.VISIBLE);
							activity.bindClickListener(activity.revokeText, activity.rootIndentId, 0);
						} else {
							if (isNotSend == true) {
								activity.statusDetailText.setText("\u90e8\u5206\u53d1\u8d27");
								activity.remindSendButton.setVisibility(View.VISIBLE);
								activity.bindClickListener(activity.remindSendButton, activity.rootIndentId, 0);
							} else {
								activity.statusDetailText.setText("\u5f85\u6536\u8d27");
							}
						}
					} else if (root == 3 && sub == -2) {
						activity.statusDetailText.setText("\u60a8\u5df2\u7533\u8bf7\u64a4\u5355\uff0c\u6b63\u5728\u5904\u7406\u4e2d");
					} else if (root == -2 && (sub == 0 || sub == 3)) {
						activity.statusDetailText.setText("\u4f9b\u5e94\u5546\u7533\u8bf7\u64a4\u5355");
						activity.refuseButton.setVisibility(View.VISIBLE);
						activity.agreeButton.setVisibility(View.VISIBLE);
						activity.bindClickListener(activity.refuseButton, activity.rootIndentId, 0);
						activity.bindClickListener(activity.agreeButton, activity.rootIndentId, 0);
					}
				} else {
					activity.statusText.setText("\u6536\u8d27\u5b8c\u6210");
					activity.buttonLayout.setVisibility(View.GONE);
				}
			}
		}

		// These calls use toString on each map value, so a missing key throws
		// NullPointerException.
		activity.timeText.setText(activity.detailMap.get("buy_timeStr").toString());
		activity.orderNumText.setText(activity.detailMap.get("indentnum").toString());
		activity.buyerText.setText(Html.fromHtml(activity.detailMap.get("companyName").toString()));
		activity.realPriceText.setText(Html.fromHtml(activity.detailMap.get("totalPrice").toString() + "\u5143"));
		activity.freightText.setText(activity.detailMap.get("freight").toString() + "\u5143");
		activity.addressText.setText(Html.fromHtml(activity.detailMap.get("shopAddress").toString()));
		activity.invoiceInfoText.setText(activity.detailMap.get("invoice").toString());

		// 卖家点击查看
		Bundle bundle = new Bundle();
		// The id is sent as a string made from the parsed int.
		bundle.putString("rootId", activity.selectedIndex + "");
		activity.buyerText.setOnClickListener(new ActivityClickListener(activity, CompanyCenterActivity.class, bundle));
		
		// The adapter uses root to choose row buttons, so it must get the new values before the
		// redraw.
		this.activity.orderAdapter.setStatus(root, sub);
		this.activity.orderAdapter.notifyDataSetChanged();
	}
}
