/*
 * Builds one row per quote item: product image, title, amount and unit, a close button and two
 * inputs for unit price and row total. Each row gets its price watchers through the activity's
 * bindPriceWatcher and a CloseIndentListener for its position. The saved quote in the item's
 * "quote" JSON fills the inputs first, then text typed earlier for the same item, kept in
 * enteredText, is written over it, so edits survive rows being rebuilt.
 */
package com.al.stockorder.sell.activity;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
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
 * 详细列表适配器<br>
 */

class QuoteListAdapter extends BaseAdapter {

    /**
     * The rows shown; CloseIndentListener reads from this list by position.
     */
    List items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Keyed by object identity, so two items with equal contents keep separate entries; each value
     * holds the "price" and "total" strings for that item.
     */
    private final Map<Object, Map> enteredText = new IdentityHashMap<Object, Map>();

    final StockOrderSellQuoteActivity activity;

    public QuoteListAdapter(StockOrderSellQuoteActivity activity, Context context,
            List contacts, LayoutInflater inflater) {
        super();
        this.activity = activity;
        this.context = context;
        this.items = contacts;
        this.inflater = inflater;
    }

    /**
     * A new listener is made on each bind, carrying the position of the row being built.
     */
    private void bindCloseButton(Button closeBtn, int position) {
        closeBtn.setOnClickListener(new CloseIndentListener(this, position));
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
        // The item id is simply the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so no view built
        // for another item, with its watchers, is shown for this one.
        convertView = inflater.inflate(R.layout.stock_order_sell_quote_list,
                null);
        Map item = (Map) items.get(position);
        ImageView proImage = (ImageView) convertView
                .findViewById(R.id.quotepro_proimg);
        TextView indentNumText = (TextView) convertView
                .findViewById(R.id.quotepro_proinfo);
        TextView orderTimeText = (TextView) convertView
                .findViewById(R.id.quotepro_getcount);
        TextView unitText = (TextView) convertView
                .findViewById(R.id.quotepro_unit);

        // The image view carries the item's "propath" as its tag when it is handed to the load
        // task.
        proImage.setTag(item.get("propath"));
        // 采购物品图片的下载
        ImageLoadTask imageLoadTask = new ImageLoadTask(activity, true);
        // 开始下载图片
        imageLoadTask.execute(new ImageView[] {proImage});

        Button closeBtn = (Button) convertView.findViewById(R.id.quotepro_close);
        bindCloseButton(closeBtn, position);
        // 单价输入框
        EditText price = (EditText) convertView.findViewById(R.id.quotepro_price);
        // 总价输入框
        EditText total = (EditText) convertView.findViewById(R.id.quotepro_total);

        indentNumText.setText(Html.fromHtml(item.get("productTitle").toString()));
        orderTimeText.setText("采购量：" + item.get("amount") + item.get("punit"));
        unitText.setText("元/" + item.get("punit"));
        // bindPriceWatcher is called before the saved values are written, so whatever listeners it
        // adds also see the setText calls below.
        activity.bindPriceWatcher(price, 1, item, total);
        activity.bindPriceWatcher(total, 2, item, total);
        JSONObject quoteData = (JSONObject) item.get("quote");
        // Only a "price" above 0 fills the fields from "prices" and "totalprices"; 0 leaves them
        // blank, and a non-numeric price or missing key is caught and printed.
        Double tempPrice = 0d;
        try {
            tempPrice = Double.valueOf(Double.parseDouble(quoteData
                    .getString("price")));
            if (tempPrice > 0) {
                price.setText(quoteData.getString("prices"));
                total.setText(quoteData.getString("totalprices"));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // What was typed into this item's fields is kept per item and put back over the saved quote.
        Map entered = enteredText.get(item);
        // The first time an item is shown, an empty map is made and registered for it.
        if (entered == null) {
            entered = new HashMap();
            enteredText.put(item, entered);
        }
        // Each key is checked on its own, so a typed price with no typed total restores only the
        // price.
        if (entered.get("price") != null) {
            price.setText((String) entered.get("price"));
        }
        if (entered.get("total") != null) {
            total.setText((String) entered.get("total"));
        }
        // These watchers are added after the restore, so writing the restored text does not pass
        // back through them.
        price.addTextChangedListener(new MapTextWatcher(entered, "price", price));
        total.addTextChangedListener(new MapTextWatcher(entered, "total", total));
        return convertView;
    }
}
