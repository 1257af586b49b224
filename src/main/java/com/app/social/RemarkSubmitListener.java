/*
 * Submit button on the remark editor: sends the typed text as "val" for the friend in the "userId"
 * extra, with type code "208". Empty text is sent as is, and this listener does not close the
 * screen.
 */
package com.app.social;

import android.view.View;

import com.al.im.newim.IMEngine;
import com.al.social.entity.NormalMessage;

import java.util.HashMap;
import java.util.Map;

class RemarkSubmitListener implements View.OnClickListener {
	final ChangUserRemarkActivity activity;

	RemarkSubmitListener(ChangUserRemarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Map map = new HashMap();
		map.put("friendId", activity.getIntent().getStringExtra("userId"));
		map.put("val", activity.remarkInput.getText().toString());
		IMEngine.ENGINE.sendMesg(new NormalMessage("208",
				"app/changeRemark.htmls", map));
	}
}
