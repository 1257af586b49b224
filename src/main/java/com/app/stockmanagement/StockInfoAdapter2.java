/*
 * List adapter for the stock search screen that binds ProductStockInfo rows, wires their listeners
 * and owns the row action popup and confirm dialog. Much of its state lives on the activity:
 * pendingList, listAdapter, popupWindow, selectedIndex and stockItems. For shelf statuses 1 and 2
 * getView rebuilds the popup items on each bind, so the popup shows the action opposite to the
 * current status. Confirm dialogs index activity.stockItems, while rows are drawn from the list
 * passed to setData.
 */
package com.app.stockmanagement;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.al.common.entity.ProductStockInfo;
import com.app.common.util.DateUtil;
import com.al.index.Dialog.DialogBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class StockInfoAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	private List            data;
	Context                 context;
	final StockSearchListActivity activity;
	/**
	 * Mode 0 shows the row button bar for statuses 1 and 2; any other value shows the selection
	 * checkbox instead. It starts at 0.
	 */
	private int mode;

	public StockInfoAdapter2(StockSearchListActivity activity,
			Context context, LayoutInflater inflater) {
		this.activity = activity;
		this.context = context;
		this.inflater = inflater;
	}

	/**
	 * Builds a confirm dialog for the stock at position in activity.stockItems with productStockId
	 * as its only parameter; cancel does nothing, and confirm posts to url under tag through
	 * ConfirmRequestListener.
	 */
	final void showConfirmDialog(String url, int position, String tag, String text) {
		DialogBuilder dialogBuilder = new DialogBuilder(this.context);
		View view = LayoutInflater.from(this.context).inflate(
				R.layout.globle_confirm, null);
		Map<String, String> params = new HashMap();
		params.put("productStockId",
				new StringBuilder(String.valueOf(((ProductStockInfo) activity.stockItems.get(position)).getId())).toString());
		((TextView) view.findViewById(R.id.tip)).setText(text);
		dialogBuilder.setContentView(view);
		dialogBuilder.setNegativeButton("取消", new CancelDialogListener(this));
		dialogBuilder.setPositiveButton(
				"确定",
				new ConfirmRequestListener(this, url,
						params, tag));
		dialogBuilder.show();
	}

	/**
	 * Rebuilds the shared four-item popup list in place; category 2 puts the unlist text second
	 * and any other value the list text, which PopupItemClickListener reads back. listAdapter is
	 * replaced by a new ArrayAdapter over the same pendingList on every call.
	 */
	private void fillPopupItems(int category) {
		activity.pendingList.clear();
		activity.pendingList.add("编辑");
		String status = "";
		if (category == 2) {
			status = "下架";
		} else {
			status = "上架";
		}
		activity.pendingList.add(status);
		activity.pendingList.add("线下销售");
		activity.pendingList.add("删除");
		activity.listAdapter = new ArrayAdapter(this.activity,
				R.layout.company_center_set_adapter, activity.pendingList);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Creates the popup and stores it on the activity so ShowPopupListener can re-show it. Width
	 * is twice the anchor's (a 48 px anchor gives 96 px), height is wrap-content (-2), and it
	 * drops 4 density-scaled pixels below the anchor.
	 */
	public void showPopup(View view, int position) {
		LinearLayout layout = (LinearLayout) LayoutInflater
				.from(this.activity).inflate(
						R.layout.company_center_set_spinner, null);
		ListView listView = (ListView) layout
				.findViewById(R.id.spinnerlist);
		listView.setAdapter(activity.listAdapter);
		PopupWindow popupWindow = new PopupWindow(view);
		activity.popupWindow = popupWindow;
		popupWindow.setWidth(2 * view.getWidth());
		popupWindow.setHeight(-2);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(layout);
		popupWindow.showAsDropDown(view, 0,
				(int) (4.0F * GoobleService.session.getDensity()));
		listView.setOnItemClickListener(new PopupItemClickListener(this));
	}

	public void setData(List list) {
		data = list;
	}

	/**
	 * setData must be called before the list asks for rows, or these calls fail on a null list.
	 */
	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup group) {
		ProductStockInfo productStockInfo = (ProductStockInfo) data.get(position);
		// Views are recycled, so every listener and visibility below is reset on each bind rather
		// than only when a view is inflated.
		if (convertView == null)
			convertView = inflater.inflate(
					R.layout.stock_onlineinfo, null);
		LinearLayout touchlay = (LinearLayout) convertView.findViewById(R.id.touchlay);
		touchlay.setOnClickListener(new OpenProductDetailListener(this,productStockInfo));

		LinearLayout beforeSelled = (LinearLayout) convertView.findViewById(R.id.before_selled);
		LinearLayout afterSelled = (LinearLayout) convertView.findViewById(R.id.after_selled);

		LinearLayout buttonLin = (LinearLayout) convertView.findViewById(R.id.button_lin);
		buttonLin.setVisibility(View.GONE);//默认按钮隐藏

		TextView longname = (TextView) convertView.findViewById(R.id.longname_text);
		TextView typeName = (TextView) convertView.findViewById(R.id.type_text);

		TextView price = (TextView) convertView.findViewById(R.id.price_text);
		TextView price1 = (TextView) convertView.findViewById(R.id.price_text1);

		TextView stockMount = (TextView) convertView.findViewById(R.id.stockmount_text);
		TextView beginMount = (TextView) convertView.findViewById(R.id.beginmount_text);
		TextView selledMount = (TextView) convertView.findViewById(R.id.selledmount_text);

		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.stockcheck_check);
		checkBox.setVisibility(View.GONE);//默认隐藏选择框
		checkBox.setChecked(productStockInfo.isIscheck());
		// Listeners are bound with the current position, so a recycled view always reports its
		// latest row.
		checkBox.setOnClickListener(new CheckChangeListener(this,position));
		
		ImageView share = (ImageView) convertView.findViewById(R.id.share);
		ImageView singleOperate = (ImageView) convertView.findViewById(R.id.onemanage);
		singleOperate.setTag(position);
		share.setVisibility(View.GONE);//默认不显示
		singleOperate.setOnClickListener(new ShowPopupListener(this,position));
		
		// Statuses 1 and 2 show the pre-sale block and, by mode, the button bar or checkbox; 3 and
		// 4 show the sold block with the bought or sold amount plus unit; any other status keeps
		// the defaults.
		switch (activity.shelfStatus) {
		case 1://上架
			if (mode==0) {
				buttonLin.setVisibility(View.VISIBLE);//显示按钮
			}else {
				checkBox.setVisibility(View.VISIBLE);//显示选择框
			}
			fillPopupItems(2);
			activity.listAdapter.notifyDataSetChanged();
			beforeSelled.setVisibility(View.VISIBLE);
			afterSelled.setVisibility(View.GONE);
			break;
		case 2://下架
			if (mode==0) {
				buttonLin.setVisibility(View.VISIBLE);//显示按钮
			}else {
				checkBox.setVisibility(View.VISIBLE);//显示选择框
			}
			fillPopupItems(1);
			activity.listAdapter.notifyDataSetChanged();
			beforeSelled.setVisibility(View.VISIBLE);
			afterSelled.setVisibility(View.GONE);
			break;
		case 3://已采购
			beforeSelled.setVisibility(View.GONE);
			afterSelled.setVisibility(View.VISIBLE);
			selledMount.setText(new StringBuilder(String
					.valueOf(productStockInfo.getAlreadyBuy())).append(
					productStockInfo.getUnit()).toString());
			checkBox.setVisibility(View.GONE);
			break;
		case 4://已销售
			beforeSelled.setVisibility(View.GONE);
			afterSelled.setVisibility(View.VISIBLE);
			selledMount.setText(new StringBuilder(String
					.valueOf(productStockInfo.getAlreadySell())).append(
					productStockInfo.getUnit()).toString());
			checkBox.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
		// Remaining stock is stock minus bought minus sold: stock 10, bought 2.5 and sold 1 give
		// 6.5, which DECIMAL_3 formats before the unit is appended.
		stockMount.setText(new StringBuilder(String.valueOf(DateUtil.DECIMAL_3.format(productStockInfo.getStock()-
				productStockInfo.getAlreadyBuy()-productStockInfo.getAlreadySell()))).append(productStockInfo.getUnit()).toString());
		beginMount.setText(new StringBuilder(String.valueOf(DateUtil.DECIMAL_3.format(productStockInfo.getAmount())))
				.append(productStockInfo.getUnit()).toString());
		longname.setText(Html.fromHtml(productStockInfo.getTitle()));
		typeName.setText(productStockInfo.getProductname());
		String shipFlag = "";

		// A containFreight of 1 labels the price as including freight; any other value labels it
		// as excluding freight.
		if (productStockInfo.getContainFreight() == 1)
			shipFlag = "(包含运费)";
		else
			shipFlag = "(不含运费)";
		price.setText(new StringBuilder(String.valueOf(productStockInfo.getPrice()))
				.append(shipFlag).toString());

		// The second price line is hidden when prices is empty.
		if (productStockInfo.getPrices().length() <= 0)
			price1.setVisibility(View.GONE);
		else {
			price1.setVisibility(View.VISIBLE);
			price1.setText(productStockInfo.getPrices());
		}
		return convertView;
	}
}
