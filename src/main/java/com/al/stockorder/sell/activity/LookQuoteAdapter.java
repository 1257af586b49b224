/*
 * List adapter for the seller's look-at-quote screen. Each row shows one order item taken from a
 * Map in the list: its picture, its title, the requested amount, the seller's own quote and, when
 * the status is 2, the buyer's counter-offer. The quote and the counter-offer arrive as JSON
 * strings inside the map and are parsed again on every getView call. A parse failure shows an
 * error and closes the activity with result 1.
 */
package com.al.stockorder.sell.activity;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.al.common.util.image.ImageLoadTask;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品列表填充器，每一个对应一个产品的详细信息
 * 
 * 
 */
@SuppressWarnings("unchecked")
class LookQuoteAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List dataList;
	// 报价当前状态，2时显示采购商议价
	private int status;
	final StockOrderSellLookQuoteActivity activity;


	/**
	 * 
	 * @param indentList
	 *            报价数据列表
	 * @param status
	 *            报价当前状态
	 */
	public LookQuoteAdapter(StockOrderSellLookQuoteActivity activity,
			Context context, LayoutInflater inflater, List indentList,
			int status) {
		super();
		this.activity = activity;
		this.context = context;
		this.inflater = inflater;
		this.dataList = indentList;
		this.status = status;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply the positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row keeps its old contents, so every field below is rewritten for the current
		// position.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.stock_order_sell_lookquote_list, null);
		}
		Map indent = (Map) dataList.get(position);

		// 产品图片
		ImageView productImage = (ImageView) convertView
				.findViewById(R.id.lookcallback_proimg);
		// The tag is reset on each call, so a recycled view goes to the image loader with this
		// row's picture path.
		productImage.setTag(indent.get("propath"));
		new ImageLoadTask(context, true).execute(new ImageView[] { productImage });

		// 产品信息
		TextView productInfo = (TextView) convertView
				.findViewById(R.id.lookcallback_proinfo);
		// 采购量
		TextView requestCount = (TextView) convertView
				.findViewById(R.id.lookcallback_getcount);
		// The title is rendered as HTML, so any markup in it is interpreted rather than shown.
		productInfo.setText(Html.fromHtml(indent.get("productTitle").toString()));
		requestCount.setText("采购量：" + indent.get("amount")
				+ indent.get("punit"));

		// 我的要价
		TextView requestPrice = (TextView) convertView
				.findViewById(R.id.lookcallback_price);
		try {
			// The quote map entry holds JSON text with prices and totalprices. Both are shown with
			// the row's unit.
			JSONObject quote = new JSONObject(indent.get("quote").toString());
			requestPrice.setText(Html.fromHtml("我的报价-单价：" + quote.getString("prices")
					+ "元/" + indent.get("punit") + "<br/>金额："
					+ quote.getString("totalprices") + "元"));

			// 采购商砍价
			TextView callbackPrice = (TextView) convertView
					.findViewById(R.id.lookcallback_cprice);
			// The counter-offer line stays hidden unless the status is 2. Its data is JSON text
			// nested in the quote's callback field, which is parsed a second time.
			callbackPrice.setVisibility(View.GONE);
			if (status == 2) {
				callbackPrice.setVisibility(View.VISIBLE);
				JSONObject callback = new JSONObject();
				callback = new JSONObject(quote.getString("callback"));
				callbackPrice.setText(Html.fromHtml("采购商议价-单价："
						+ callback.getString("prices") + "元/"
						+ indent.get("punit") + "<br/>金额："
						+ callback.getString("totalprices") + "元"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			activity.showMessage("信息解析错误！");
			activity.finishWithResult(1);
		}
		return convertView;
	}
}
