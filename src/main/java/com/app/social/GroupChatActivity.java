/*
 * Group chat screen backed by the local chatmesg table. It reads the newest 10 stored messages for
 * this group, shows them oldest first, and pages in older ones 10 at a time on pull-down. Socket
 * messages of type 3 and child type 1 for this group, from other users, go to GroupChatMessageTask
 * on the main thread. saveMessage stores a message, decides whether it shows a time, posts it to
 * the list and dispatches it to the message notifier. The session's chat target is this group's
 * userId while the screen lives and is set back to 0 on destroy.
 */
package com.app.social;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.app.GoobleService;
import com.app.MainLoadActivity;
import com.app.MessageActivity;
import com.app.R;
import com.al.social.adapter.GroupChatAdapter;
import com.al.social.observer.Observable2;
import com.al.social.entity.GroupMessage;
import com.al.social.widget.ResizeLayout;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.LinkedList;
import java.util.List;

/**
 * @Description:群聊
 */
public class GroupChatActivity extends MessageActivity{

	ListView 				listView = null;
	Handler 				handler = new Handler();
	GroupChatAdapter messageAdapter;
	EditText 				inputEdit = null;
	/**
	 * Both loaders read rows newest first and overwrite this on each kept row, so it ends as the
	 * id of the oldest kept row.
	 */
	int 				lastMessageId;
	int 			userId;
	String 				account;
	String 				nickName;
	/**
	 * Oldest message first; the adapter displays this same list.
	 */
	List<GroupMessage> 		messages = new LinkedList<GroupMessage>();	//显示内容

	/**
	 * 消息保存数据库
	 */
	void saveMessage(GroupMessage m, String uniqueAccount) {
		// The message is turned into a JSONObject so that a "haveShowTime" flag can be added
		// before storing.
		JSONObject object = JSON.parseObject(JSON.toJSON(m).toString());
		// A time is shown when this negated receiveId has no earlier entry, or when the earlier
		// one is more than 300000 ms (5 minutes) old. For example, 200000 ms later gives 0 and
		// 400000 ms later gives 1. Only the show case also sets the flag on m itself.
		if(GoobleService.session.lastMessageTimes.get(-object.getIntValue("receiveId")) != null) {
			if(System.currentTimeMillis()-GoobleService.session.lastMessageTimes.get(-object.getIntValue("receiveId"))>5*60*1000) {
				object.put("haveShowTime", 1);
				m.setHaveShowTime(1);
			} else {
				object.put("haveShowTime", 0);
			}
		} else {
			object.put("haveShowTime", 1);
			m.setHaveShowTime(1);
		}
		// The time is recorded on every save, so the 5 minute gap is measured from the previous
		// saved message, not from the last shown time.
		GoobleService.session.lastMessageTimes.put(-object.getIntValue("receiveId"), System.currentTimeMillis());

		String sql = "insert into chatmesg(account,other,state,sort,json) values(?,?,?,?,?)";
		// The columns are the current user's account, the group account, state "1", the message
		// type as sort, and the JSON with the flag.
		GoobleService.session.getDatabase().execSql(sql,new String[] {GoobleService.session.getCurrentUser().getAccount(),uniqueAccount,"1",m.getType()+"",object.toString()});
		// The row is written before the message is posted to the list and dispatched, so listeners
		// see an already stored message.
		handler.post(new AddMessageRunnable(this, m));
		GoobleService.messageNotifier.dispatch(object);
	}

	/**
	 * 加载更多群信息
	 */
	void loadOlderMessages(String uniqueAccount,int minId) {
		// This reads up to 10 rows with id below minId, newest first, and inserts each kept one at
		// index 0. For example, ids 50 down to 41 end up in the list as 41..50, with lastMessageId
		// 41. Rows with childType 5 are skipped, so a page can add fewer than 10 messages.
		Cursor cursor = GoobleService.session.getDatabase().query("select id,json from chatmesg where account=? and other=? and id<? order by id desc limit 0,10",new String[] {GoobleService.session.getCurrentUser().getAccount(),uniqueAccount,minId+""});
		while (cursor.moveToNext()) {
			GroupMessage message = JSON.parseObject(cursor.getString(1),GroupMessage.class);
			if(message.getChildType() != 5) {
				messages.add(0, message);
				lastMessageId = cursor.getInt(0);
			}
		}
		cursor.close();
		// Unlike the first load, this runs after the adapter exists, so the list must be told its
		// data changed.
		messageAdapter.notifyDataSetChanged();
	}

	/**
	 * 显示最近群聊信息
	 */
	private void loadRecentMessages(String uniqueAccount) {
		Cursor cursor = GoobleService.session.getDatabase().query("select id,json from chatmesg where account=? and other=? order by id desc limit 0,10",new String[] {GoobleService.session.getCurrentUser().getAccount(),uniqueAccount});
		while (cursor.moveToNext()) {
			GroupMessage message = JSON.parseObject(cursor.getString(1),GroupMessage.class);
			if(message.getChildType() != 5) {
				messages.add(0, message);
				lastMessageId = cursor.getInt(0);
			}
		}
		cursor.close();
		// After the first load, every stored row for this group is marked state '1', not only the
		// 10 read.
		GoobleService.session.getDatabase().execSql("update chatmesg set state='1' where account=? and other=?", new String[]{GoobleService.session.getCurrentUser().getAccount(),uniqueAccount});
	}


	@Override
	public void onSocketEvent(Observable2 o, Object arg) {
		JSONObject object = (JSONObject) arg;
		if(object.getIntValue("type") == 3 && object.getIntValue("childType") ==1) {
			// The account extra holds the group id and is matched against "groupId". Messages sent
			// by the current user are ignored here.
			if(account.equals(object.getString("groupId"))) {
				if( object.getIntValue("sendId") != GoobleService.session.getCurrentUser().getUserId() ) {
					handler.post(new GroupChatMessageTask(this, object));
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social_group_chat_listview);

		userId = getIntent().getIntExtra("userId", 0);
		account = getIntent().getStringExtra("account");
		nickName = getIntent().getStringExtra("nickName");
		setTitleText(nickName);
		setRightButton("群成员", new OpenGroupMemberListener(this));
		// Set here and cleared to 0 in onDestroy.
		GoobleService.session.setChatTargetId(userId);

		inputEdit = (EditText)findViewById(R.id.social_chat_mesg);

		//聊天键盘监听
		ResizeLayout rootLayout = (ResizeLayout) findViewById(R.id.social_chat);
		rootLayout.setOnResizeListener(new GroupChatScrollListener(this));

		//显示群聊信息
		loadRecentMessages(account);
		// The adapter wraps the list filled just above, so it starts with the recent messages and
		// needs no separate notify.
		messageAdapter = new GroupChatAdapter(this, messages);
		listView = (ListView) findViewById(R.id.social_list);
		listView.setAdapter(messageAdapter);
		final PtrFrameLayout ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.social_refash);
		final MaterialHeader header = new MaterialHeader(this);
		int[] colors = getResources().getIntArray(R.array.refash_colors);
		header.setColorSchemeColors(colors);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the header is full width and as tall as its
		// content.
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
		header.setPadding(0, 20, 0, 20);
		header.setPtrFrameLayout(ptrFrameLayout);
		ptrFrameLayout.setHeaderView(header);
		ptrFrameLayout.addPtrUIHandler(header);
		ptrFrameLayout.setInterceptEventWhileWorking(true);
		ptrFrameLayout.setPtrHandler(new RefreshHandler(this, ptrFrameLayout));

		//发送按钮
		Button sendMessageButton = (Button)findViewById(R.id.socail_send_mesg);
		sendMessageButton.setOnClickListener(new SendMessageClickListener(this));
		// Selecting the position equal to the list size scrolls to the end, where the newest
		// message is.
		listView.setSelection(messages.size());
	}

	@Override
	protected void onDestroy() {
		GoobleService.session.setChatTargetId(0);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the main screen has not been started, the first back press, not a key repeat, opens
		// MainLoadActivity and finishes this screen. The default back handling still runs
		// afterwards.
		if (!GoobleService.session.isMainStarted() && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			startActivity(new Intent(this, MainLoadActivity.class));
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		// The session is marked in the background while paused; on resume the flag is cleared and
		// any chat notification is cancelled.
		GoobleService.session.setInBackground(true);
		super.onPause();
	}


	@Override
	public void onResume() {
		GoobleService.session.setInBackground(false);
		GoobleService.cancelChatNotification();
		super.onResume();
	}
}
