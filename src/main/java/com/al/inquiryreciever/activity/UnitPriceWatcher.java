/*
 * Keeps the dialog's total price in step with the unit price: after each edit it hides tipView and
 * writes quantity times the unit price into totalPriceInput, or shows a format hint if the text
 * can't be parsed.
 */
package com.al.inquiryreciever.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class UnitPriceWatcher implements TextWatcher {
    final InquiryRecieverQuoteActivity activity;

    UnitPriceWatcher(InquiryRecieverQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.tipView.setVisibility(View.GONE);
        try {
            // Empty input counts as 0, so clearing the field sets the total to 0.0; with quantity
            // 5 and unit price 2.5 the total becomes 12.5.
            double unitPriceDbl = Double.parseDouble(this.activity.unitPriceInput.getText().toString().equals("") ? "0" : this.activity.unitPriceInput.getText().toString());
            double quantityDbl = this.activity.quantity;
            double totalPrice = quantityDbl * unitPriceDbl;
            this.activity.totalPriceInput.setText(totalPrice + "");
        } catch (NumberFormatException e) {
            this.activity.tipView.setVisibility(View.VISIBLE);
            this.activity.tipView.setText("价格格式有误");
        }
    }
}
