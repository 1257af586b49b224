/*
 * Records every setting in its own fields instead of passing it to AlertDialog.Builder, then
 * create copies them into the MyAlertController of a new MyAlertDialog. The alias methods all
 * forward to the overridden setters, so a setting made through any name lands in the same field
 * and a later call replaces an earlier one. A list is held as one adapter plus a choice mode, so
 * single-choice, multi-choice and setAdapter each replace the list set before them. Builder
 * methods not overridden here store their value in the superclass, which create does not read.
 */
package com.al.index.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The app's alert dialog builder; MyAlertController lays out its dialogs. The callers name the same
 * steps in several ways (a title, a content view, a confirm and a cancel button, a list to choose from); each returns this builder.
 */
public class DialogBuilder extends AlertDialog.Builder {
	private final Context context;
	private CharSequence title;
	private CharSequence message;
	private int iconId;
	private boolean cancelable = true;
	private View view;
	/**
	 * null after setView(View), which lays the view without padding; otherwise left, top, right
	 * and bottom spacing in that order.
	 */
	private int[] viewSpacing;
	/**
	 * Indexed by -1 - which: BUTTON_POSITIVE (-1) at 0, BUTTON_NEGATIVE (-2) at 1, BUTTON_NEUTRAL
	 * (-3) at 2.
	 */
	private final CharSequence[] buttonTexts = new CharSequence[3];
	private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];
	private ListAdapter adapter;
	private int choiceMode = ListView.CHOICE_MODE_NONE;
	/**
	 * -1 means no row starts checked in a single-choice list.
	 */
	private int checkedItem = -1;
	private boolean[] checkedItems;
	private DialogInterface.OnClickListener itemListener;
	private DialogInterface.OnMultiChoiceClickListener multiChoiceListener;

	public DialogBuilder(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public DialogBuilder setTitle(CharSequence title) {
		this.title = title;
		return this;
	}

	public DialogBuilder setDialogTitle(CharSequence title) { return setTitle(title); }
	public DialogBuilder setTitleText(CharSequence title) { return setTitle(title); }
	public DialogBuilder withTitle(CharSequence title) { return setTitle(title); }

	@Override
	public DialogBuilder setMessage(CharSequence message) {
		this.message = message;
		return this;
	}

	@Override
	public DialogBuilder setIcon(int iconId) {
		this.iconId = iconId;
		return this;
	}

	@Override
	public DialogBuilder setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	@Override
	public DialogBuilder setView(View view) {
		this.view = view;
		// Clears spacing left by an earlier five-argument call, so the last setView decides how
		// the view is laid out.
		this.viewSpacing = null;
		return this;
	}

	/** The view with the given spacing around it. */
	public DialogBuilder setView(View view, int left, int top, int right, int bottom) {
		this.view = view;
		this.viewSpacing = new int[] { left, top, right, bottom };
		return this;
	}

	public DialogBuilder setContentView(View view) { return setView(view); }
	public DialogBuilder setBodyView(View view) { return setView(view); }
	public DialogBuilder setDialogView(View view) { return setView(view); }
	public DialogBuilder setCustomView(View view) { return setView(view); }
	public DialogBuilder setContentLayout(View view) { return setView(view); }
	public DialogBuilder setMessageView(View view) { return setView(view); }
	public DialogBuilder setContent(View view) { return setView(view); }
	public DialogBuilder withContent(View view) { return setView(view); }

	private DialogBuilder setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
		// e.g. BUTTON_NEGATIVE (-2) lands in slot 1; only the three button constants map into the
		// array.
		buttonTexts[-1 - which] = text;
		buttonListeners[-1 - which] = listener;
		return this;
	}

	@Override
	public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
		return setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
	}

	@Override
	public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
		return setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
	}

	public DialogBuilder setConfirmButton(CharSequence text, DialogInterface.OnClickListener listener) { return setPositiveButton(text, listener); }
	public DialogBuilder withPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) { return setPositiveButton(text, listener); }
	public DialogBuilder setCancelButton(CharSequence text, DialogInterface.OnClickListener listener) { return setNegativeButton(text, listener); }
	public DialogBuilder withNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) { return setNegativeButton(text, listener); }

	@Override
	public DialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
		this.adapter = new ArrayAdapter<CharSequence>(context, android.R.layout.select_dialog_singlechoice, items);
		this.choiceMode = ListView.CHOICE_MODE_SINGLE;
		this.checkedItem = checkedItem;
		this.itemListener = listener;
		return this;
	}

	public DialogBuilder setChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) { return setSingleChoiceItems(items, checkedItem, listener); }
	public DialogBuilder setItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) { return setSingleChoiceItems(items, checkedItem, listener); }
	public DialogBuilder withSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) { return setSingleChoiceItems(items, checkedItem, listener); }

	public DialogBuilder withMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
		// The caller's array itself, not a copy, is kept for the rows below.
		final boolean[] initialChecks = checkedItems;
		this.adapter = new ArrayAdapter<CharSequence>(context, android.R.layout.select_dialog_multichoice, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View itemView = super.getView(position, convertView, parent);
				// Rows are checked as they are drawn because the ListView exists only once the
				// dialog lays out. This is the same array ListItemClickListener writes back to, so
				// a row the user unchecks stays unchecked when redrawn.
				if (initialChecks != null && initialChecks[position]) {
					((ListView) parent).setItemChecked(position, true);
				}
				return itemView;
			}
		};
		this.choiceMode = ListView.CHOICE_MODE_MULTIPLE;
		// ListItemClickListener writes each tap into this array, so after the dialog closes it
		// holds the caller's current checks.
		this.checkedItems = checkedItems;
		this.multiChoiceListener = listener;
		return this;
	}

	@Override
	public DialogBuilder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
		return withMultiChoiceItems(items, checkedItems, listener);
	}

	@Override
	public DialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
		this.adapter = adapter;
		// CHOICE_MODE_NONE makes ListItemClickListener close the dialog after the listener runs.
		this.choiceMode = ListView.CHOICE_MODE_NONE;
		this.itemListener = listener;
		return this;
	}

	/** A MyAlertDialog holding what was set, laid out by MyAlertController when it first shows. */
	@Override
	public AlertDialog create() {
		MyAlertDialog dialog = new MyAlertDialog(context);
		MyAlertController controller = dialog.controller;
		controller.setTitleText(title);
		controller.setMessageText(message);
		controller.setIconResource(iconId);
		// Spacing from the five-argument setView takes precedence; a view without spacing is laid
		// without padding.
		if (view != null && viewSpacing != null) {
			controller.setCustomView(view, viewSpacing[0], viewSpacing[1], viewSpacing[2], viewSpacing[3]);
		} else if (view != null) {
			controller.setViewWithoutPadding(view);
		}
		// Slot i goes back to button constant -1 - i, e.g. slot 2 to BUTTON_NEUTRAL (-3); a slot
		// with no text adds no button, even if it has a listener.
		for (int i = 0; i < buttonTexts.length; i++) {
			if (buttonTexts[i] != null) {
				controller.setButtonInternal(-1 - i, buttonTexts[i], buttonListeners[i], null);
			}
		}
		if (adapter != null) {
			// A fresh list is built on every create, and one click listener serves all modes by
			// reading the list's choice mode at tap time.
			ListView list = new MyAlertController$RecycleListView(context);
			list.setChoiceMode(choiceMode);
			list.setOnItemClickListener(new ListItemClickListener(dialog, itemListener, multiChoiceListener, checkedItems));
			controller.listView = list;
			controller.listAdapter = adapter;
			controller.checkedItem = checkedItem;
		}
		controller.setCancelableFlag(cancelable);
		// Set on both: the Dialog's own flag governs the back key, while the controller keeps a
		// copy for its own layout.
		dialog.setCancelable(cancelable);
		return dialog;
	}

	@Override
	public AlertDialog show() {
		// Each call builds and shows a new dialog from the same settings.
		AlertDialog dialog = create();
		dialog.show();
		return dialog;
	}
}
