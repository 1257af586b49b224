/*
 * Handles a click in CompanyCenterActivity. With no logged-in user it starts AccountLoginActivity
 * for a result with request code 100. Otherwise it shows a multi-choice dialog over
 * CompanyCenterActivity.pageTitles. One boolean array is shared by two listeners:
 * AttentionMultiChoiceListener writes it as items are ticked, and AttentionConfirmListener reads
 * it when "确定" is pressed.
 */
package com.al.index.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.app.GoobleService;
import com.al.account.logregactivity.AccountLoginActivity;
import com.al.index.Dialog.DialogBuilder;

class AttentionClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		if (GoobleService.session.getUserInfo() == null) {
			Intent intent = new Intent(this.activity, AccountLoginActivity.class);
			this.activity.startActivityForResult(intent, 100);
		} else {
			// Every flag starts false, so the dialog opens with nothing checked. The length
			// matches pageTitles, so a dialog index and a title index are the same.
			boolean[] kinds = new boolean[CompanyCenterActivity.pageTitles.length];
			DialogInterface.OnMultiChoiceClickListener multiListener = new AttentionMultiChoiceListener(this, kinds);
			DialogInterface.OnClickListener btnListener = new AttentionConfirmListener(this, kinds);
			DialogBuilder builder = new DialogBuilder(this.activity)
					.withMultiChoiceItems(CompanyCenterActivity.pageTitles, kinds, multiListener)
					.withNegativeButton("确定", btnListener)
					.withTitle("请选择关注的产品");
			builder.show();
		}
	}

	AttentionClickListener(CompanyCenterActivity activity) {
		this.activity = activity;
	}

	final CompanyCenterActivity activity;
}
