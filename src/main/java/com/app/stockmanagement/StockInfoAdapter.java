/*
 * Binds ProductStockInfo rows of the stock list and drives their per-row manage actions. getView
 * fills each row from the activity's currentStatus and this adapter's mode. It also rebuilds the
 * popup menu entries through fillMenu and attaches listeners that call back into showPopupMenu and
 * showConfirmDialog. The activity's itemList, arrayAdapter, popupWindow and stockInfos are shared
 * state: fillMenu writes the first two, showPopupMenu creates the window, and showConfirmDialog
 * reads stock ids by position.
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

class StockInfoAdapter extends BaseAdapter {
	/**
	 * Rows to display, supplied by setItems and read by position. It must be set before the list
	 * first calls getCount.
	 */
	private List items;

	private LayoutInflater inflater;

	/**
	 * Used to build confirm dialogs and to start StockUpdateActivity from the menu.
	 */
	Context context;
	final StockListActivity activity;

	// 0 shows the per-item button bar, otherwise the selection checkbox
	private int mode;

	/**
	 * Puts message into the tip view of the globle_confirm layout. The id of the row at position
	 * in the activity's stockInfos is captured now under productStockId, so the request targets
	 * that row even if the list changes while the dialog is open.
	 */
	final void showConfirmDialog(String actionUrl, int position,
			String action_name, String message) {
		DialogBuilder dialogBuilder = new DialogBuilder(this.context);
		View view = LayoutInflater.from(this.context).inflate(
				R.layout.globle_confirm, null);
		Map params = new HashMap();
		params.put("productStockId", new StringBuilder(String
				.valueOf(this.activity.stockInfos
						.get(position).getId())).toString());

		((TextView) view.findViewById(R.id.tip)).setText(message);
		dialogBuilder.setContentView(view);

		dialogBuilder
				.setNegativeButton("取消", new DialogCancelListener(this));

		dialogBuilder.setPositiveButton(
				"确定",
				new ConfirmDialogListener(this, actionUrl,
						params, action_name));

		dialogBuilder.show();
	}

	/**
	 * Refills the shared itemList in place, then swaps arrayAdapter for a new ArrayAdapter over
	 * it. currentStatus 2 makes the second entry "下架" and any other value makes it "上架". getView
	 * passes 2 for status 1 and 1 for status 2.
	 */
	private void fillMenu(int currentStatus) {
		this.activity.itemList.clear();
		this.activity.itemList.add("编辑");
		String status_text = "上架";
		if (currentStatus == 2) {
			status_text = "下架";
		}
		this.activity.itemList.add(new StringBuilder()
				.append(status_text).toString());
		this.activity.itemList.add("线下销售");
		this.activity.itemList.add("删除");
		this.activity.arrayAdapter = new ArrayAdapter<String>(
				this.activity,
				R.layout.company_center_set_adapter,
				this.activity.itemList);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Builds a new popupWindow on each call and stores it on the activity for
	 * ManageButtonClickListener to reuse. The width is twice the anchor's width, and height -2 is
	 * WRAP_CONTENT. The y offset is 4 density-scaled pixels, so density 2.0 gives 8. A background
	 * drawable is set so that outside touches can dismiss the window.
	 */
	public void showPopupMenu(View anchor, int index) {
		LinearLayout menuLayout = (LinearLayout) LayoutInflater.from(
				this.activity).inflate(R.layout.company_center_set_spinner,
				null);
		ListView menuList = (ListView) menuLayout
				.findViewById(R.id.spinnerlist);
		menuList.setAdapter(this.activity.arrayAdapter);
		this.activity.popupWindow = new PopupWindow(anchor);
		this.activity.popupWindow.setWidth(anchor.getWidth() * 2);
		this.activity.popupWindow.setHeight(-2);
		this.activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		this.activity.popupWindow.setOutsideTouchable(true);
		this.activity.popupWindow.setFocusable(true);
		this.activity.popupWindow.setContentView(menuLayout);
		this.activity.popupWindow.showAsDropDown(anchor, 0,
				(int) (4.0F * GoobleService.session.getDensity()));

		menuList
				.setOnItemClickListener(new ManageMenuItemClickListener(this));
	}

	public StockInfoAdapter(StockListActivity activity, Context context, LayoutInflater inflater) {
		this.activity = activity;
		this.context = context;
		this.inflater = inflater;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * The position doubles as the id, so ids shift whenever items changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductStockInfo productStockInfo = (ProductStockInfo) this.items
				.get(position);
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.stock_onlineinfo, null);
		}
		((LinearLayout) convertView.findViewById(R.id.touchlay))
				.setOnClickListener(new ProductDetailClickListener(this,
						productStockInfo));

		LinearLayout beforeSelledLayout = ((LinearLayout) convertView
				.findViewById(R.id.before_selled));
		LinearLayout afterSelledLayout = ((LinearLayout) convertView
				.findViewById(R.id.after_selled));
		LinearLayout buttonLayout = ((LinearLayout) convertView
				.findViewById(R.id.button_lin));
		buttonLayout.setVisibility(View.GONE);
		TextView longNameText = ((TextView) convertView
				.findViewById(R.id.longname_text));
		TextView typeText = ((TextView) convertView
				.findViewById(R.id.type_text));
		TextView discountPriceText = ((TextView) convertView
				.findViewById(R.id.price_text));
		TextView dayPriceText = ((TextView) convertView
				.findViewById(R.id.price_text1));
		TextView stockCountText = ((TextView) convertView
				.findViewById(R.id.stockmount_text));
		TextView beginCountText = ((TextView) convertView
				.findViewById(R.id.beginmount_text));
		TextView checkCountText = ((TextView) convertView
				.findViewById(R.id.selledmount_text));
		CheckBox productCheckBox = ((CheckBox) convertView
				.findViewById(R.id.stockcheck_check));

		productCheckBox.setVisibility(View.GONE);
		// Checked state is taken from the item itself, so a recycled view does not carry another
		// row's selection.
		productCheckBox.setChecked(productStockInfo.isIscheck());

		productCheckBox
				.setOnClickListener(new CheckBoxClickListener(this, position));

		ImageView shareImg = ((ImageView) convertView
				.findViewById(R.id.share));
		ImageView manageBtn = ((ImageView) convertView
				.findViewById(R.id.onemanage));

		// The tag holds the row index; the click handling itself goes through
		// ManageButtonClickListener's stored position.
		manageBtn.setTag(Integer.valueOf(position));
		shareImg.setVisibility(View.GONE);

		manageBtn.setOnClickListener(new ManageButtonClickListener(
				this, position));
		// Statuses 1 and 2 show the before-sale layout, where mode 0 shows the button bar and any
		// other mode shows the checkbox. Statuses 3 and 4 show the after-sale layout, with the
		// already-bought or already-sold amount respectively. Any other status keeps the defaults
		// set above.
		switch (this.activity.currentStatus) {
		case 1:
			if (this.mode == 0) {
				buttonLayout.setVisibility(View.VISIBLE);
			} else {
				productCheckBox.setVisibility(View.VISIBLE);
			}
			fillMenu(2);
			this.activity.arrayAdapter.notifyDataSetChanged();

			beforeSelledLayout.setVisibility(View.VISIBLE);
			afterSelledLayout.setVisibility(View.GONE);
			break;
		case 2:
			if (this.mode == 0) {
				buttonLayout.setVisibility(View.VISIBLE);
			} else {
				productCheckBox.setVisibility(View.VISIBLE);
			}
			fillMenu(1);
			this.activity.arrayAdapter.notifyDataSetChanged();

			beforeSelledLayout.setVisibility(View.VISIBLE);
			afterSelledLayout.setVisibility(View.GONE);
			break;
		case 3:
			beforeSelledLayout.setVisibility(View.GONE);
			afterSelledLayout.setVisibility(View.VISIBLE);
			checkCountText.setText(new StringBuilder()
					.append(productStockInfo.getAlreadyBuy())
					.append(productStockInfo.getUnit()).toString());
			productCheckBox.setVisibility(View.GONE);
			break;
		case 4:
			beforeSelledLayout.setVisibility(View.GONE);
			afterSelledLayout.setVisibility(View.VISIBLE);
			checkCountText
					.setText(productStockInfo.getAlreadySell()
							+ productStockInfo.getUnit());
			productCheckBox.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// Remaining stock is stock minus alreadyBuy minus alreadySell. For example, 100 − 20 − 5
		// gives 75, which is formatted with DECIMAL_3 and followed by the unit.
		stockCountText.setText(new StringBuilder().append(
				DateUtil.DECIMAL_3.format(productStockInfo.getStock()
						- productStockInfo.getAlreadyBuy()
						- productStockInfo.getAlreadySell())).toString()
				+ productStockInfo.getUnit());
		beginCountText.setText(new StringBuilder().append(
				DateUtil.DECIMAL_3.format(productStockInfo.getAmount()))
				.toString() + productStockInfo.getUnit());

		// The title is parsed as HTML so that any markup in it renders as formatting.
		longNameText.setText(Html.fromHtml(productStockInfo
				.getTitle()));
		typeText.setText(productStockInfo.getProductname());

		// containFreight 1 selects the freight-included label; any other value selects the
		// freight-excluded one.
		String price_text = "(不含运费)";
		if (productStockInfo.getContainFreight() == 1) {
			price_text = "(包含运费)";
		}
		discountPriceText.setText(new StringBuilder().append(
				productStockInfo.getPrice()).toString() + price_text);

		// The second price line is hidden when getPrices is empty. getPrices must not return null
		// here.
		if (productStockInfo.getPrices().length() <= 0) {
			dayPriceText.setVisibility(View.GONE);
		} else {
			dayPriceText.setVisibility(View.VISIBLE);
			dayPriceText.setText(productStockInfo.getPrices());
		}

		return convertView;
	}
}
