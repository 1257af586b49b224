/*
 * Lists withdrawn orders and owns the dialogs for them. getView binds each map of strings to a
 * product_order_buy_backout row and attaches new listeners: the row opens the order detail screen,
 * the seller name opens the company page, and the underlined reason opens showReasonDialog through
 * ReasonClickListener. The delete button goes through DeleteOrderClickListener to
 * showConfirmDialog, and confirming that dialog starts a DeleteOrderTask. That task gets the
 * shared LoadingDialog and later writes the deleted row's index into the position field.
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
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.TextUtil2;
import com.al.index.Dialog.DialogBuilder;
import com.al.index.usercenter.CompanyCenterActivity;
import com.al.productorderbuy.activity.ProductOrderBuyDetailActivity;
import com.al.widget.LoadingDialog;

import java.util.List;
import java.util.Map;

/**
 * 撤单订单列表适配器
 */
public class BackoutOrderAdapter extends BaseAdapter {
	Context context;
	List items;
	/**
	 * Set by DeleteOrderTask.onPostExecute to the index of the row just deleted; getView never
	 * reads it.
	 */
	int position;
	private LayoutInflater inflater;
	/**
	 * Loading dialog passed on to each DeleteOrderTask this adapter starts.
	 */
	LoadingDialog progress;
	
	public BackoutOrderAdapter(Context context, List items,LayoutInflater inflater, LoadingDialog progress) {
		this.items = items;
		this.context = context;
		this.inflater = inflater;
		this.progress = progress;
	}
	
	//展示理由详情对话框
	final void showReasonDialog(String reason) {
        // Each call builds a new dialog around the globle_confirm layout with only a title and the
        // reason text, so it has no buttons of its own.
        DialogBuilder builder = new DialogBuilder(context);
        View cview = LayoutInflater.from(context).inflate(R.layout.globle_confirm, null);
		builder.setTitle("撤单原因");
		
		TextView detail = (TextView) cview.findViewById(R.id.tip);
		detail.setText(reason);
		
		builder.setContentView(cview);
		builder.show();
	}
	
	//展示确认对话框
	final void showConfirmDialog(String url, String position, String action, String msg) {
        // Uses the same layout as the reason dialog but with no title; the four strings go
        // unchanged to ConfirmDeleteListener, so position stays text until DeleteOrderTask parses
        // it.
        DialogBuilder builder = new DialogBuilder(context);
        View cview = LayoutInflater.from(context).inflate(R.layout.globle_confirm, null);
		TextView detail = (TextView) cview.findViewById(R.id.tip);
		detail.setText(msg);
		
		builder.setContentView(cview);
		builder.setNegativeButton("取消", new CancelDialogListener(this));
		builder.setPositiveButton("确定", new ConfirmDeleteListener(this, url, position, action));
		
		builder.show();
	}
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		Map<String, String> item = (Map<String, String>) items.get(position);
		// Each item's "id" must be a decimal string, or parseLong throws.
		return Long.parseLong(item.get("id"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		// A recycled row keeps its old listeners, so every bind below replaces them with ones
		// built for this position.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.product_order_buy_backout, null);
		}
		
		TextView orderNum = (TextView) contentView.findViewById(R.id.orderNum);//订单编号
		TextView ordertime = (TextView) contentView.findViewById(R.id.ordertime);//下单时间
		TextView productor = (TextView) contentView.findViewById(R.id.productor);//卖方
		TextView productName = (TextView) contentView.findViewById(R.id.productname);//产品名称
		TextView speci = (TextView) contentView.findViewById(R.id.speci);//产品型号
		TextView buyAmount = (TextView) contentView.findViewById(R.id.buyamount);//求购量
		TextView unit = (TextView) contentView.findViewById(R.id.unit);//单位
		TextView reason = (TextView) contentView.findViewById(R.id.reason);//撤单原因
		reason.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		Button delete = (Button) contentView.findViewById(R.id.delete);//删除订单
		
		Map<String, String> map = (Map<String, String>) items.get(position);
		
		orderNum.setText((String) map.get("indentNo"));//订单序号
        ordertime.setText((String) map.get("indenttimes"));//下单时间
        productor.setText(TextUtil2.formatCompanyName(map.get("companyName")));//生产商
        productName.setText((String) map.get("productName1"));//产品名称
        String specistr = TextUtil2.formatSpec(map.get("speic"));
        speci.setText(specistr.equals("") ? "暂无详情" : specistr);//产品型号
        buyAmount.setText((String) map.get("amount"));//订单求购量
        unit.setText((String) map.get("unit"));//产品单位
      
        
        // One bundle carries the order id and the seller's root user id to both the detail screen
        // and the company screen.
        Bundle bundle = new Bundle();
        bundle.putString("orderid",  map.get("id"));
        bundle.putString("rootId", map.get("sellRootUserId"));
        
        LinearLayout orderView = (LinearLayout) contentView.findViewById(R.id.orderitem);
        orderView.setOnClickListener(new ActivityClickListener(context, ProductOrderBuyDetailActivity.class, bundle));
        //进入企业详情
        productor.setOnClickListener(new ActivityClickListener(context, CompanyCenterActivity.class, bundle));
        
        //跳转撤单原因
        String reasonstr = map.get("asreason");
        // The reason string is captured at bind time, so the listener keeps that text until the
        // row is bound again.
        reason.setOnClickListener(new ReasonClickListener(this, reasonstr));
        
        //删除条目
        delete.setOnClickListener(new DeleteOrderClickListener(this, position));
        return contentView;
	}
}
