/*
 * Binds each order of a seller's stock list into a row: order number, order time, buyer name
 * (which opens the buyer's company page), product, spec, and the ordered, in-stock and shipped
 * amounts. The Add button is enabled or disabled from the sell and buy statuses. One
 * StockClickListener per row serves both Add and Detail. Add leads to showAddStockDialog, which
 * builds the dialog and stores its input views and dates in adapter fields.
 * ProductionDateChangeListener, KeepDialogOpenListener and StockAddConfirmListener receive the
 * adapter itself, so they can reach those fields. isDateNotBefore compares two yyyy-MM-dd strings.
 */
package com.al.productordersell.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.TextUtil2;
import com.al.index.Dialog.DialogBuilder;
import com.al.index.usercenter.CompanyCenterActivity;
import com.al.widget.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class StockListAdapter extends BaseAdapter {
    List items;
    Context context;
    private LayoutInflater inflater;
    LoadingDialog listener;
    /**
     * These dialog views are reassigned each time showAddStockDialog runs, so they always refer to
     * the most recently opened dialog.
     */
    TextView tipView;
    TextView amountView;
    TextView batchView;
    DatePicker datePicker;
    CheckBox vanCheck;

    /**
     * Both dates are "" until a dialog opens, and both are then set to the same yyyy-MM-dd
     * default.
     */
    String selectedDate = "";
    String initialDate = "";
    /**
     * These are field initializers, so year, month and day are taken when the adapter is created,
     * not when the dialog opens.
     */
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    int index;

    public StockListAdapter(Context context, List items,
                            LayoutInflater inflater, LoadingDialog listener) {
        super();
        this.items = items;
        this.context = context;
        this.inflater = inflater;
        this.listener = listener;
    }

    final void showAddStockDialog(String postUrl, String position, String orderid) {
        DialogBuilder dialog = new DialogBuilder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.product_order_sell_stock_add,
                null);
        tipView = (TextView) view.findViewById(R.id.tip);
        TextView unitView = (TextView) view.findViewById(R.id.unit);
        // The position string is parsed back to an index so the dialog shows that order's unit.
        CharSequence unit = (CharSequence) ((Map) items.get(Integer.parseInt(position)))
                .get("unit");
        unitView.setText(unit);
        amountView = (TextView) view.findViewById(R.id.amount);
        batchView = (TextView) view.findViewById(R.id.batchno);
        datePicker = (DatePicker) view.findViewById(R.id.productDate);
        vanCheck = (CheckBox) view.findViewById(R.id.setgoodsvan);

        // Calendar months are zero-based, so month < 9 means displayed months 1 to 9, which need a
        // leading zero. Month index 2 with day 5 gives the suffix -03-05, and month index 11 with
        // day 12 gives -12-12.
        if (month < 9) {
            if (day < 10) {
                datePicker.setTag(year + "-0" + (month + 1) + "-0" + day);
            } else {
                datePicker.setTag(year + "-0" + (month + 1) + "-" + day);
            }
        } else {
            datePicker.setTag(year + "-" + (month + 1) + (day < 10 ? "-0" : "-") + day);
        }
        // Both dates come from the tag, so they share the format that isDateNotBefore parses.
        selectedDate = datePicker.getTag().toString();
        initialDate = datePicker.getTag().toString();

        // The picker starts at the adapter's stored date and reports changes to
        // ProductionDateChangeListener.
        datePicker.init(year, month, day,
                new ProductionDateChangeListener(StockListAdapter.this));

        dialog.setTitle("添加库存");
        dialog.setContentView(view);
        dialog.setNegativeButton("取消", new KeepDialogOpenListener(StockListAdapter.this));
        dialog.setPositiveButton(
                "提交",
                new StockAddConfirmListener(StockListAdapter.this, postUrl, position,
                        orderid));
        dialog.show();
    }

    /**
     * Returns true when a is the same day as b or later. "x-03-05" against "x-03-04" gives a
     * positive difference, and equal dates give 0, so both return true. Input not matching
     * yyyy-MM-dd throws ParseException to the caller.
     */
    final boolean isDateNotBefore(String a, String b) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = format.parse(a);
        Date date2 = format.parse(b);
        long differ = date1.getTime() - date2.getTime();// a 不早于 b 时 differ>=0
        if (differ < 0) {
            return false;
        } else {
            return true;
        }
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
        return Long.parseLong((String) item.get("id"));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.product_order_sell_stock_list,
                    null);
        }

        TextView status = (TextView) convertView.findViewById(R.id.status);
        TextView orderNum = (TextView) convertView.findViewById(R.id.orderNum);
        TextView orderTime = (TextView) convertView.findViewById(R.id.ordertime);
        TextView productor = (TextView) convertView.findViewById(R.id.productor);
        TextView product = (TextView) convertView.findViewById(R.id.product);
        TextView speci = (TextView) convertView.findViewById(R.id.speci);
        TextView amount = (TextView) convertView.findViewById(R.id.amount);
        TextView stockAmount = (TextView) convertView
                .findViewById(R.id.stockamount);
        TextView outAmount = (TextView) convertView.findViewById(R.id.outamount);

        Button add = (Button) convertView.findViewById(R.id.add);
        Button detail = (Button) convertView.findViewById(R.id.detail);

        Map item = (Map) items.get(position);
        int sellStatus;
        int buyStatus;
        // Both statuses must be numeric strings, or getView throws NumberFormatException.
        sellStatus = Integer.parseInt((String) item.get("status"));
        buyStatus = Integer.parseInt((String) item.get("buyStatus"));

        StringBuilder builder = new StringBuilder();
        builder.append("订单号：");
        builder.append((String) item.get("indentNo"));
        orderNum.setText(builder.toString());

        StringBuilder tBuilder = new StringBuilder();
        tBuilder.append("下单时间：");
        tBuilder.append((String) item.get("indenttimes"));
        orderTime.setText(tBuilder.toString());

        String pName = TextUtil2.formatName((String) item.get("companyName"));
        StringBuilder pBuilder = new StringBuilder();
        pBuilder.append("采购商：");
        pBuilder.append(pName);
        productor.setText(pBuilder.toString());
        Bundle bundle = new Bundle();
        bundle.putString("rootId", (String) item.get("buyRootUserId"));
        // Clicking the buyer name opens CompanyCenterActivity with buyRootUserId as rootId.
        productor.setOnClickListener(new ActivityClickListener(context,
                CompanyCenterActivity.class, bundle));

        StringBuilder proBuilder = new StringBuilder();
        proBuilder.append("产品：");
        proBuilder.append((String) item.get("productName1"));
        product.setText(proBuilder.toString());

        String text = TextUtil2.formatSpec((String) item.get("speic"));
        // Visibility is reset first because a recycled row may have been hidden for an empty spec.
        speci.setVisibility(View.VISIBLE);
        if (text.length() > 0) {
            speci.setText(text);
        } else {
            speci.setVisibility(View.GONE);
        }

        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append("采购量：");
        sbuilder.append((String) item.get("amount"));
        sbuilder.append((String) item.get("unit"));
        amount.setText(sbuilder.toString());

        StringBuilder builder2 = new StringBuilder();
        builder2.append((String) item.get("havings"));
        builder2.append((String) item.get("unit"));
        stockAmount.setText(builder2.toString());

        StringBuilder builder3 = new StringBuilder();
        builder3.append((String) item.get("outNums"));
        builder3.append((String) item.get("unit"));
        outAmount.setText(builder3.toString());

        // The button and status are reset because the row view may be recycled from another order.
        add.setEnabled(true);
        status.setText("");

        // The checks run in order and a later match overwrites the text. With sellStatus 1 and
        // buyStatus -1, Add is disabled and the shipped message replaces the revoked message.
        if (sellStatus == -1 || buyStatus == -1) {
            status.setText("订单处于撤销状态！");
            add.setEnabled(false);
        }
        if (sellStatus == -2 || buyStatus == -2) {
            status.setText("正在结束交易！");
            add.setEnabled(false);
        }
        if (sellStatus == 2) {
            status.setText("已完成交易，不可添加库存！");
            add.setEnabled(false);
        }
        if (sellStatus == 1) {
            status.setText("已完成发货，不可添加库存！");
            add.setEnabled(false);
        }

        // One listener serves both buttons and switches on the clicked view's id.
        StockClickListener listener = new StockClickListener(StockListAdapter.this,
                position);
        add.setOnClickListener(listener);
        detail.setOnClickListener(listener);

        return convertView;
    }

}
