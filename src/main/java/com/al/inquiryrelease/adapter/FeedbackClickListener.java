/*
 * Opens a price-entry dialog for the quote at the stored row index. The dialog's tip and its unit
 * price, total price and freight fields go into the adapter's shared fields. PriceTextWatcher and
 * QuoteSubmitListener, both built from this listener, can reach them there. Each click overwrites
 * those fields, so they always point at the dialog opened last.
 */
package com.al.inquiryrelease.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.R;
import com.al.index.Dialog.DialogBuilder;

class FeedbackClickListener implements View.OnClickListener {
    final QuoteListAdapter adapter;
    private final int index;

    FeedbackClickListener(QuoteListAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        DialogBuilder builder = new DialogBuilder(this.adapter.context);
        View layout = LayoutInflater.from(this.adapter.context).inflate(R.layout.inquiry_quotedialog, null);
        ((TextView) layout.findViewById(R.id.quote_unit)).setText("元/" + this.adapter.unit);
        this.adapter.tipView = (TextView) layout.findViewById(R.id.tip);
        this.adapter.unitPriceEdit = (EditText) layout.findViewById(R.id.unitprice);
        this.adapter.totalPriceEdit = (EditText) layout.findViewById(R.id.totalprice);
        // Only the unit price field gets the watcher; the total and freight fields have no
        // listener.
        this.adapter.unitPriceEdit.addTextChangedListener(new PriceTextWatcher(this));
        this.adapter.totalPriceEdit = (EditText) layout.findViewById(R.id.totalprice);
        this.adapter.freightEdit = (EditText) layout.findViewById(R.id.freight);
        builder.setTitleText("请填写价格");
        builder.setContentLayout(layout);
        builder.setNegativeButton("取消", new DialogShowListener(this));
        // The submit listener gets the row index fixed when this row was bound.
        builder.setPositiveButton("提交", new QuoteSubmitListener(this, this.index));
        builder.show();
    }
}
