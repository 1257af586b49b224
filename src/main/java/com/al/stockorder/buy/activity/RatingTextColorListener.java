/*
 * Turns a compound button's text white when it is checked and back to the brown text color when
 * unchecked, reading both colors from the owner's resources on each change.
 */
package com.al.stockorder.buy.activity;

import android.widget.CompoundButton;

import com.app.R;

/**
 * 选中状态改变时切换按钮文字颜色
 */
class RatingTextColorListener implements CompoundButton.OnCheckedChangeListener {
	final StockOrderBuyEvaluateActivity owner;
	
	RatingTextColorListener(StockOrderBuyEvaluateActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			buttonView.setTextColor(owner.getResources().getColor(R.color.global_white));
		}else{
			buttonView.setTextColor(owner.getResources().getColor(R.color.global_text_brown));
		}
	}
}
