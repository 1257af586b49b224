package com.al.index.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

/**
 * The dialog DialogBuilder makes: an AlertDialog whose content MyAlertController lays out. Being a
 * subclass of AlertDialog, Dialog's mShowing is two superclasses up from it, where the listeners that
 * keep a dialog open on a wrong input look for it.
 */
class MyAlertDialog extends AlertDialog {
	final MyAlertController controller;

	MyAlertDialog(Context context) {
		super(context);
		controller = new MyAlertController(context, this, getWindow());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		controller.installContent();
	}

	@Override
	public void setTitle(CharSequence title) {
		controller.setTitleText(title);
	}

	@Override
	public void setMessage(CharSequence message) {
		controller.setMessageText(message);
	}

	@Override
	public void setView(View view) {
		controller.setViewWithoutPadding(view);
	}

	@Override
	public void setView(View view, int left, int top, int right, int bottom) {
		controller.setCustomView(view, left, top, right, bottom);
	}

	@Override
	public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
		controller.setButtonInternal(whichButton, text, listener, null);
	}

	@Override
	public void setIcon(int resId) {
		controller.setIconResource(resId);
	}

	@Override
	public Button getButton(int whichButton) {
		return controller.getButton(whichButton);
	}

	@Override
	public ListView getListView() {
		return controller.getListView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return controller.handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return controller.handleKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
	}
}
