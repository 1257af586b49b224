/*
 * Opens a quantity dialog when a cart item's quantity label is clicked. The handler holds the
 * row's goods id, step size (totalEach), minimum order, stock and position, which the plus, minus,
 * cancel and confirm listeners it creates read through their parent field. The dialog's edit field
 * starts with the label's text, and only the confirm path sends a change to the server, through
 * ChangeNumTask.
 */
package com.al.index.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.al.index.Dialog.DialogBuilder;

/**
 * This is 数量标签点击
 */
class QuantityClickListener implements View.OnClickListener {

	final ShopCartAdapter adapter;
	String goodsId;
	Double totalEach;
	int position;
	double minOrder;
	double stock;
	private String unit;
	
	public QuantityClickListener(ShopCartAdapter adapter,String goodsId,Double totalEach,double minOrder,double stock, String unit, int position) {
		this.adapter = adapter;
		this.goodsId=goodsId;
		this.totalEach=totalEach;
		this.minOrder=minOrder;
		this.stock=stock;
		this.unit=unit;
		this.position=position;
	}

	@Override
	public void onClick(final View v) {
		DialogBuilder dialog=new DialogBuilder(adapter.context);
			// The layout is inflated without a parent, because it is placed into the dialog and
			// not into the list.
			View view =adapter.inflater.inflate(R.layout.com_shopping_cart_num, null);
			ImageView add=(ImageView)view.findViewById(R.id.shopping_add);
			ImageView cut=(ImageView)view.findViewById(R.id.shopping_cut);
			TextView unit=(TextView)view.findViewById(R.id.shopping_unit);
			EditText edit=(EditText)view.findViewById(R.id.shopping_vlue);
			// The clicked view must be a TextView. Cancel copies its text back into the field, and
			// the confirm task writes the new value into it.
			edit.setText(((TextView)v).getText());
			unit.setText(this.unit);
			add.setOnClickListener(new IncreaseClickListener(this,edit));
			cut.setOnClickListener(new DecreaseClickListener(this,edit));
			dialog.setCancelButton("取消", new CancelDialogListener(this,edit,v));
			dialog.setConfirmButton("确认", new ConfirmDialogListener(this,edit,v));
			dialog.setView(view, 0, 0, 0, 0);
			dialog.setTitle("购买数量");
			dialog.show();
	}
	
}
