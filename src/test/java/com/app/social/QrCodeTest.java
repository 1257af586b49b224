/*
 * Checks scanning and showing QR codes from the add-friend screen. The scan button starts the
 * scanner for a result. A result that is not a user code is refused with a toast. A user code
 * opens that user's stranger page with his id. The user-code button opens a screen whose image
 * view holds a drawn code.
 */
package com.app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** ADD-4, ADD-5: scanning a user's code opens his page (a foreign code is refused); my own code is drawn. */
public class QrCodeTest extends SocialTestBase {

	@Test
	public void scansAUserCodeAndShowsMine() throws Exception {
		int me = user("guoshi0001", "pw-guo", "13800000091");
		int other = user("luoyi00002", "pw-luo", "13800000092");
		signIn("guoshi0001", me);

		AddFriendActivity add = open(AddFriendActivity.class, null);
		add.findViewById(R.id.social_scan_code).performClick();
		Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals("com.al.common.plug_in.qrcode.activity.CaptureActivity", scan.getComponent().getClassName());

		Intent foreign = new Intent();
		// A plain URL is not a user code, so no page opens and a toast is shown instead.
		foreign.putExtra("result", "http://example.org/not-a-user");
		shadowOf(add).receiveResult(scan, Activity.RESULT_OK, foreign);
		assertEquals("不能识别的信息！", ShadowToast.getTextOfLatestToast());

		Intent code = new Intent();
		// The code is JSON with single quotes, carrying account, name and id; the id is what the
		// opened page receives.
		code.putExtra("result", "{'account':'luoyi00002','name':'罗一','id':'" + other + "'}");
		shadowOf(add).receiveResult(scan, Activity.RESULT_OK, code);
		Intent opened = shadowOf(add).getNextStartedActivity();
		assertEquals(StrangerInfoActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(String.valueOf(other), opened.getStringExtra("userId"));

		// The button id equals the image id on the opened screen; each view is looked up in its
		// own activity.
		add.findViewById(R.id.social_user_code).performClick();
		UserQRcodeActivity mine = (UserQRcodeActivity) follow(add);
		assertNotNull(((ImageView) mine.findViewById(R.id.social_user_code)).getDrawable());
	}
}
