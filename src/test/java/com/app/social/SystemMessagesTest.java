package com.app.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Test;

/** IM-3, SYS-1, SYS-2: a system message pushed while signed in is stored, listed and opened. */
public class SystemMessagesTest extends SocialTestBase {

	@Test
	public void listsAPushedSystemMessageAndOpensItsScreen() throws Exception {
		int me = user("zhengshi01", "pw-zheng", "13800000051");
		signIn("zhengshi01", me);

		JSONObject push = new JSONObject();
		push.put("type", 1);
		// Type 1 with childType 2 is the kind of push this flow stores as a system message.
		push.put("childType", 2);
		push.put("sendAccount", "sys");
		push.put("sendName", "订单通知");
		push.put("info", "您有一条新的询价");
		push.put("innerType", 0);
		// Parameters are key#value pairs joined by $; the account value is what the chat screen is
		// opened with.
		push.put("parames", "account#kefu0001$nickName#客服");
		push.put("mesgTime", System.currentTimeMillis());
		im.push("zhengshi01", push);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// state 0 marks the stored message as unread.
				return count("select id from sysmesg where account=? and state=0", "zhengshi01") == 1;
			}
		});

		final SystemMesgListActivity list = open(SystemMesgListActivity.class, null);
		ListView rows = (ListView) list.findViewById(R.id.social_list);
		assertEquals(1, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("订单通知", ((TextView) row.findViewById(R.id.social_mesg_title)).getText().toString());
		// The flag is visible because the row is still unread.
		assertEquals(View.VISIBLE, row.findViewById(R.id.social_mesg_flag).getVisibility());

		rows.performItemClick(row, 0, 0);
		Intent opened = shadowOf(list).getNextStartedActivity();
		assertEquals(OneToOneChatActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("kefu0001", opened.getStringExtra("account"));
		// Opening the message sets its row to state 1.
		assertEquals(1, count("select id from sysmesg where account=? and state=1", "zhengshi01"));
	}
}
