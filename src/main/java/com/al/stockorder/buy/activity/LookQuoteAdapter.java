/*
 * Lists the products of a quoted order. Each row shows the image, title, amount and the supplier's
 * unit and total price, parsed from the row's "quote" JSON string. When status is 2 the row also
 * shows the buyer's counter-offer from the quote's nested "callback" string. A parse failure in
 * any row shows an error and finishes the owning activity with result 1.
 */
package com.al.stockorder.buy.activity;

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
 * 查看报价列表的适配器
 */
class LookQuoteAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Order status taken from the quote info; only the value 2 turns on the counter-offer line.
	 */
	private int status;
	private LayoutInflater inflater;
	/**
	 * Each element is a Map read by the keys propath, productTitle, amount, punit and quote.
	 */
	private List items;
	final StockOrderBuyLookQuoteActivity owner;

	public LookQuoteAdapter(StockOrderBuyLookQuoteActivity owner, Context context, LayoutInflater inflater,
			List items, int status) {
		super();
		this.owner = owner; 
		this.context = context;
		this.inflater = inflater;
		this.items = items;
		this.status = status;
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
		// A recycled row keeps its inflated view, and every field below is rewritten on each bind.
		if(convertView == null){
			convertView = inflater
					.inflate(
							R.layout.stock_order_sell_lookquote_list,
							null);
		}
		Map item = (Map)this.items.get(position);
		
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.lookcallback_proimg);
		// The image path is stored in the view's tag before the view goes to a new ImageLoadTask,
		// which starts on every bind.
		imageView.setTag(item.get("propath"));
		ImageLoadTask task = new ImageLoadTask(context, true);
		task.execute(new ImageView[]{imageView});
		TextView textView = (TextView) convertView
				.findViewById(R.id.lookcallback_proinfo);
		TextView countView = (TextView) convertView
				.findViewById(R.id.lookcallback_getcount);
		
		textView.setText(Html.fromHtml(item.get("productTitle").toString()));
		// Amount and unit are joined with no space, so 100 and kg give 采购量：100kg.
		countView.setText("采购量："+item.get("amount")+item.get("punit"));
		TextView priceView = (TextView)convertView.findViewById(R.id.lookcallback_price);
		try {
			JSONObject json = new JSONObject(item.get("quote").toString());
			priceView.setText(Html.fromHtml("供应商报价-单价："+json.getString("prices")+"元/"+item.get("punit")+
							"<br/>金额："+json.getString("totalprices")+"元"));
			TextView addPriceView = (TextView)convertView.findViewById(R.id.lookcallback_cprice);
			// The counter-offer line starts hidden on every bind, so only status 2 makes it
			// visible.
			addPriceView.setVisibility(View.GONE);
			if(this.status == 2){
				addPriceView.setVisibility(View.VISIBLE);
				JSONObject callback = new JSONObject();
				callback = new JSONObject(json.getString("callback"));
				addPriceView.setText(Html.fromHtml("我方议价-单价："+callback.getString("prices")+"元/"+item.get("punit")+
						"<br/>金额："+callback.getString("totalprices")+"元"));
			}
		} catch (JSONException e) {
			// A missing key leaves the row partly filled and closes the activity with result 1.
			e.printStackTrace();
			owner.showMessage("信息解析错误！");
			owner.finishWithResult(1);
		}
		return convertView;
	}

}
