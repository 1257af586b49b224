/*
 * Checks refusals the social screens make locally, each shown as a toast. Adding oneself is
 * refused, with no category dialog opening. A blank group name keeps the create screen open. A
 * closed group refuses joining. The supplier category cannot be moved from, and a contact cannot
 * be moved into a forbidden category.
 */
package com.app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.al.social.factory.FriendFactory;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The refusals the social screens make before anything goes to the IM server (ADD-3, GRP-4, GRP-5, FRD-6). */
public class SocialRulesTest extends SocialTestBase {

	@Test
	public void refusesWhatTheRulesForbid() throws Exception {
		final int me = user("qianjiu001", "pw-qian", "13800000041");
		signIn("qianjiu001", me);
		// Signing in loads the friend categories asynchronously; the category checks below need
		// all six present.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return FriendFactory.FACTORY.getAllDate().size() == 6;
			}
		});

		// ADD-3: one's own profile offers no way to add oneself.
		Intent self = new Intent(RuntimeEnvironment.getApplication(), StrangerInfoActivity.class);
		// The page is opened for my own id, which is what triggers the refusal.
		self.putExtra("userId", String.valueOf(me));
		self.putExtra("account", "qianjiu001");
		self.putExtra("nickName", "钱九");
		StrangerInfoActivity stranger = open(StrangerInfoActivity.class, self);
		clickText(stranger.getWindow().getDecorView(), "加为好友");
		assertEquals("不能添加自己好友", ShadowToast.getTextOfLatestToast());
		// The category dialog, titled 请选择分组, must not have opened after the refusal.
		assertFalse("请选择分组".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));

		// GRP-5: a group needs a name.
		GroupCreateActivity create = open(GroupCreateActivity.class, null);
		((EditText) create.findViewById(R.id.social_group_name)).setText("  ");
		// A name of only spaces counts as empty, so the check trims the input.
		create.findViewById(R.id.social_submit).performClick();
		assertEquals("请填写群名字！", ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());

		// GRP-4: a closed group takes no one.
		Intent closed = new Intent(RuntimeEnvironment.getApplication(), GroupDetailAvtivity.class);
		closed.putExtra("id", "99");
		closed.putExtra("name", "内部商圈");
		closed.putExtra("detail", "仅限成员");
		// Power "2" is the setting under which the detail screen refuses every join.
		closed.putExtra("power", "2");
		GroupDetailAvtivity detail = open(GroupDetailAvtivity.class, closed);
		detail.findViewById(R.id.social_submit).performClick();
		assertEquals("该群不允许任何人加入!", ShadowToast.getTextOfLatestToast());

		// FRD-6: the supplier and buyer categories neither give nor take contacts.
		Intent move = new Intent(RuntimeEnvironment.getApplication(), ChangUserGroupActivity.class);
		move.putExtra("groupName", "我的供应商");
		move.putExtra("userId", "1");
		ChangUserGroupActivity fromSupplier = open(ChangUserGroupActivity.class, move);
		ListView rows = (ListView) fromSupplier.findViewById(R.id.social_list);
		// Any tap is refused when the source category is 我的供应商, so row 0 suffices.
		rows.performItemClick(null, 0, 0);
		assertEquals("此分组信息不能移动", ShadowToast.getTextOfLatestToast());

		// The same intent is reused with only the source category changed.
		move.putExtra("groupName", "我的好友");
		ChangUserGroupActivity fromFriends = open(ChangUserGroupActivity.class, move);
		rows = (ListView) fromFriends.findViewById(R.id.social_list);
		// Row 1 is a target category that accepts no contacts.
		rows.performItemClick(null, 1, 1);
		assertEquals("不能移动联系人到此分组", ShadowToast.getTextOfLatestToast());
	}
}
