/*
 * Binds a list of order maps, whose string values are keyed by names like "status", "buyStatus",
 * "isAgree" and "outNums", to seller order rows. The three status codes decide which action
 * controls are visible. Clicks on those controls go through OrderActionClickListener back into
 * this adapter's dialog methods, whose buttons start RevokeOrderTask or SellOrderStatusTask. The
 * adapter also holds state shared with those helpers: tipView and reasonView point at the most
 * recently opened revoke dialog, and position is written by RevokeOrderTask when it finishes.
 */
package com.al.productordersell.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ActivityClickListener;
import com.al.index.usercenter.CompanyCenterActivity;
import com.al.productordersell.activity.ProductOrderSellDetailActivity;
import com.al.productordersell.activity.ProductOrderSellStockItemActivity;

import java.util.List;
import java.util.Map;

public class ProductOrderSellAdapter extends BaseAdapter {
	/**
	 * Also read directly by the listeners and tasks in this package, e.g. as the task context.
	 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * Raw list of Map rows whose values are all cast to String; numeric fields are parsed when a
	 * row is bound, so a null or non-numeric value throws there.
	 */
	List orders;
	/**
	 * tipView and reasonView hold the views of the most recently opened revoke dialog; each
	 * showRevokeDialog call replaces them, and RevokeSubmitListener and RevokeOrderTask read them.
	 */
	TextView tipView;
	TextView reasonView;
	/**
	 * Written by RevokeOrderTask.onPostExecute with the row it updated.
	 */
	int position;
	/**
	 * Handed to RevokeOrderTask's base-class constructor.
	 */
	com.al.widget.LoadingDialog loadingIndicator;

	public ProductOrderSellAdapter(Context context, List orders,
			LayoutInflater inflater,
			com.al.widget.LoadingDialog loadingIndicator) {
		this.orders = orders;
		this.context = context;
		this.inflater = inflater;
		this.loadingIndicator = loadingIndicator;
	}
     
	/**
	 * Read-only dialog that reuses the globle_confirm layout to show text under a revoke-reason
	 * title, with no buttons set. Its local tipView shadows the field, so the revoke dialog's tip
	 * view stays as it was.
	 */
	final void showMessage(String message){
		com.al.index.Dialog.DialogBuilder builder = new com.al.index.Dialog.DialogBuilder(
				this.context);
		View v = LayoutInflater.from(this.context).inflate(
				R.layout.globle_confirm, null);
		builder.setTitle("撤单原因");
		TextView tipView = (TextView) v.findViewById(R.id.tip);
		tipView.setText(message);
		builder.setContentView(v);
		builder.show();
	}
	
	/**
	 * Builds the reason-entry dialog and stores its tip and reason views in the fields before
	 * showing it, because RevokeSubmitListener checks reasonView on submit and RevokeOrderTask
	 * reads the reason from it. Cancel gets DialogKeepOpenListener; submit gets
	 * RevokeSubmitListener carrying the url, position and order id.
	 */
	final void showRevokeDialog(String url, String position, String productOrderId) {
		com.al.index.Dialog.DialogBuilder builder = new com.al.index.Dialog.DialogBuilder(
				this.context);
		View v = LayoutInflater.from(this.context).inflate(
				R.layout.product_order_revokedialog, null);
		tipView = (TextView) v.findViewById(R.id.tip);
		reasonView = (TextView) v.findViewById(R.id.reason);
		builder.setTitle("请填写撤单原因");
		builder.setContentView(v);
		builder.setNegativeButton("取消", new DialogKeepOpenListener(this));
		builder.setPositiveButton("提交", new RevokeSubmitListener(this, url,
				position, productOrderId));
		builder.show();
	}
     
	/**
	 * Yes/no dialog with message as its text; only the positive button starts work, via
	 * ConfirmActionListener with the url, position and third string.
	 */
	final void showConfirmDialog(String url, String position, String productOrderId,
			String message) {
		com.al.index.Dialog.DialogBuilder builder = new com.al.index.Dialog.DialogBuilder(
				this.context);
		View v = LayoutInflater.from(this.context).inflate(
				R.layout.globle_confirm, null);
		TextView messageView = (TextView) v.findViewById(R.id.tip);
		messageView.setText(message);
		builder.setContentView(v);
		builder.setNegativeButton("取消", new DialogCancelListener(this));
		builder.setPositiveButton("确定", new ConfirmActionListener(this, url,
				position, productOrderId));
		builder.show();
	}

	@Override
	public int getCount() {
		return this.orders.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Parses the row's "id" string as the item id, so a non-numeric id throws
	 * NumberFormatException.
	 */
	@Override
	public long getItemId(int position) {
		Map order = (Map) orders.get(position);
		return Long.parseLong((String) order.get("id"));
	}
	
	/**
	 * Reuses convertView when one is given. That is why every control and the status label are
	 * reset below before this row's codes decide what to show; without the reset, a recycled row
	 * would keep the previous order's controls.
	 */
	@Override
	public View getView(int position, View convertView,
			final ViewGroup viewGroup) {

		View v = null;
		if (convertView == null) {
			v = inflater.inflate(R.layout.product_order_sell_not_send, null);
		} else {
			v = convertView;
		}
		TextView orderNumView = (TextView) v.findViewById(R.id.orderNum);
		TextView orderTimeView = (TextView) v.findViewById(R.id.ordertime);
		TextView productorView = (TextView) v.findViewById(R.id.productor);
		TextView productnameView = (TextView) v.findViewById(R.id.productname);
		TextView speciView = (TextView) v.findViewById(R.id.speci);
		TextView buyamountView = (TextView) v.findViewById(R.id.buyamount);

		TextView sendamountView = (TextView) v.findViewById(R.id.send_amount);
          
		TextView revokeorderView = (TextView) v.findViewById(R.id.revokeorder);
		TextView rerevokeorderView = (TextView) v
				.findViewById(R.id.rerevokeorder);
		TextView cancelrevokeorderView = (TextView) v
				.findViewById(R.id.cancelrevoke);
		TextView agreeView = (TextView) v.findViewById(R.id.agree);
		TextView refuseView = (TextView) v.findViewById(R.id.refuse);

		// Underline is added to the paint's existing flags, so anti-aliasing is kept.
		revokeorderView.setPaintFlags(revokeorderView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		rerevokeorderView.setPaintFlags(rerevokeorderView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		cancelrevokeorderView.setPaintFlags(cancelrevokeorderView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		agreeView.setPaintFlags(agreeView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		refuseView.setPaintFlags(refuseView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		Button stockView = (Button) v.findViewById(R.id.stock);
		Button finishorderView = (Button) v.findViewById(R.id.finishorder);
		Button endorderView = (Button) v.findViewById(R.id.endorder);
		Button reendorderView = (Button) v.findViewById(R.id.reendorder);
		Button cancelendView = (Button) v.findViewById(R.id.cancelend);
		Button agreeendView = (Button) v.findViewById(R.id.agreeend);
		Button refuseendView = (Button) v.findViewById(R.id.refuseend);

		Map orderInfo = (Map) this.orders.get(position);

		// The three codes must be integer strings, or parsing throws. Each block below tests a
		// different triple, so at most one applies; any other triple leaves every action hidden
		// and the status blank.
		final int status = Integer.parseInt((String) orderInfo.get("status")), buyStatus = Integer
				.parseInt((String) orderInfo.get("buyStatus")), isAgree = Integer
				.parseInt((String) orderInfo.get("isAgree"));

		orderNumView.setText((String) orderInfo.get("indentNo"));
		orderTimeView.setText((String) orderInfo.get("indenttimes"));
		productorView.setText(com.app.common.util.TextUtil2
				.formatCompanyName((String) orderInfo.get("companyName")));
		productnameView.setText((String) orderInfo.get("productName1"));

		// A spec that is empty or all spaces, after formatText and trim, shows the placeholder
		// text instead.
		String speic = com.app.common.util.TextUtil2.formatText((String) orderInfo
				.get("speic")).trim();
		speciView.setText(speic.equals("") ? "暂无详情" : speic);
		// Amount and unit are joined directly, e.g. "100" and "kg" give "100kg".
		buyamountView
				.setText((String) orderInfo.get("amount") + (String) orderInfo.get("unit"));
		sendamountView
				.setText((String) orderInfo.get("outNums") + (String) orderInfo.get("unit"));

		// One Bundle instance serves all three ActivityClickListeners; rootId is put into it after
		// the stock listener is constructed.
		Bundle intentExtras = new Bundle();
		intentExtras.putString("orderid", (String) orderInfo.get("id"));
		stockView.setOnClickListener(new ActivityClickListener(this.context,
				ProductOrderSellStockItemActivity.class, intentExtras));
		
	    intentExtras.putString("rootId", (String) orderInfo.get("buyRootUserId"));
		productorView.setOnClickListener(new ActivityClickListener(this.context, CompanyCenterActivity.class, intentExtras));
		((LinearLayout) v.findViewById(R.id.orderitem)).setOnClickListener(new ActivityClickListener(this.context,
				ProductOrderSellDetailActivity.class, intentExtras));
	     
		final String asreason=(String) orderInfo.get("asreason");
		// All action controls start hidden, so only the controls this order's codes enable become
		// visible.
		revokeorderView.setVisibility(View.GONE);
		rerevokeorderView.setVisibility(View.GONE);
		cancelrevokeorderView.setVisibility(View.GONE);
		agreeView.setVisibility(View.GONE);
		refuseView.setVisibility(View.GONE);

		endorderView.setVisibility(View.GONE);
		finishorderView.setVisibility(View.GONE);
		reendorderView.setVisibility(View.GONE);
		cancelendView.setVisibility(View.GONE);
		refuseendView.setVisibility(View.GONE);
		agreeendView.setVisibility(View.GONE);

		// The status label returns to plain, unclickable gray text; setFlags(0) also clears an
		// underline left by a recycled row.
		TextView statusView = (TextView) v.findViewById(R.id.status);
		statusView.setClickable(false);
		statusView.setText("");
		statusView.getPaint().setFlags(0);
		statusView.setTextColor(this.context.getResources().getColor(
				R.color.global_gray));

//		正常状态
		if (status == 0 && buyStatus == 0 && isAgree == 0) {
//			isremind 大于0 表示采购商提醒发货
//			outNums 小于等于0 表示未发货，其它是已发货数量
           if(Double.parseDouble((String) orderInfo.get("outNums"))<=0){
//        	       未发货
        	   revokeorderView.setVisibility(View.VISIBLE);
        	   revokeorderView.setClickable(true);
				// isremind must be an integer string; it changes only the status text, not the
				// actions offered.
				if(Integer.parseInt((String) orderInfo.get("isremind"))>0){
				statusView.setText("采购商提醒发货");	
				}
           }else{//部分发货或全部发货
				// Compares the shipped quantity with "amounts", not the "amount" shown above. E.g.
				// outNums 50 with amounts 50 shows the finish button, while 20 of 50 shows
				// end-trade.
				if (Double.parseDouble((String) orderInfo.get("outNums")) >= Double
						.parseDouble((String) orderInfo.get("amounts"))) {
					finishorderView.setVisibility(View.VISIBLE);
					finishorderView.setClickable(true);
				} else {
					endorderView.setVisibility(View.VISIBLE);
					endorderView.setClickable(true);
				}
				if(Integer.parseInt((String) orderInfo.get("isremind"))>0){
				statusView.setText("采购商提醒发货");
				}
			}
		}

//		撤单商家提交申请
		if (status == -1 && buyStatus == 0 && isAgree == 0) {
			statusView.setText(R.string.revoked);
		}

//		撤单 采购商不同意撤单
		if (status == -1 && buyStatus == 0 && isAgree == -1) {
			// After the buyer refuses the revoke, the seller may resubmit or withdraw it, each
			// through a confirmation dialog.
			rerevokeorderView.setVisibility(View.VISIBLE);
			rerevokeorderView.setClickable(true);
			cancelrevokeorderView.setVisibility(View.VISIBLE);
			cancelrevokeorderView.setClickable(true);
			statusView.setText(this.context.getResources().getString(
					R.string.sellerrefused));
		}

//		撤单 采购商提交申请
		if (status == 0 && buyStatus == -1 && isAgree == 0) {
			agreeView.setVisibility(View.VISIBLE);
			agreeView.setClickable(true);
			refuseView.setVisibility(View.VISIBLE);
			refuseView.setClickable(true);

			// The only case that makes the status a link; RevokeReasonClickListener shows the
			// buyer's asreason through showMessage.
			statusView.setClickable(true);
			statusView.setOnClickListener(new RevokeReasonClickListener(this,
					asreason));
			statusView.setTextColor(this.context.getResources().getColor(
					R.color.global_blue));
			// setFlags replaces all paint flags with underline alone, unlike the OR used for the
			// action links above.
			statusView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			statusView.setText(this.context.getResources().getString(
					R.string.sellerrevoke));
		}

//		撤单 采购商的撤单申请已被拒绝
		if (status == 0 && buyStatus == -1 && isAgree == -1) {
			statusView.setText(this.context.getResources().getString(
					R.string.refused));
		}

//		结束交易 申请已提交
		if (status == -2 && buyStatus == 0 && isAgree == 0) {
			statusView.setText(this.context.getResources().getString(
					R.string.ended));
		}
         
//		对方同意结束交易 等待订单收货
		if(status == -2 && buyStatus == 0 && isAgree == 1){
			statusView.setText("对方已同意结束交易 等待订单收货");
		}
		if (status == -2 && buyStatus == 0 && isAgree == -1) {
			// The buyer refused the seller's end-trade request, so the seller may reapply or
			// cancel it.
			reendorderView.setVisibility(View.VISIBLE);
			reendorderView.setClickable(true);
			cancelendView.setVisibility(View.VISIBLE);
			cancelendView.setClickable(true);
			statusView.setText(this.context.getResources().getString(
					R.string.sellerrefusedend));
		}

//		采购商申请结束交易
		if (status == 0 && buyStatus == -2 && isAgree == 0) {
			// The seller answers with agree-end or refuse-end, each confirmed by dialog.
			agreeendView.setVisibility(View.VISIBLE);
			agreeendView.setClickable(true);
			refuseendView.setVisibility(View.VISIBLE);
			refuseendView.setClickable(true);
			statusView.setText(this.context.getResources().getString(
					R.string.sellerend));
		}

		if (status == 0 && buyStatus == -2 && isAgree == -1) {
			statusView.setText(this.context.getResources().getString(
					R.string.refusedend));
		}
		if(status == 0 && buyStatus == -2 && isAgree == 1){
			statusView.setText("您同意了对方的结束交易申请，等待对方收货");
		}
		
		// One listener for the row, bound to position, serves every control because it branches on
		// the clicked view's id; hidden (GONE) controls cannot be clicked.
		OrderActionClickListener orderActionClickListener = new OrderActionClickListener(
				this, position);
		revokeorderView.setOnClickListener(orderActionClickListener);
		rerevokeorderView.setOnClickListener(orderActionClickListener);
		cancelrevokeorderView.setOnClickListener(orderActionClickListener);
		agreeView.setOnClickListener(orderActionClickListener);
		refuseView.setOnClickListener(orderActionClickListener);

		endorderView.setOnClickListener(orderActionClickListener);
		finishorderView.setOnClickListener(orderActionClickListener);
		reendorderView.setOnClickListener(orderActionClickListener);
		cancelendView.setOnClickListener(orderActionClickListener);
		refuseendView.setOnClickListener(orderActionClickListener);
		agreeendView.setOnClickListener(orderActionClickListener);

		return v;
	}
}
