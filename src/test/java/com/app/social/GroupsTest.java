/*
 * Exercises groups over three flows, each seeding accounts in the backend and signing one in. The
 * flows are creating an open group that a Peer joins and chats in, agreeing to a join request for
 * a group needing verification, and finding a joined group from the search head of the group list.
 * Peer requests 204 and 205 stand for the second account's client. The waits poll until the app's
 * asynchronous replies have updated the local database, the factories or the activities. The group
 * helper writes groups straight into the backend store, so a test can start with a group already
 * existing.
 */
package com.app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.al.social.factory.GroupFactory;
import com.alibaba.fastjson.JSONObject;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** GRP-5, GRP-1, GCHAT-1..3: create an open group, a second account joins, the two talk in it. */
public class GroupsTest extends SocialTestBase {

	@Test
	public void createsAGroupThatASecondAccountJoinsAndTalksIn() throws Exception {
		int me = user("sunqi00001", "pw-sun", "13800000031");
		user("zhouba0002", "pw-zhou", "13800000032");
		signIn("sunqi00001", me);

		// GRP-5
		final GroupCreateActivity create = open(GroupCreateActivity.class, null);
		((EditText) create.findViewById(R.id.social_group_name)).setText("华东铝锭商圈");
		((EditText) create.findViewById(R.id.social_group_describe)).setText("铝锭现货交流");
		((android.view.View) create.findViewById(R.id.social_group_power).getParent()).performClick();
		// Tapping the parent of the power field opens a dialog whose spinnerlist holds the join
		// options.
		ListView powers = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.spinnerlist);
		// Position 1 gives condition "1", which the peer's search below reads back.
		powers.performItemClick(null, 1, 1);
		create.findViewById(R.id.social_submit).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return create.isFinishing();
			}
		});
		assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, count("select id from groupinfo where account=?", "sunqi00001"));
		// The newly created group is the only group of the user, so it is element 0.
		final int groupId = ((com.al.social.entity.GroupInfo) GroupFactory.FACTORY.getUserGroups().get(0)).getId();

		// GRP-3/GRP-4 by the second account: it finds the open group and joins it.
		Peer peer = new Peer("zhouba0002");
		JSONObject params = new JSONObject();
		params.put("val", "华东");
		// Request 204 searches groups by a name fragment; the first hit must carry the open
		// condition chosen above.
		assertEquals("1", peer.request("204", params).getJSONArray("groups").getJSONObject(0).getString("condition"));
		params = new JSONObject();
		params.put("groupId", String.valueOf(groupId));
		params.put("userAccount", "zhouba0002");
		params.put("val", "1");
		// With val "1" on an open group, the reply flag is 1, a direct join; the verification
		// group in the next test answers 0.
		assertEquals(1, peer.request("205", params).getIntValue("flag"));

		// GRP-1: the group is listed under 我创建的商圈; a tap opens its chat (GCHAT-1).
		GroupListActivity list = open(GroupListActivity.class, null);
		ExpandableListView groups = (ExpandableListView) list.findViewById(R.id.social_list);
		assertEquals("我创建的商圈(1)", ((com.al.social.entity.GroupCategory) groups.getExpandableListAdapter().getGroup(0)).getInfo());
		// Flat positions put the category at the header count and its first group right after it.
		groups.performItemClick(null, groups.getHeaderViewsCount() + 1, 0);
		final GroupChatActivity chat = (GroupChatActivity) follow(list);

		// GCHAT-2
		((EditText) chat.findViewById(R.id.social_chat_mesg)).setText("明天看盘");
		chat.findViewById(R.id.socail_send_mesg).performClick();
		// The message sent from the chat reaches the peer's connection with the group id.
		JSONObject got = peer.next(3);
		assertEquals("明天看盘", got.getString("info"));
		assertEquals(groupId, got.getIntValue("groupId"));

		// GCHAT-3
		JSONObject reply = new JSONObject();
		reply.put("type", 3);
		reply.put("childType", 1);
		// The reply goes to the same group id, so the open chat takes it as a new row.
		reply.put("groupId", groupId);
		reply.put("groupName", "华东铝锭商圈");
		reply.put("info", "好的");
		reply.put("mesgTime", "2026-12-16 10:00:00");
		peer.send(reply);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return chat.messages.size() == 2;
			}
		});
		assertEquals("好的", chat.messages.get(1).getInfo());
		// The reply sets no sendAccount, yet the row shows the peer's account.
		assertEquals("zhouba0002", chat.messages.get(1).getSendAccount());

		// GRP-6: 群成员 lists both members from the backend; typing filters them; a tap opens the member shown.
		clickText(chat.getWindow().getDecorView(), "群成员");
		final GroupMemberActivity members = (GroupMemberActivity) follow(chat);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The two members are the creator and the account that joined through request 205.
				return members.members.size() == 2;
			}
		});
		members.searchInput.setText("zhou");
		assertEquals(1, members.filteredMembers.size());
		// The adapter shows the filtered list, not the full one.
		assertEquals(1, members.adapter.getCount());
		((ListView) members.findViewById(R.id.social_list)).performItemClick(null, 0, 0);
		assertEquals("zhouba0002", shadowOf(members).getNextStartedActivity().getStringExtra("account"));
		peer.close();
	}

	/** MSG-3: a join request to a group that wants verification shows in the conversations and is agreed to. */
	@Test
	public void agreesToAJoinRequestFromTheConversationList() throws Exception {
		int me = user("wuyi000001", "pw-wu", "13800000033");
		int other = user("yanger0002", "pw-yang", "13800000034");
		final int groupId = group("铝型材询价群", "需验证", "0", me);
		signIn("wuyi000001", me);

		// The conversations are opened before the request is sent, so the request arrives while
		// the list is showing.
		final com.app.MainActivity main = socialTab("mesg");
		// The request arrives while the conversations are open.
		Peer peer = new Peer("yanger0002");
		JSONObject params = new JSONObject();
		params.put("groupId", String.valueOf(groupId));
		params.put("userAccount", "yanger0002");
		params.put("val", "0");
		// Flag 0 says the request is waiting for verification, not yet a membership.
		assertEquals(0, peer.request("205", params).getIntValue("flag"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The request is stored as a chatmesg row of sort '35', with the group id in place
				// of the other account.
				return count("select id from chatmesg where account=? and other=? and sort='35'", "wuyi000001", String.valueOf(groupId)) == 1;
			}
		});
		ListView rows = (ListView) main.getSupportFragmentManager().findFragmentByTag("mesg").getView().findViewById(R.id.social_list);
		// Two rows are the search header and the request, so the request sits at position 1.
		waitForRows(rows, 2);
		rows.performItemClick(null, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the agreement the positive button posted before the peer reads its reply.
		shadowOf(android.os.Looper.getMainLooper()).idle();

		assertEquals(1, peer.next(205).getIntValue("flag"));
		assertTrue(backend.store.find("im_groups", "id", groupId).getJSONArray("members").contains(other));
		// Once agreed, no conversation row for the group remains.
		assertEquals(0, count("select id from chatmesg where account=? and other=?", "wuyi000001", String.valueOf(groupId)));
		peer.close();
	}

	/** GRP-2: the search head of 商圈 finds a group I joined by its name; a tap opens its chat. */
	@Test
	public void searchesMyGroupsLocally() throws Exception {
		int me = user("hexi000001", "pw-he", "13800000035");
		int owner = user("luliu00002", "pw-lu", "13800000036");
		int groupId = group("西南铝板商圈", "", "1", owner, me);
		signIn("hexi000001", me);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return GroupFactory.FACTORY.getUserGroups().size() == 1
						&& "西南铝板商圈".equals(((com.al.social.entity.GroupInfo) GroupFactory.FACTORY.getUserGroups().get(0)).getName());
			}
		});

		GroupListActivity list = open(GroupListActivity.class, null);
		ListView groups = (ListView) list.findViewById(R.id.social_list);
		// Row 0 is the search head, and tapping it opens the popup.
		groups.getAdapter().getView(0, null, groups).performClick();
		android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.social_serach_val)).setText("西南");
		ListView found = (ListView) popup.getContentView().findViewById(R.id.social_list);
		assertEquals(1, found.getAdapter().getCount());
		android.view.View row = found.getAdapter().getView(0, null, found);
		assertEquals("我加入的群", ((android.widget.TextView) row.findViewById(R.id.social_friend_group)).getText().toString());
		found.performItemClick(row, 0, 0);
		GroupChatActivity chat = (GroupChatActivity) follow(list);
		// A group chat is opened with the group id as userId, and again as a string under account.
		assertEquals(groupId, chat.getIntent().getIntExtra("userId", -1));
		assertEquals(String.valueOf(groupId), chat.getIntent().getStringExtra("account"));
		assertEquals("西南铝板商圈", chat.getIntent().getStringExtra("nickName"));
	}

	/** A group of the IM stand-in's store, created by the first of its members, who also manages it. */
	private int group(String name, String info, String condition, int... memberIds) {
		JSONObject group = new JSONObject();
		group.put("name", name);
		group.put("info", info);
		group.put("condition", condition);
		// The first id is taken as creator and manager, so at least one id is needed or the array
		// access throws.
		group.put("createId", memberIds[0]);
		group.put("createAccount", String.valueOf(memberIds[0]));
		// The manager account is kept between commas.
		group.put("manageAccount", "," + memberIds[0] + ",");
		com.alibaba.fastjson.JSONArray members = new com.alibaba.fastjson.JSONArray();
		for (int id : memberIds) {
			members.add(id);
		}
		group.put("members", members);
		// Insert returns the id that the backend assigned, which the tests use as the group id.
		return backend.store.insert("im_groups", "id", group);
	}
}
