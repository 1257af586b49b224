/*
 * Binds each stock batch of one order into a list row showing its batch number, a receipt label or
 * a checkbox, a van or reminder label, the unit price, the quantity and the specification. The
 * unit string given at construction is appended to the price and the amount. A checkbox toggle
 * goes through StockItemCheckListener to setItemChecked, which forwards the position and "1" or
 * "0" to the hosting screen. The context must be a ProductOrderSellStockItemActivity because it is
 * cast for setStockMode and reload.
 */
package com.al.productordersell.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.TextUtil2;
import com.al.productordersell.activity.ProductOrderSellStockItemActivity;

import java.util.List;
import java.util.Map;

public class StockItemAdapter extends BaseAdapter {
    private Context context;
    private List items;
    private LayoutInflater inflater;
    private String unit;

    public StockItemAdapter(Context context, List items,
                            LayoutInflater inflater, String unit) {
        super();
        this.items = items;
        this.context = context;
        this.inflater = inflater;
        this.unit = unit;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns null for every position, so row data is read from items by index.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        Map item = (Map) items.get(position);
        // The id is held as a string and must be numeric, or NumberFormatException is thrown.
        return Long.parseLong((String) item.get("id"));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.product_order_sell_stock_item_list, null);
        }

        CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
        TextView batch = (TextView) convertView.findViewById(R.id.batchno);
        TextView isVan = (TextView) convertView.findViewById(R.id.isvan);
        TextView isGet = (TextView) convertView.findViewById(R.id.isget);
        TextView price = (TextView) convertView.findViewById(R.id.price);
        TextView amount = (TextView) convertView.findViewById(R.id.amount);
        TextView speci = (TextView) convertView.findViewById(R.id.speci);

        Map item = (Map) items.get(position);

        StringBuilder batchno = new StringBuilder();
        batchno.append("箱号/批号：");
        // A batch number that is empty after trimming shows the placeholder, so "  " displays 暂无.
        batchno.append(((String) item.get("batchno")).trim().equals("") ? "暂无"
                : ((String) item.get("batchno")).trim());
        batch.setText(batchno.toString());
        String status = ((String) item.get("productStockStatus")).trim();
        String isRemind = (String) item.get("isremind");

        // Status "2" rows show receipt state instead of a checkbox. Only isGet "2" (received) and
        // "1" (not received) set a text.
        if (status.equals("2")) {
            isGet.setVisibility(View.VISIBLE);
            check.setVisibility(View.GONE);
            if (((String) item.get("isGet")).equals("2")) {
                isGet.setText("已收货");
            } else if (((String) item.get("isGet")).equals("1")) {
                isGet.setText("未收货");
            }
        } else {
            check.setVisibility(View.VISIBLE);
            isGet.setVisibility(View.GONE);
            // The old listener is cleared before the tick is set from the item's mode, then
            // replaced, so a recycled checkbox shows and reports the position it currently shows.
            check.setOnCheckedChangeListener(null);
            // Only a mode of exactly "1" ticks the box. A null or any other mode leaves it
            // unticked, since "1".equals tolerates null.
            check.setChecked("1".equals(item.get("mode")));
            check.setOnCheckedChangeListener(new StockItemCheckListener(this,
                    position));
        }

        // For status "1", isremind must be a numeric string. "0" keeps the van label and "2"
        // switches it to the buyer-reminder label.
        if (status.equals("1")) {
            isVan.setText("已放入待发货车");
            if (Integer.parseInt(isRemind) > 0) {
                isVan.setText("采购商提醒发货");
            }
        } else {
            // Cleared for other statuses so a recycled row keeps no stale label.
            isVan.setText("");
        }

        StringBuilder sbuilder = new StringBuilder();
        // Price "12.5" with unit "kg" gives 单价：12.5元/kg.
        sbuilder.append("单价：");
        sbuilder.append((String) item.get("price"));
        sbuilder.append("元/");
        sbuilder.append(unit);
        price.setText(sbuilder.toString());

        StringBuilder samount = new StringBuilder();
        samount.append((String) item.get("amounts"));
        samount.append(unit);
        amount.setText(samount.toString());

        String text = TextUtil2.formatSpec((String) item.get("speic"));
        // An empty formatted spec shows the placeholder text.
        text = text.equals("") ? "暂无详情" : text;
        speci.setText(text);
        ((ProductOrderSellStockItemActivity) context).reload();

        return convertView;
    }

    /**
     * Position is the row index in items, and isChecked is "1" or "0" as sent by
     * StockItemCheckListener.
     */
    final void setItemChecked(int position, String isChecked) {
        ((ProductOrderSellStockItemActivity) context).setStockMode(position,
                isChecked);

    }
}
