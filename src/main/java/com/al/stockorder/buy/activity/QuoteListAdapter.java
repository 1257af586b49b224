/*
 * Builds the rows of the quote list, one per map in items. Each row shows the product image,
 * title, quantity and unit, and offers price and total fields registered through the activity's
 * watchEditText. The fields start from the item's saved "quote" JSON when its price is above zero,
 * then any text already typed for that item is written over them. Typed text is kept in
 * enteredText per item object, so it survives the row being rebuilt, and the delete button posts a
 * close request through QuoteCloseClickListener.
 */
package com.al.stockorder.buy.activity;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.al.common.util.image.ImageLoadTask;
import com.app.common.util.MapTextWatcher;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采购详情适配器
 */
@SuppressWarnings("all")
class QuoteListAdapter extends BaseAdapter {
	
    final StockOrderBuyQuoteActivity activity;
    
    private Context context;
	/**
	 * Shared with QuoteCloseClickListener, which reads the tapped row's map from it by position.
	 */
	List items;
	private LayoutInflater inflater;
	/**
	 * Keyed by object identity, so two items with equal contents keep separate entries; an entry
	 * is made the first time an item is shown and is never dropped.
	 */
	private final Map<Object, Map> enteredText = new IdentityHashMap<Object, Map>();
	
	public QuoteListAdapter(StockOrderBuyQuoteActivity activity, Context context, List items, LayoutInflater inflater) {
		super();
		this.activity = activity;
    	this.context = context;
		this.items = items;
		this.inflater = inflater;
	}
	
	
	// 设置删除事件监听
    private void setOnCloseClickListener(Button btnDelete, int position) {
        OnClickListener listener = new QuoteCloseClickListener(this, position);
        btnDelete.setOnClickListener(listener);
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
		// Ids are plain positions, so they shift whenever items are added or removed.
		return position;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// A new row is inflated on every call and convertView is not reused, so each call wires
    	// its listeners onto fresh fields.
    	convertView = inflater.inflate(R.layout.stock_order_sell_quote_list, null);

    	Map item = (Map) items.get(position);
    	
        // 产品图片
    	ImageView proimg = (ImageView) convertView.findViewById(R.id.quotepro_proimg);
    	TextView productTitle = (TextView) convertView.findViewById(R.id.quotepro_proinfo);
    	TextView amountEdit = (TextView) convertView.findViewById(R.id.quotepro_getcount);
    	TextView priceStr = (TextView) convertView.findViewById(R.id.quotepro_unit);
    	
    	// The tag is set before the load task starts, since the task is handed only the image
    	// view.
    	proimg.setTag(item.get("propath"));
    	ImageLoadTask task=new ImageLoadTask(activity,true);
    	task.execute(new ImageView[] {proimg});


        // 删除按钮动作
        Button btnDelete = (Button) convertView.findViewById(R.id.quotepro_close);
        setOnCloseClickListener(btnDelete, position);
        
        EditText priceEdit = (EditText) convertView.findViewById(R.id.quotepro_price);
        EditText totalEdit = (EditText) convertView.findViewById(R.id.quotepro_total);
        
        productTitle.setText(Html.fromHtml(item.get("productTitle").toString()));
        // e.g. amount 20 and punit "kg" show "采购量：20kg".
        amountEdit.setText("采购量：" + item.get("amount") + item.get("punit"));
        priceStr.setText("元/" + item.get("punit"));
        
        // Both fields are registered with the activity before any value is set into them; the
        // total field is also passed as the target that price changes write to.
        activity.watchEditText(priceEdit, 1, item, totalEdit);
        activity.watchEditText(totalEdit, 2, item, totalEdit);
        
        JSONObject obj = (JSONObject) item.get("quote");
        
        Double price = 0d;
        try {
        	price = Double.valueOf(Double.parseDouble(obj.getString("price")));
			// A saved quote with price 0 or below leaves both fields empty; only "price" is
			// tested, while "prices" and "totalprices" are what is shown.
			if (price > 0) {
				priceEdit.setText(obj.getString("prices"));
				totalEdit.setText(obj.getString("totalprices"));
			}
		} catch (NumberFormatException e) {
			// A non-numeric price or a missing key is logged, and the fields keep whatever was
			// written before the failure.
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
        // What was typed into this item's fields is kept per item and put back over the saved quote.
        Map entered = enteredText.get(item);
        if (entered == null) {
            entered = new HashMap();
            enteredText.put(item, entered);
        }
        if (entered.get("price") != null) {
            priceEdit.setText((String) entered.get("price"));
        }
        if (entered.get("total") != null) {
            totalEdit.setText((String) entered.get("total"));
        }
        // MapTextWatcher is added last, after the restore, so it records every later edit to the
        // field into the item's map.
        priceEdit.addTextChangedListener(new MapTextWatcher(entered, "price", priceEdit));
        totalEdit.addTextChangedListener(new MapTextWatcher(entered, "total", totalEdit));
        
        return convertView;
    }
}
