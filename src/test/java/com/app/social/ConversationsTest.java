/*
 * Drives the conversations tab end to end. The test seeds a friend row in the backend store, signs
 * in, and has a Peer connection send one chat message that lands in the local chatmesg table. It
 * then uses the list's search header to open the chat, follows 资料 to the profile, and long-presses
 * the conversation to delete it. The steps must run in this order, because each one reads what the
 * step before stored or opened.
 */
package com.app.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.al.social.factory.FriendFactory;
import com.alibaba.fastjson.JSONObject;
import com.app.MainActivity;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** MSG-5, MSG-2, CHAT-9, MSG-4: find a friend from the conversations, chat, see his profile, delete the conversation. */
public class ConversationsTest extends SocialTestBase {

	@Test
	public void findsAFriendLocallyOpensHisProfileAndDeletesTheConversation() throws Exception {
		int me = user("xuer000001", "pw-xu", "13800000101");
		// The ids returned by user are backend user ids, stored below as userid and friendId.
		final int other = user("sunba00002", "pw-sun", "13800000102");
		JSONObject friend = new JSONObject();
		friend.put("userid", me);
		friend.put("friendId", other);
		// The friend goes into the first category of my categories, whose name is the groupName
		// the profile intent must carry later.
		friend.put("categoryId", im.categories(me).get(0).getIntValue("id")); // 我的好友
		friend.put("remark", "");
		backend.store.table("im_friends").add(friend);
		signIn("xuer000001", me);
		// The peer only chats once the friend list knows his account, so the incoming message
		// belongs to a known friend.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return FriendFactory.FACTORY.getFriendByAccount("sunba00002") != null;
			}
		});
		Peer peer = new Peer("sunba00002");
		peer.chat("xuer000001", me, "有现货吗");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Exactly one stored row for this pair is the baseline that the final count
				// expects to drop to zero.
				return count("select id from chatmesg where account=? and other=?", "xuer000001", "sunba00002") == 1;
			}
		});

		final MainActivity main = socialTab("mesg");
		ListView rows = (ListView) main.getSupportFragmentManager().findFragmentByTag("mesg").getView().findViewById(R.id.social_list);

		// MSG-5: the search header matches the friend by account; a tap opens the chat.
		rows.getAdapter().getView(0, null, rows).performClick();
		// The latest popup is the one opened by tapping row 0, the search header.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.social_serach_val)).setText("sunba");
		ListView found = (ListView) popup.getContentView().findViewById(R.id.social_list);
		// The partial account matches only the one friend.
		assertEquals(1, found.getAdapter().getCount());
		found.performItemClick(null, 0, 0);
		OneToOneChatActivity chat = (OneToOneChatActivity) follow(main);
		assertEquals(1, chat.messages.size());

		// CHAT-9: 资料 opens the friend's page.
		clickText(chat.getWindow().getDecorView(), "资料");
		Intent profile = shadowOf(chat).getNextStartedActivity();
		assertEquals(FriendInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("我的好友", profile.getStringExtra("groupName"));

		// MSG-4: a long press deletes the conversation.
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(1, null, rows), 1, 1);
		// The long press targets position 1 because position 0 is the search header.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the deletion posted by the confirm button before the count
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, count("select id from chatmesg where account=? and other=?", "xuer000001", "sunba00002"));
		peer.close();
	}
}
