/*
 * Runs the purchase flow on the product screen. It sends a guest to login, blocks the seller from
 * buying their own product, and otherwise shows a quantity dialog. The dialog's plus/minus buttons
 * and confirm/cancel buttons are separate listeners that read step, minOrder, stock and activity
 * from this object, so those must stay visible in the package.
 */
package com.al.index.usercenter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.GoobleService;
import com.app.R;
import com.al.account.logregactivity.AccountLoginActivity;
import com.al.index.Dialog.DialogBuilder;

class PurchaseQuantityClickListener implements View.OnClickListener {
	/**
	 * Amount added or removed by each plus/minus tap, taken from the reply's "totaleach".
	 */
	double step;
	double minOrder;
	/**
	 * Upper limit for the quantity, taken from the reply's "num".
	 */
	double stock;
	private String unit;
	final ProductDetilActivity activity;

	public PurchaseQuantityClickListener(ProductDetilActivity activity,double step, double minOrder, double stock,String unit) {
		super();
		this.activity = activity;
		this.step = step;
		this.minOrder = minOrder;
		this.stock = stock;
		this.unit = unit;
	}

	public void onClick(View v) {
		// Request code 100 matches the one used by the add-to-cart login redirect.
		if(GoobleService.session.getCurrentUser()==null){
			Intent intent = new Intent(activity,AccountLoginActivity.class);	
        	activity.startActivityForResult(intent,100);
		}else if(activity.currentSortId.equals(GoobleService.session.getUserInfo().getRootId()+"")){
			Toast.makeText(activity.getApplicationContext(), "不能购买自己的产品！", Toast.LENGTH_SHORT).show();
		}else{
			DialogBuilder builder = new DialogBuilder(activity);
			View view = LayoutInflater.from(
					activity.getBaseContext()).inflate(
					R.layout.com_shopping_cart_num, null);
			ImageView btnAdd = (ImageView) view
					.findViewById(R.id.shopping_add);
			ImageView btnCut = (ImageView) view
					.findViewById(R.id.shopping_cut);
			TextView spunit = (TextView) view
					.findViewById(R.id.shopping_unit);
			final EditText etNum = (EditText) view
					.findViewById(R.id.shopping_vlue);
			// The field starts at the minimum order as a double string, so 5 shows as "5.0".
			etNum.setText(minOrder+"");
			spunit.setText(unit);
			btnAdd.setOnClickListener(new QuantityIncreaseClickListener(
					this, etNum));
			btnCut.setOnClickListener(new QuantityDecreaseClickListener(
					this, etNum));
			// The clicked view is passed in so cancel can copy its text back into the field.
			builder.setNegativeButton("取消", new QuantityDialogCancelListener(
					this, etNum, v));
			builder.setPositiveButton("确认", new QuantityDialogConfirmListener(
					this, etNum));
			builder.setView(view, 0, 0, 0, 0);
			builder.setTitle("购买数量");
			builder.show();
		}
		
	}
}
