/*
 * Positive-button listener for the price dialog that checks the unit price before sending. Text
 * rejected by ValidateUtil.isValidDecimal with 2, or a value outside the open range 0 to
 * 10,000,000, shows a hint in tipView and sets the reflected mShowing field false; a value inside
 * starts a SendQuoteTask and sets mShowing true. Each reflection failure is printed and ignored.
 */
package com.al.inquiryreciever.activity;

import android.content.DialogInterface;
import android.view.View;

import com.app.common.util.ValidateUtil;

import java.lang.reflect.Field;

class SubmitQuoteClickListener implements DialogInterface.OnClickListener {
    final InquiryRecieverQuoteActivity activity;
    private final String requestUrl;
    private final String action;

    SubmitQuoteClickListener(InquiryRecieverQuoteActivity activity, String requestUrl, String action) {
        this.activity = activity;
        this.requestUrl = requestUrl;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String unitPrice = this.activity.unitPriceInput.getText().toString();
        // The format check runs first, so Double.parseDouble below only sees text that passed it.
        if (!ValidateUtil.isValidDecimal(unitPrice, 2)) {
            this.activity.tipView.setVisibility(View.VISIBLE);
            this.activity.tipView.setText("请正确填写单价,最多两位小数");
            try {
                Field field = dialog.getClass().getSuperclass()
                        .getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialog, false); // false: 阻止对话框关闭
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            double unitPriceDouble = Double.parseDouble(unitPrice);
            // Both ends are excluded: 0 and 10000000 are rejected, 9999999.99 is accepted.
            if (unitPriceDouble > 0 && unitPriceDouble < 10000000) {
                this.activity.tipView.setVisibility(View.GONE);
                // The task reads the inputs itself through the activity, so only the URL and
                // action are passed.
                new SendQuoteTask(activity, activity).execute(requestUrl, action);
                try {
                    Field field = dialog.getClass().getSuperclass()
                            .getSuperclass().getDeclaredField("mShowing");
                    field.setAccessible(true);
                    field.set(dialog, true); // true: 允许对话框关闭
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.activity.tipView.setVisibility(View.VISIBLE);
                this.activity.tipView.setText("单价需大于0小于1千万");
                try {
                    Field field = dialog.getClass().getSuperclass()
                            .getSuperclass().getDeclaredField("mShowing");
                    field.setAccessible(true);
                    field.set(dialog, false); // false: 阻止对话框关闭
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
