/*
 * Text watcher for the quote inputs, where fieldKind picks the behaviour: 1 for unit price, 2 for
 * row total, 3 for freight. Every kind cuts input with more than two decimals through
 * DateUtil.DECIMAL_2 and shows a toast, and kinds 1 and 2 store the parsed value in the activity's
 * rootIndentIdText under the item id plus "price" or "total". A price edit writes price times
 * amount into the row's total field, which fires that field's watcher, and that watcher resums all
 * totals into totalPriceEdit. The activity's loading flag, shared by both, marks a total written
 * by code rather than typed.
 */
package com.al.stockorder.sell.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.app.common.util.DateUtil;

import java.util.List;
import java.util.Map;

/**
 * 监听报价输入框的文字变化，限制小数位数并汇总总额<br>
 */

class PriceTextWatcher implements TextWatcher {

    private final EditText inputField;
    private final int fieldKind;
    private final Map item;
    /**
     * The row's total field, written only by kind 1.
     */
    private final EditText totalField;

    final StockOrderSellQuoteActivity activity;

    PriceTextWatcher(StockOrderSellQuoteActivity activity, EditText editText,
            int kind, Map dataMap, EditText tempText) {
        this.activity = activity;
        this.inputField = editText;
        this.fieldKind = kind;
        this.item = dataMap;
        this.totalField = tempText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A leading "." becomes "0." with the cursor after it; setText re-enters this method, and
        // the second pass sees "0." and leaves it.
        if (inputField.getText().toString().trim().startsWith(".")) {
            inputField.setText("0.");
            inputField.setSelection(2);
        }
        switch (fieldKind) {
        case 1:
            // 正在修改品单价
            activity.loading = true;
            // loading was set to true just before this, so the total watcher fired by writing
            // totalField treats that change as code-driven and shows no toast; the total watcher
            // sets it back to false.
            String allPrice = inputField.getText().toString().trim();
            if (!allPrice.equals("")) {
                String[] priceSet = allPrice.split("\\.");
                // For "12.345" the split gives "12" and "345"; three decimals trigger the rewrite,
                // and setText re-enters this watcher with the shorter text.
                if (priceSet.length > 1 && priceSet[1].length() > 2) {
                    allPrice = DateUtil.DECIMAL_2.format(Double
                            .parseDouble(allPrice));
                    inputField.setText(allPrice);
                    activity.showToast("单价最多保留两位小数");
                    inputField.setSelection(allPrice.length());
                }
                // Total is price times the item's "amount": 2.5 × 4 writes "10.0", while 0.1 × 3
                // writes 0.30000000000000004, which the total watcher then cuts to two decimals.
                Double tempTotal = Double.parseDouble(allPrice)
                        * Double.parseDouble(item.get("amount").toString());
                totalField.setText(tempTotal + "");
                activity.rootIndentIdText.put(
                        (item.get("id") + "price"),
                        Double.parseDouble(allPrice));
            } else {
                // 移除无内容的报价物品
                activity.rootIndentIdText.remove((item.get("id") + "price"));
            }
            break;
        case 2:
            // 正在修改品总额
            String total = inputField.getText().toString().trim();
            if (!total.equals("")) {
                String[] priceSet = total.split("\\.");
                if (priceSet.length > 1 && priceSet[1].length() > 2) {
                    total = DateUtil.DECIMAL_2.format(Double
                            .parseDouble(total));
                    // The flag is read before setText because the nested pass that setText
                    // triggers ends by setting loading to false; read afterwards it would always
                    // be false.
                    boolean typing = !activity.loading;
                    inputField.setText(total);
                    if (typing) {
                        activity.showToast("价格最多保留两位小数");
                        inputField.setSelection(total.length());
                    }
                }
                // Emptying either field removes its key instead, which the submit listener then
                // reports as incomplete.
                activity.rootIndentIdText.put((item.get("id") + "total"),
                        Double.parseDouble(total));
            } else {
                // 移除无总额的报价物品
                activity.rootIndentIdText.remove((item.get("id") + "total"));
            }
            // Sums every quote item's stored total, counting missing ones as 0: totals 10.0 and
            // 5.5 with a third left blank give 15.5.
            Double tempAllTotal = new Double(0);
            for (Map item : (List<Map>) activity.quoteList) {
                Double tempTotal = activity.rootIndentIdText.get(item
                        .get("id") + "total") == null ? 0 : (Double) activity.rootIndentIdText
                        .get(item.get("id") + "total");
                tempAllTotal += tempTotal;
            }
            activity.totalPriceEdit.setText(DateUtil.DECIMAL_2
                    .format(tempAllTotal));
            activity.loading = false;
            break;
        case 3:
            // 正在修改物流费
            String trans = inputField.getText().toString().trim();
            // Freight is only trimmed to two decimals; nothing is stored for it here.
            if (!trans.equals("")) {
                String[] priceSet = trans.split("\\.");
                if (priceSet.length > 1 && priceSet[1].length() > 2) {
                    trans = DateUtil.DECIMAL_2.format(Double
                            .parseDouble(trans));
                    inputField.setText(trans);
                    activity.showToast("运费最多保留两位小数");
                    inputField.setSelection(trans.length());
                }
            }
            break;
        }
    }
}
