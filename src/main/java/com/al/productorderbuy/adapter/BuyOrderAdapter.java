/*
 * Binds a list of buy orders, each a map of string fields, to ListView rows and drives the buyer's
 * side of revoking an order. getView fills a row and nests an InventoryAdapter for the order's
 * stock deliveries. It uses three status codes to decide which action buttons appear. One
 * OrderButtonClickListener per row sends button clicks to showRevokeDialog or showConfirmDialog,
 * whose confirm listeners start background tasks. statusView and reasonView are set by
 * showRevokeDialog and read later by RevokeSubmitListener and RevokeOrderTask, so a revoke dialog
 * must be shown before those run.
 */
package com.al.productorderbuy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.JsonUtils;
import com.app.common.util.TextUtil2;
import com.al.index.Dialog.DialogBuilder;
import com.al.index.usercenter.CompanyCenterActivity;
import com.al.productorderbuy.activity.ProductOrderBuyDetailActivity;
import com.al.widget.LoadingDialog;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class BuyOrderAdapter extends BaseAdapter {
	/**
	 * Replaced each time showRevokeDialog inflates its layout; RevokeSubmitListener writes its
	 * validation message here and reads the typed reason from reasonView.
	 */
	TextView statusView;
	TextView reasonView;
	/**
	 * Row index written by RevokeOrderTask when a revoke finishes, just before it asks the
	 * activity to update that row.
	 */
	int position;

	/**
	 * A raw list of Map objects. Every value read from them is cast to String, so a value of
	 * another type fails with ClassCastException.
	 */
	List items;
	Context context;
	private LayoutInflater inflater;

	/**
	 * Handed to each nested InventoryAdapter and to RevokeOrderTask through its constructor.
	 */
	LoadingDialog loader;

	public BuyOrderAdapter(Context context, List list, LayoutInflater inflater,
			LoadingDialog loader) {

		super();
		this.items = list;
		this.context = context;
		this.inflater = inflater;

		this.loader = loader;
	}

	/**
	 * Shows the given reason as plain text in the shared confirm layout; no cancel or confirm
	 * listener is attached here.
	 */
	final void showRevokeInfo(String reason) {

		DialogBuilder builder = new DialogBuilder(this.context);

		View confirmView = LayoutInflater.from(context).inflate(
				R.layout.globle_confirm, null);

		builder.setDialogTitle("撤单原因");

		TextView tip = (TextView) confirmView.findViewById(R.id.tip);

		tip.setText(reason);

		builder.setBodyView(confirmView);

		builder.show();
	}

	/**
	 * The three strings go unchanged to RevokeSubmitListener, which checks the typed reason and
	 * then starts RevokeOrderTask. Both find the input through reasonView, which points at the
	 * layout inflated by the latest call.
	 */
	final void showRevokeDialog(String actionURL, String position,
			String orderId) {
		DialogBuilder builder = new DialogBuilder(context);

		View editTextView = LayoutInflater.from(context).inflate(
				R.layout.product_order_revokedialog, null);

		statusView = (TextView) editTextView.findViewById(R.id.tip);

		reasonView = (TextView) editTextView.findViewById(R.id.reason);

		builder.setDialogTitle("请填写撤单原因");

		builder.setBodyView(editTextView);

		builder.setCancelButton("取消", new KeepDialogOpenListener(this));

		builder.setConfirmButton("提交", new RevokeSubmitListener(this, actionURL, position,
				orderId));

		builder.show();
	}

	/**
	 * The third argument becomes the third task parameter. From OrderButtonClickListener it holds
	 * an action word such as "agree", not an order id.
	 */
	final void showConfirmDialog(String actionURL, String position,
			String orderId, String msg) {

		DialogBuilder builder = new DialogBuilder(context);

		View confirmView = LayoutInflater.from(context).inflate(
				R.layout.globle_confirm, null);
		TextView tip = (TextView) confirmView.findViewById(R.id.tip);
		tip.setText(msg);

		builder.setBodyView(confirmView);

		builder.setCancelButton("取消", new RevokeCancelListener(this));

		builder.setConfirmButton("确定", new AgreeConfirmListener(this, actionURL, position,
				orderId));

		builder.show();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null; row data is read straight from items instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Uses the order's "id" string as the row id; a missing or non-numeric id throws
		// NumberFormatException.
		return Long.parseLong((String) ((Map) this.items.get(position))
				.get("id"));
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View v = convertView;
		Bundle bundle;
		// A recycled row still carries the previous order's buttons and styling, which is why
		// every view state below is reset or overwritten.
		if (v == null) {
			LayoutInflater vi = inflater;
			v = vi.inflate(R.layout.product_order_buy_not_send, null);
		}

		TextView status = (TextView) v.findViewById(R.id.status);
		TextView orderNum = (TextView) v.findViewById(R.id.orderNum);

		TextView ordertime = (TextView) v.findViewById(R.id.ordertime);
		TextView productor = (TextView) v.findViewById(R.id.productor);
		TextView productname = (TextView) v.findViewById(R.id.productname);
		TextView speci = (TextView) v.findViewById(R.id.speci);

		TextView buyamount = (TextView) v.findViewById(R.id.buyamount);
		TextView unit = (TextView) v.findViewById(R.id.unit);
		Button revokeorder = (Button) v.findViewById(R.id.revokeorder);
		Button rerevokeorder = (Button) v.findViewById(R.id.rerevokeorder);
		Button cancelrevoke = (Button) v.findViewById(R.id.cancelrevoke);

		Button agree = (Button) v.findViewById(R.id.agree);
		Button refuse = (Button) v.findViewById(R.id.refuse);

		ListView inventory = (ListView) v.findViewById(R.id.inventory);
		Map item = (Map) this.items.get(index);

		// All three codes must be numeric strings; parseInt throws on null or text, and that stops
		// the row from being drawn.
		int sellStatus = Integer.parseInt((String) item.get("status"));
		int buyStatus = Integer.parseInt((String) item.get("buyStatus"));

		int isAgree = Integer.parseInt((String) item.get("isAgree"));

		orderNum.setText((CharSequence) item.get("indentNo"));

		ordertime.setText((CharSequence) item.get("indenttimes"));

		productor.setText(TextUtil2.formatName((String) item.get("companyName")));
		productname.setText((CharSequence) item.get("productName1"));

		// Spec text that is empty after formatting is shown as a fixed placeholder.
		String str = TextUtil2.formatText((String) item.get("speic"));
		speci.setText(str.equals("") ? "暂无详情" : str);
		buyamount.setText((CharSequence) item.get("amount"));
		unit.setText((CharSequence) item.get("unit"));

		// bundle and bundle2 are the same object, so both extras land in one Bundle, shared by the
		// row click and the company-name click.
		Bundle bundle2 = new Bundle();
		bundle = bundle2;
		bundle2.putString("orderid", (String) item.get("id"));
		bundle.putString("rootId", (String) item.get("sellRootUserId"));

		LinearLayout o = (LinearLayout) v.findViewById(R.id.orderitem);
		o.setOnClickListener(new ActivityClickListener(context,
				ProductOrderBuyDetailActivity.class, bundle));
		productor.setOnClickListener(new ActivityClickListener(context,
				CompanyCenterActivity.class, bundle));
		// Each order row holds its own stock list. If the JSON is malformed, the exception is logged
		// and the adapter is cleared, so a recycled row does not keep its earlier adapter.
		try {
			JSONArray productStockList = new JSONArray(
					(String) item.get("productStockList"));
			List stockList = JsonUtils.toList(productStockList);
			inventory.setAdapter(new InventoryAdapter(context, stockList,
					inflater, (String) item.get("unit"), (String) item.get("id"),
					this.loader));
		} catch (JSONException e) {
			inventory.setAdapter(null);
			e.printStackTrace();
		}

		// Shown only in the case where the seller has asked to revoke.
		String reason = (String) item.get("asreason");

		// Hide every action and restore the default status look first. The cases below only switch
		// things on, so a code combination none of them matches leaves a row with no buttons and a
		// blank status.
		revokeorder.setVisibility(View.GONE);
		rerevokeorder.setVisibility(View.GONE);
		cancelrevoke.setVisibility(View.GONE);

		agree.setVisibility(View.GONE);
		refuse.setVisibility(View.GONE);

		status.setClickable(false);

		status.setText("");

		// Clears all paint flags, which removes any underline a recycled row kept from the
		// seller-revoke case.
		status.getPaint().setFlags(0);

		status.setTextColor(this.context.getResources().getColor(
				R.color.global_gray));

		
		// Example: codes 0, 0, 0 mark an untouched order, so only the revoke button shows. After a
		// successful revoke, RevokeOrderTask sets the codes to 0, -1, 0. That matches the next
		// case and shows the revoked label with no buttons.
		if ((sellStatus == 0) && (buyStatus == 0) && (isAgree == 0)) {
			revokeorder.setVisibility(View.VISIBLE);
			revokeorder.setClickable(true);
		}

		if ((sellStatus == 0) && (buyStatus == -1) && (isAgree == 0)) {
			status.setText(this.context.getResources().getString(
					R.string.revoked));
		}

		// The seller refused the buyer's request, so the buyer may submit it again or withdraw it.
		if ((sellStatus == 0) && (buyStatus == -1) && (isAgree == -1)) {
			rerevokeorder.setVisibility(View.VISIBLE);
			rerevokeorder.setClickable(true);
			cancelrevoke.setVisibility(View.VISIBLE);
			cancelrevoke.setClickable(true);
			status.setText(this.context.getResources().getString(
					R.string.sellerrefused));
		}

		// The seller asked to revoke and awaits the buyer. Agree and refuse appear, and the status
		// turns into an underlined blue link that opens the reason.
		if ((sellStatus == -1) && (buyStatus == 0) && (isAgree == 0)) {
			agree.setVisibility(View.VISIBLE);
			agree.setClickable(true);
			refuse.setVisibility(View.VISIBLE);
			refuse.setClickable(true);
			status.setText(this.context.getResources().getString(
					R.string.sellerrevoke));
			status.setClickable(true);
			status.setOnClickListener(new ReasonClickListener2(this, reason));
			status.setTextColor(this.context.getResources().getColor(
					R.color.global_blue));
			status.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		}

		if ((sellStatus == -1) && (buyStatus == 0) && (isAgree == -1)) {
			status.setText(this.context.getResources().getString(
					R.string.refused));
		}

		// One listener serves all five buttons of the row. It tells them apart by view id and uses
		// index to find the order.
		OrderButtonClickListener listener = new OrderButtonClickListener(this,
				index);

		revokeorder.setOnClickListener(listener);
		rerevokeorder.setOnClickListener(listener);
		cancelrevoke.setOnClickListener(listener);
		agree.setOnClickListener(listener);
		refuse.setOnClickListener(listener);

		return v;
	}

	

	

}
