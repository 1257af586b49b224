/*
 * Adapter for the list of sub-orders on the buyer's detail screen, where each item is a map with
 * keys such as "sellstatus", "evaluated", "id", "price" and "punit". The detail binder calls
 * setStatus with the root and buy status before notifyDataSetChanged, and getView reads the root
 * value to decide which of the close, receive and evaluate buttons each row shows. Buttons are
 * bound to IndentActionClickListener with the item's id and row position, and a tap on the row
 * goes to ProductDetailClickListener.
 */
package com.al.stockorder.buy.activity;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.al.common.util.image.ImageLoadTask;

import java.util.List;
import java.util.Map;

/**
 * 详情列表适配器
 * 
 */
class DetailListAdapter extends BaseAdapter {
	final StockOrderBuyDetailActivity activity;
	/**
	 * Both stay 0 until setStatus is called; buyStatus is stored but getView does not read it.
	 */
	private int indentStatus;
	private int buyStatus;
	private LayoutInflater inflater;
	@SuppressWarnings("rawtypes")
	private List items;

	@SuppressWarnings("rawtypes")
	public DetailListAdapter(StockOrderBuyDetailActivity activity, Context context, LayoutInflater inflater, List items) {
		super();
		this.activity = activity;
		this.inflater = inflater;
		this.items = items;
	}

	/**
	 * 绑定单击事件
	 */
	void bindClickListener(final Button button, final int indentId, final int position) {
		// Each bind makes a new listener holding this adapter, the item id and the row position.
		button.setOnClickListener(new IndentActionClickListener(this, indentId, position));
	}

	public void setStatus(int root, int sub) {
		this.indentStatus = root;
		this.buyStatus = sub;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is never reused, so no state from an
		// earlier row carries over.
		View view = inflater.inflate(R.layout.stock_order_buy_detail_listview, null);

		Button close = (Button) view.findViewById(R.id.close);
		Button recieve = (Button) view.findViewById(R.id.recieve);
		Button eval = (Button) view.findViewById(R.id.eval);
		TextView proName = (TextView) view.findViewById(R.id.stockdetailview_proname);
		TextView price = (TextView) view.findViewById(R.id.stockdetailview_price);
		TextView amount = (TextView) view.findViewById(R.id.stockdetailview_mount);
		TextView status = (TextView) view.findViewById(R.id.stockdetailview_price2);
		status.setText("");
		ImageView image = (ImageView) view.findViewById(R.id.stockdetailview_image);

		@SuppressWarnings("unchecked")
		Map<String, Object> item = (Map<String, Object>) items.get(position);
		// The image path travels on the view's tag, and ImageLoadTask is started only when
		// "propath" is present.
		if (item.get("propath") != null) {
			image.setTag(item.get("propath"));
			new ImageLoadTask(this.activity, true).execute(new ImageView[] {image});
		}
		proName.setText(Html.fromHtml(item.get("productTitle").toString()));

		// The parse only tests the format: "12.5" shows the price with a unit suffix and "punit",
		// while a non-numeric price is shown as is.
		try {
			Double.parseDouble(item.get("price").toString());
			price.setText(item.get("price").toString() + "\u5143/" + item.get("punit"));
		} catch (NumberFormatException e) {
			price.setText(item.get("price").toString());
		}

		view.setOnClickListener(new ProductDetailClickListener(this, item, proName));

		// Double.valueOf reformats the amount, so "3" is shown as "3.0".
		amount.setText("\u91c7\u8d2d\u91cf\uff1a" + Double.valueOf(item.get("amount").toString()) + item.get("punit"));

		if (((Integer) item.get("sellstatus")) == -1) {
			status.setText("\u5bf9\u65b9\u5df2\u5173\u95ed");
		}

		close.setVisibility(View.GONE);
		recieve.setVisibility(View.GONE);
		eval.setVisibility(View.GONE);

		// This scans all items, not just this row, and gives true when any item has sellstatus 0,
		// 1 or 3, the same test the detail binder uses.
		boolean isAllSend = false;
		for (@SuppressWarnings("unchecked")
		Map<String, Object> item2 : (List<Map<String, Object>>) this.items) {
			int itemStatus = ((Integer) item2.get("sellstatus"));
			if (itemStatus == 0 || itemStatus == 1 || itemStatus == 3) {
				isAllSend = true;
			}
		}

		// Root 1 or 2 gives every row a close button bound to that row's item id.
		if (this.indentStatus == 1 || this.indentStatus == 2) {
			close.setVisibility(View.VISIBLE);
			this.bindClickListener(close, (Integer) item.get("id"), position);
		} else if (this.indentStatus != -1 && this.indentStatus != 0 && this.indentStatus != -3 && this.indentStatus != -3) {
			// 如果总订单未发货
			if (isAllSend == true) {
				int itemStatus = ((Integer) item.get("sellstatus")).intValue();
				switch (itemStatus) {
				case 0: // 未发货
					status.setText("\u672a\u53d1\u8d27");
					break;
				case 1: // 已发货
					recieve.setVisibility(View.VISIBLE);
					this.bindClickListener(recieve, ((Integer) item.get("id")).intValue(), position);
					break;
				case 2: // 已收货
					// Any evaluated value other than 0, 1 or 2 falls to the last branch.
					int evaluated = ((Integer) item.get("evaluated")).intValue();
					if (evaluated == 0) { // 未评价
						eval.setVisibility(View.VISIBLE);
						this.bindClickListener(eval, ((Integer) item.get("id")).intValue(), position);
					} else if (evaluated == 1) { // 已被评
						eval.setVisibility(View.VISIBLE);
						this.bindClickListener(eval, ((Integer) item.get("id")).intValue(), position);
						status.setText("\u5bf9\u65b9\u5df2\u8bc4\u4ef7");
					} else if (evaluated == 2) { // 已评
						status.setText("\u5df2\u8bc4\u4ef7");
					} else { // 互评
						status.setText("\u5df2\u4e92\u8bc4");
					}
					break;
				case 3:
					status.setText("\u672a\u53d1\u8d27");
					break;
				default:
					break;
				}
			} else {
				int evaluated = ((Integer) item.get("evaluated")).intValue();
				if (evaluated == 0) { // 未评价
					eval.setVisibility(View.VISIBLE);
					this.bindClickListener(eval, ((Integer) item.get("id")).intValue(), position);
				} else if (evaluated == 1) { // 已被评
					eval.setVisibility(View.VISIBLE);
					this.bindClickListener(eval, ((Integer) item.get("id")).intValue(), position);
					status.setText("\u5bf9\u65b9\u5df2\u8bc4\u4ef7");
				} else if (evaluated == 2) { // 已评
					status.setText("\u5df2\u8bc4\u4ef7");
				} else { // 互评
					status.setText("\u5df2\u4e92\u8bc4");
				}
			}
		}
		return view;
	}
}
