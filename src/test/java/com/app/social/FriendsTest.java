package com.app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.al.social.entity.FriendInfo;
import com.al.social.factory.FriendFactory;
import com.alibaba.fastjson.JSONObject;
import com.app.MainActivity;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** ADD-1, ADD-2, ADD-3, FRD-1..FRD-7: find a user on the server, add him, see and delete the friend. */
public class FriendsTest extends SocialTestBase {

	@Test
	public void findsAUserAddsHimAsFriendAndDeletesHim() throws Exception {
		int me = user("wangwu0001", "pw-wang", "13800000021");
		final int other = user("zhaoliu002", "pw-zhao", "13800000022");
		signIn("wangwu0001", me);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return FriendFactory.FACTORY.getAllDate().size() == 6;
			}
		});
		Peer peer = new Peer("zhaoliu002");

		// ADD-1: search on the server from the 找商友 tab.
		final AddFriendActivity add = open(AddFriendActivity.class, null);
		add.findViewById(R.id.social_search).performClick();
		// The popup shows (its list is attached to a window) before it is typed in: a reply posted to the list while it
		// is being attached can be lost.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.social_serach_val)).setText("zhaoliu");
		popup.getContentView().findViewById(R.id.social_search_cancel).performClick();
		final ListView found = (ListView) popup.getContentView().findViewById(R.id.social_list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return found.getAdapter().getCount() == 1;
			}
		});
		found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);

		// ADD-2: the stranger's profile, filled from IM request 207.
		final StrangerInfoActivity stranger = (StrangerInfoActivity) follow(add);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "zhaoliu002铝业".equals(stranger.companyNameView.getText().toString());
			}
		});

		// ADD-3: 加为好友, pick the first category offered.
		clickText(stranger.getWindow().getDecorView(), "加为好友");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView groups = (ListView) dialog.findViewById(R.id.spinnerlist);
		assertEquals("我的好友", groups.getAdapter().getItem(0));
		groups.performItemClick(null, 0, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return stranger.isFinishing();
			}
		});
		assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
		// The added user hears of it as a message from a stranger.
		JSONObject notice = peer.next(2);
		assertEquals(5, notice.getIntValue("childType"));
		assertEquals("wangwu0001", notice.getString("sendAccount"));

		// FRD-1: he is now in the friend list, in the category picked.
		FriendInfo friend = FriendFactory.FACTORY.getFriendByAccount("zhaoliu002");
		assertNotNull(friend);
		assertEquals("我的好友", FriendFactory.FACTORY.getCategory(friend.getCategoryId()).getName());
		assertEquals(1, count("select id from friends where account=? and friendId=?", "wangwu0001", String.valueOf(other)));

		// FRD-4 and FRD-7: open his profile and delete him.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendInfoActivity.class);
		intent.putExtra("userId", String.valueOf(other));
		intent.putExtra("account", "zhaoliu002");
		intent.putExtra("nickName", "赵六");
		intent.putExtra("groupName", "我的好友");
		final FriendInfoActivity info = open(FriendInfoActivity.class, intent);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "13800000022".equals(info.linkPhone.getText().toString());
			}
		});
		// FRD-5: a remark, saved on the IM server and in the friend list.
		((android.view.View) info.remark.getParent()).performClick();
		final ChangUserRemarkActivity remark = (ChangUserRemarkActivity) follow(info);
		remark.remarkInput.setText("赵总");
		clickText(remark.getWindow().getDecorView(), "完成");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return remark.isFinishing();
			}
		});
		assertEquals("备注修改成功", ShadowToast.getTextOfLatestToast());
		shadowOf(info).receiveResult(new Intent(info, ChangUserRemarkActivity.class), shadowOf(remark).getResultCode(),
				shadowOf(remark).getResultIntent());
		assertEquals("赵总", info.remark.getText().toString());
		assertEquals("赵总", FriendFactory.FACTORY.getFriendByAccount("zhaoliu002").getName());

		// FRD-6: moved to the blacklist.
		((android.view.View) info.groupName.getParent()).performClick();
		final ChangUserGroupActivity move = (ChangUserGroupActivity) follow(info);
		((ListView) move.findViewById(R.id.social_list)).performItemClick(null, 3, 3);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return move.isFinishing();
			}
		});
		shadowOf(info).receiveResult(new Intent(info, ChangUserGroupActivity.class), shadowOf(move).getResultCode(),
				shadowOf(move).getResultIntent());
		assertEquals("黑名单", info.groupName.getText().toString());
		friend = FriendFactory.FACTORY.getFriendByAccount("zhaoliu002");
		assertEquals("黑名单", FriendFactory.FACTORY.getCategory(friend.getCategoryId()).getName());

		info.findViewById(R.id.social_submit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return info.isFinishing();
			}
		});
		assertNull(FriendFactory.FACTORY.getFriendByAccount("zhaoliu002"));
		assertEquals(0, count("select id from friends where account=? and friendId=?", "wangwu0001", String.valueOf(other)));
		peer.close();
	}

	/** FRD-2: in the 联系人 tab the service account of 客服 (category 0) opens the chat, a friend of another category his profile. */
	@Test
	public void opensAFriendFromTheContactsTab() throws Exception {
		int me = user("qianqi0001", "pw-qian", "13800000023");
		int supplier = user("zhengshi03", "pw-zheng", "13800000025");
		friend(me, supplier, category(me, "我的供应商"));
		signIn("qianqi0001", me);
		MainActivity main = contacts("zhengshi03");
		ExpandableListView list = friendList(main);

		// Row 0 is the search head; a category's row opens it, its friend follows. 客服 comes last.
		list.performItemClick(null, 6, 0);
		list.performItemClick(null, 7, 0);
		OneToOneChatActivity chat = (OneToOneChatActivity) follow(main);
		assertEquals("kefu0001", chat.getIntent().getStringExtra("account"));
		assertNotNull(findText(chat.getWindow().getDecorView(), "kefu0001"));

		list.performItemClick(null, 2, 0);
		list.performItemClick(null, 3, 0);
		Intent info = shadowOf(main).getNextStartedActivity();
		assertEquals(FriendInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals(String.valueOf(supplier), info.getStringExtra("userId"));
		assertEquals("我的供应商", info.getStringExtra("groupName"));
	}

	/** FRD-3: the search head of the 联系人 tab finds a friend by account; a tap opens his profile. */
	@Test
	public void searchesMyFriendsLocally() throws Exception {
		int me = user("fengjiu001", "pw-feng", "13800000026");
		int other = user("chenshi002", "pw-chen", "13800000027");
		friend(me, other, category(me, "我的求购商"));
		signIn("fengjiu001", me);
		MainActivity main = contacts("chenshi002");
		ListView list = friendList(main);

		list.getAdapter().getView(0, null, list).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.social_serach_val)).setText("chens");
		ListView found = (ListView) popup.getContentView().findViewById(R.id.social_list);
		assertEquals(1, found.getAdapter().getCount());
		android.view.View row = found.getAdapter().getView(0, null, found);
		assertEquals("我的求购商", ((android.widget.TextView) row.findViewById(R.id.social_friend_group)).getText().toString());
		found.performItemClick(row, 0, 0);
		final FriendInfoActivity info = (FriendInfoActivity) follow(main);
		assertEquals(String.valueOf(other), info.getIntent().getStringExtra("userId"));
		// The group shows with the profile, once the IM stand-in has answered.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "我的求购商".equals(info.groupName.getText().toString());
			}
		});
	}

	/** The IM stand-in's category of this name for the user. */
	private static JSONObject category(int userid, String name) {
		for (JSONObject category : im.categories(userid)) {
			if (name.equals(category.getString("name"))) {
				return category;
			}
		}
		throw new AssertionError("no category " + name);
	}

	private static void friend(int userid, int friendId, JSONObject category) {
		JSONObject friend = new JSONObject();
		friend.put("userid", userid);
		friend.put("friendId", friendId);
		friend.put("categoryId", category.getIntValue("id"));
		friend.put("remark", "");
		backend.store.table("im_friends").add(friend);
	}

	/** The main screen on the social tab, switched to 联系人 once the friends are loaded. */
	private MainActivity contacts(final String lastFriend) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return FriendFactory.FACTORY.getFriendByAccount(lastFriend) != null;
			}
		});
		final MainActivity main = socialTab("friend");
		((android.view.View) findText(main.getWindow().getDecorView(), "联系人").getParent()).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return main;
	}

	private static ExpandableListView friendList(MainActivity main) {
		return (ExpandableListView) main.getSupportFragmentManager().findFragmentByTag("friend").getView()
				.findViewById(R.id.social_list);
	}
}
