package com.app.social;

import static org.junit.Assert.assertEquals;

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
		signIn("zhangsan01", "pw-zhang", me);
		Peer peer = new Peer("lisi000002", "pw-li");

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
		peer.close();
	}
}
