/*
 * Checks my profile screen and two settings. The profile fields must come from the server. The
 * avatar flow must run from a confirming dialog to the grid screen, and a pick must be saved in
 * the backend and handed back as a result. In settings, the news switch must be stored locally,
 * and clearing chats must empty a seeded chatmesg table after confirmation.
 */
package com.app.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.app.GoobleService;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** ME-1, ME-2, SET-1, SET-3: my profile from the IM server, a new avatar, news alerts off, chats cleared. */
public class ProfileSettingsTest extends SocialTestBase {

	@Test
	public void showsMyProfileChangesMyAvatarAndSettings() throws Exception {
		final int me = user("fengyi0001", "pw-feng", "13800000061");
		signIn("fengyi0001", me);

		// ME-1
		final MyInfoActivity info = open(MyInfoActivity.class, null);
		// The phone number arrives asynchronously, so the test waits for it before reading the
		// other fields.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "13800000061".equals(info.phoneText.getText().toString());
			}
		});
		// The company comes from the user() helper: the account name followed by 铝业.
		assertEquals("fengyi0001铝业", info.companyText.getText().toString());

		// ME-2: 更换头像 opens the avatar grid; a pick is saved on the server and handed back.
		info.findViewById(R.id.social_head_img).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running the main looper's pending work lets the dialog's click start the grid screen.
		shadowOf(Looper.getMainLooper()).idle();
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		final UserHeadImgActivity heads = open(UserHeadImgActivity.class, pick);
		GridView grid = (GridView) heads.findViewById(R.id.social_list);
		// The grid offers nine avatars.
		assertEquals(9, grid.getAdapter().getCount());
		// Position 2 is the third avatar, which the assertions below expect as head/3.png.
		grid.performItemClick(null, 2, 2);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return heads.isFinishing();
			}
		});
		// 101 is the result code the grid returns to the profile screen.
		assertEquals(101, shadowOf(heads).getResultCode());
		assertEquals("head/3.png", shadowOf(heads).getResultIntent().getStringExtra("img"));
		assertEquals("head/3.png", backend.store.find("users", "userid", me).getString("headImg"));

		// SET-1 and SET-3
		SetActivity set = open(SetActivity.class, null);
		set.findViewById(R.id.set_news).performClick();
		assertEquals(0, set.newsOn);
		assertEquals(1, count("select id from userset where id='accept_news' and state=0"));
		// One chat row is inserted so the clear action has something to delete.
		GoobleService.session.getDatabase().execSql("insert into chatmesg(account,other,state,sort,json) values(?,?,?,?,?)",
				new String[] { "fengyi0001", "someone", "0", "2", "{}" });
		set.findViewById(R.id.set_clear_im).performClick();
		// 确定 is the dialog's negative button here.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The toast is checked only after the looper has run the deletion.
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count("select id from chatmesg"));
	}
}
