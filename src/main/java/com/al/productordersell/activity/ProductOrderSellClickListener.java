/*
 * Click handler for the order screen's buttons, chosen by view id. The cancel button leaves search
 * mode, while global_cancelorconfirm_btn and global_btn both open the filter. Any other id does
 * nothing.
 */
package com.al.productordersell.activity;

import android.view.View;

import com.app.R;

class ProductOrderSellClickListener implements android.view.View.OnClickListener {

    final ProductOrderSellActivity activity;

    ProductOrderSellClickListener(ProductOrderSellActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){

            case R.id.global_cancel :
                activity.exitSearchMode();
                break;
            case R.id.global_cancelorconfirm_btn :   //与global_btn共同使用
            case R.id.global_btn:
                activity.openFilter();
                break;

			default:
				break;
        }
    }
}
