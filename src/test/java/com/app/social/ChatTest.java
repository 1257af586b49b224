package com.app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.al.social.friendlist.MessageListFragment;
import com.alibaba.fastjson.JSONObject;
import com.app.MainActivity;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** IM-1, CHAT-1, CHAT-2, IM-3, MSG-1: the app and a second account signed in to the IM stand-in chat. */
public class ChatTest extends SocialTestBase {

	@Test
	public void chatsWithASecondSignedInAccountAndListsTheConversation() throws Exception {
		int me = user("zhangsan01", "pw-zhang", "13800000011");
		int other = user("lisi000002", "pw-li", "13800000012");
		signIn("zhangsan01", me);
		Peer peer = new Peer("lisi000002");

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneToOneChatActivity.class);
		intent.putExtra("userId", other);
		intent.putExtra("account", "lisi000002");
		intent.putExtra("nickName", "李四");
		final OneToOneChatActivity chat = open(OneToOneChatActivity.class, intent);
		((EditText) chat.findViewById(R.id.social_chat_mesg)).setText("铝锭今天什么价？");
		chat.findViewById(R.id.socail_send_mesg).performClick();

		JSONObject received = peer.next(2);
		assertEquals("铝锭今天什么价？", received.getString("info"));
		assertEquals("zhangsan01", received.getString("sendAccount"));

		peer.chat("zhangsan01", me, "一万八一吨");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return chat.messages.size() == 2;
			}
		});
		assertEquals("一万八一吨", chat.messages.get(1).getInfo());
		// Both rows of the open chat are stored as read, under the partner's account.
		assertEquals(2, count("select id from chatmesg where account=? and other=? and state='1'", "zhangsan01", "lisi000002"));
		chat.finish();

		MainActivity.setCurrentTab(4);
		final MainActivity main = open(MainActivity.class, null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.getSupportFragmentManager().findFragmentByTag("mesg") != null
						&& main.getSupportFragmentManager().findFragmentByTag("mesg").getView() != null;
			}
		});
		MessageListFragment list = (MessageListFragment) main.getSupportFragmentManager().findFragmentByTag("mesg");
		ListView rows = (ListView) list.getView().findViewById(R.id.social_list);
		// Row 0 is the search header; row 1 the conversation, titled by the account (no friend yet).
		assertEquals(2, rows.getAdapter().getCount());
		TextView title = (TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.social_mesg_title);
		assertEquals("lisi000002", title.getText().toString());

		// SOC-1: the 联系人 tab swaps in the friend list, with the IM server's categories.
		((android.view.View) main.findViewById(R.id.social_linkmen).getParent()).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		android.support.v4.app.Fragment friends = main.getSupportFragmentManager().findFragmentByTag("friend");
		assertFalse(friends.isHidden());
		assertTrue(list.isHidden());
		android.widget.ExpandableListView groups = (android.widget.ExpandableListView) friends.getView().findViewById(R.id.social_list);
		assertEquals(4, groups.getExpandableListAdapter().getGroupCount());
		peer.close();
	}

	/** CHAT-4: a file picked for the chat goes up through the upload route, then its key goes to the partner. */
	@Test
	public void sendsAPickedFileThroughTheUploadRoute() throws Exception {
		int me = user("chenyi0001", "pw-chen", "13800000013");
		int other = user("hanmei0002", "pw-han", "13800000014");
		signIn("chenyi0001", me);
		Peer peer = new Peer("hanmei0002");
		java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "报价单.txt");
		org.apache.commons.io.FileUtils.writeStringToFile(file, "6063 铝棒 18600", "UTF-8");

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneToOneChatActivity.class);
		intent.putExtra("userId", other);
		intent.putExtra("account", "hanmei0002");
		intent.putExtra("nickName", "韩梅");
		OneToOneChatActivity chat = open(OneToOneChatActivity.class, intent);
		Intent picked = new Intent();
		picked.putExtra("path", file.getAbsolutePath());
		chat.onActivityResult(12, android.app.Activity.RESULT_OK, picked);

		JSONObject received = peer.next(2);
		assertEquals(4, received.getIntValue("childType"));
		JSONObject info = JSONObject.parseObject(received.getString("info"));
		assertEquals("报价单.txt", info.getString("filename"));
		JSONObject stored = backend.store.find("im_files", "name", info.getString("path"));
		assertEquals("6063 铝棒 18600", new String(backend.store.file(stored.getString("path")), "UTF-8"));
		peer.close();
	}
}
