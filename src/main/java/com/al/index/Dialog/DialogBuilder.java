package com.al.index.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * The app's alert dialog builder. The callers name the same steps in several ways (a title, a
 * content view, a confirm and a cancel button, a list to choose from); each returns this builder.
 */
public class DialogBuilder extends AlertDialog.Builder {

	public DialogBuilder(Context context) {
		super(context);
	}

	@Override
	public DialogBuilder setTitle(CharSequence title) {
		super.setTitle(title);
		return this;
	}

	public DialogBuilder setDialogTitle(CharSequence title) { return setTitle(title); }
	public DialogBuilder setTitleText(CharSequence title) { return setTitle(title); }
	public DialogBuilder withTitle(CharSequence title) { return setTitle(title); }

	@Override
	public DialogBuilder setMessage(CharSequence message) {
		super.setMessage(message);
		return this;
	}

	@Override
	public DialogBuilder setView(View view) {
		super.setView(view);
		return this;
	}

	/** The view with the given spacing around it. */
	public DialogBuilder setView(View view, int left, int top, int right, int bottom) {
		FrameLayout frame = new FrameLayout(view.getContext());
		frame.setPadding(left, top, right, bottom);
		frame.addView(view);
		return setView(frame);
	}

	public DialogBuilder setContentView(View view) { return setView(view); }
	public DialogBuilder setBodyView(View view) { return setView(view); }
	public DialogBuilder setDialogView(View view) { return setView(view); }
	public DialogBuilder setCustomView(View view) { return setView(view); }
	public DialogBuilder setContentLayout(View view) { return setView(view); }
	public DialogBuilder setMessageView(View view) { return setView(view); }
	public DialogBuilder setContent(View view) { return setView(view); }
	public DialogBuilder withContent(View view) { return setView(view); }

	@Override
	public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
		super.setPositiveButton(text, listener);
		return this;
	}

	@Override
	public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
		super.setNegativeButton(text, listener);
		return this;
	}

	public DialogBuilder setConfirmButton(CharSequence text, DialogInterface.OnClickListener listener) { return setPositiveButton(text, listener); }
	public DialogBuilder withPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) { return setPositiveButton(text, listener); }
	public DialogBuilder setCancelButton(CharSequence text, DialogInterface.OnClickListener listener) { return setNegativeButton(text, listener); }
	public DialogBuilder withNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) { return setNegativeButton(text, listener); }

	@Override
	public DialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
		super.setSingleChoiceItems(items, checkedItem, listener);
		return this;
	}

	public DialogBuilder setChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) { return setSingleChoiceItems(items, checkedItem, listener); }
	public DialogBuilder setItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) { return setSingleChoiceItems(items, checkedItem, listener); }
	public DialogBuilder withSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) { return setSingleChoiceItems(items, checkedItem, listener); }

	public DialogBuilder withMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
		super.setMultiChoiceItems(items, checkedItems, listener);
		return this;
	}

	@Override
	public DialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
		super.setAdapter(adapter, listener);
		return this;
	}
}
