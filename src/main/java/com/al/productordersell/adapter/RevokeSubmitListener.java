/*
 * Submit handler for the revoke dialog: it checks the reason in the adapter's reasonView and
 * either shows an error tip or starts RevokeOrderTask. By reflection it sets the dialog's private
 * mShowing field to false on an empty reason and to true after submitting; DialogKeepOpenListener
 * also sets it to true.
 */
package com.al.productordersell.adapter;

import android.content.DialogInterface;
import android.widget.TextView;

import java.lang.reflect.Field;

class RevokeSubmitListener implements DialogInterface.OnClickListener {
    private final String url;
	private final String position;
	private final String productOrderId;
	final ProductOrderSellAdapter adapter;

	RevokeSubmitListener(ProductOrderSellAdapter adapter, String url, String position,
			String productOrderId) {
		super();
		this.adapter = adapter;
		this.url = url;
		this.position = position;
		this.productOrderId = productOrderId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

//		如果撤单原因填写 为空 则不关闭窗口 出现提示
		if (adapter.reasonView.getText().toString().trim().equals("")) {
			adapter.tipView.setText("撤单原因不能为空！");
			adapter.tipView.setVisibility(TextView.VISIBLE);
			try {
				Field field = dialog.getClass().getSuperclass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			adapter.tipView.setVisibility(TextView.GONE);
			// The task rereads reasonView in onPreExecute, which runs during execute, so it sends
			// the trimmed form of the text just checked.
			new RevokeOrderTask(adapter,adapter.context).execute(new String[] {
					this.url, this.position, this.productOrderId });
			try {
				Field field = dialog.getClass().getSuperclass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
