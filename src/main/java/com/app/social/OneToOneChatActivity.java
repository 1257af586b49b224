/*
 * A one-to-one chat screen with a friend identified by intent extras. Messages are kept as JSON
 * rows in the local chatmesg table. onCreate loads the ten newest, and pull-to-refresh pages in
 * older ones through loadHistory. Incoming messages from onMessageReceived, and outgoing ones
 * stored by cacheMessage, are posted to the UI-thread handler to be appended to the messages list
 * the adapter shows. As a MessageSender, it starts the camera, gallery and file picker for
 * ChatInputPanel, and onActivityResult passes each result back to the panel to be sent.
 */
package com.app.social;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.GoobleService;
import com.app.MainLoadActivity;
import com.app.MessageActivity;
import com.app.R;
import com.al.account.logregactivity.AccountLoginActivity;
import com.al.social.adapter.OneToOneChatAdapter;
import com.al.social.observer.Observable2;
import com.al.social.entity.OneToOneMessage;
import com.al.social.util.VoiceUtil;
import com.al.social.widget.MessageSender;
import com.al.social.widget.ChatInputPanel;
import com.al.social.widget.ImagePopupWidget;
import com.al.social.widget.ResizeLayout;
import com.al.widget.fileselect.FileSelectorActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * 聊天主界面
 */
public class OneToOneChatActivity extends MessageActivity implements
		MessageSender {

	/** call to acitivity UI objects **/
	ChatInputPanel inputWidget;
	/**
	 * Id of the last row accepted by a descending query, which is the oldest message loaded so
	 * far.
	 */
	int lastMessageId;
	
	ListView messageList = null;// 消息列表
	private String photoPath = null;
	Handler handler = new android.os.Handler();
	ImagePopupWidget inputPanel = null;
	int firstMessageId=-1;
	OneToOneChatAdapter chatAdapter;


	/**
	 * Resolves a content URI to a file path by reading the MediaStore DATA column of the first
	 * row.
	 */
	private String getPathFromUri(Uri uri) {
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = this.getContentResolver().query(uri, filePathColumn,
				null, null, null);
		int columnIndex = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String path = cursor.getString(columnIndex);
		cursor.close();
		return path;
	}

	int friendUserId;
	String friendAccount;
	String nickName;
	String phone;
	/**
	 * 裝載歷史消息 account 分組用戶
	 * 
	 * @param otherName
	 *            聊天對方賬號
	 * @param first
	 *            最小消息编号
	 */
	List<OneToOneMessage> messages=new LinkedList<OneToOneMessage>();
	/**
	 * Reads up to ten rows with an id below first, newest first, and inserts each at index 0, so
	 * the list stays oldest-to-newest. For example, with ids 21..30 shown and first=21, rows 20
	 * down to 11 are read and the list becomes 11..30. Rows with childType 5 are skipped and do
	 * not move lastMessageId.
	 */
	void loadHistory(String otherName, int first) {
		Cursor c = GoobleService.session.getDatabase().rawQuery(
				"select id,json from chatmesg where account=? and other=? and id<? order by id desc limit 0,10",
				new String[] { GoobleService.session.getUserInfo().getAccount(),
						otherName, first + "" });
		while (c.moveToNext()) {
			OneToOneMessage mes = JSON.parseObject(c.getString(1), OneToOneMessage.class);
			if(mes.getChildType()!=5){
				mes.setFontInfo(c.getString(1));
				this.messages.add(0, mes);
				this.lastMessageId = c.getInt(0);
			}
		}
		c.close();
		this.chatAdapter.notifyDataSetChanged();
	}

	/**
	 * 加載最近消息 account 分組用戶
	 * 
	 * @param accountId
	 *            聊天對方賬號
	 */
	private void loadRecentMessages(String accountId) {
		// Inserts the ten newest rows oldest-first, like loadHistory. It then marks every row for
		// this friend with state '1', not just the rows loaded. It does not notify an adapter,
		// because onCreate calls it before the adapter exists.
		Cursor c = GoobleService.session
				.getDatabase()
				.rawQuery("select id,json from chatmesg where account=? and other=? order by id desc limit 0,10",
						new String[] { GoobleService.session
								.getUserInfo().getAccount(), accountId });
		while (c.moveToNext()) {
			OneToOneMessage mes = JSON.parseObject(c.getString(1), OneToOneMessage.class);
			if(mes.getChildType()!=5){
			this.messages.add(0, mes);
			mes.setFontInfo(c.getString(1));
			this.lastMessageId = c.getInt(0);
			}
		}
		c.close();
		GoobleService.session.getDatabase()
				.execSql("update chatmesg set state='1' where account=? and other=?",
						(Object[]) new String[] {
								GoobleService.session.getUserInfo().getAccount(),
								accountId });
	}

	@Override
	public void onMessageReceived(Observable2 observable, Object data) {
		JSONObject json=(JSONObject)data;
		// Only messages of type 2 sent by this friend are handled, and those with childType 2 are
		// dropped as well.
		if (!this.friendAccount.equals((json.getString("sendAccount")))
			|| json.getIntValue("type") !=2) {
			return;
		}
		if(json.getIntValue("childType")==2){
			return;
		}
		
		handler.post(new AppendJsonMessageRunnable(this,json));
	}

	@Override
	public void cacheMessage(OneToOneMessage entry, String url) {
		// The entry is turned into a mutable JSON object. haveShowTime is set to 1 when no earlier
		// timestamp is stored for receiveId, or when more than 300000 ms (five minutes) have
		// passed since it. For example, a message 4 minutes after the previous one gets 0, and one
		// 6 minutes after gets 1.
		JSONObject json = JSON.parseObject(JSON.toJSON(entry).toString());
		
			if (null != GoobleService.session.errorTexts.get(json.getIntValue("receiveId"))) {
				if (System.currentTimeMillis()- (Long) GoobleService.session.errorTexts
								.get(json.getIntValue("receiveId"))> 300000l) {
					json.put("haveShowTime", 1);
					entry.setHaveShowTime(1);
				} else {
					json.put("haveShowTime", 0);
				}

			} else {
				json.put("haveShowTime", 1);
				entry.setHaveShowTime(1);
			}
		
		String str = json.toJSONString();
		// The timestamp is refreshed on every message, so the five-minute gap is measured from the
		// previous message, not from the last one that showed a time.
		GoobleService.session.errorTexts.put(json.getIntValue("receiveId"),System.currentTimeMillis());
		// The row is stored with state "1" and with the message type as sort, then dispatched to
		// messageNotifier.
		GoobleService.session.getDatabase().execSql("insert into chatmesg(account,other,state,sort,json) values(?,?,?,?,?)",
				(Object[]) new String[] { GoobleService.session.getUserInfo().getAccount(),json.getString("receiveAccount"), "1",json.getString("type"), str });
		GoobleService.messageNotifier.dispatch(json);
		entry.setFontInfo(str);
		// The list keeps its own copy: senders clear the entry's fontInfo (the stored json) before sending it.
		OneToOneMessage shown = JSON.parseObject(str, OneToOneMessage.class);
		shown.setFontInfo(str);
		handler.post(new AppendMessageRunnable(this,shown));
	}

	
	@Override
	public void openAlbum() {
		// Takes a photo with the camera into a fixed temporary file. Any old file is deleted first
		// so that the existence check on result 10 only sees a new photo.
		String sdcardPath = Environment.getExternalStorageState();
		if (sdcardPath.equals(Environment.MEDIA_MOUNTED)) {
			File targetFile = null;

			try {

				sdcardPath = (Environment.getExternalStorageDirectory()
						.getAbsolutePath())+"/"+"sampleapp"+"/im_img/sampleapp.tmp";
				// photoPath is saved in onSaveInstanceState, so the target path survives if the
				// activity is recreated while the camera is open.
				photoPath = sdcardPath;
				targetFile = new File(sdcardPath);

				targetFile.delete();

				File targetDirectory = targetFile.getParentFile();

				targetDirectory.mkdirs();

			} catch (Exception e) {
				e.printStackTrace();
			}

			if (targetFile != null) {
				Uri uri = Uri.fromFile(targetFile);
				Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

				i.putExtra("orientation", 0);

				i.putExtra(MediaStore.EXTRA_OUTPUT, uri); // 根据用户选择的拍照还是图片库进行以后的打开操作

				startActivityForResult(i, 10);

			}
		} else {
			Toast.makeText(this.getApplicationContext(),
					"请确认已经插入SD卡", Toast.LENGTH_SHORT).show();
		}
	}

	

	@Override
	public void openCamera() {
		// Opens the system image picker; the chosen URI comes back as request 13.
		Intent i = new Intent(Intent.ACTION_PICK);

		i.setType("image/*");

		startActivityForResult(i, 13);
	}



	@Override
	public void openFileChooser() {
		Intent intent = new Intent(OneToOneChatActivity.this,
				FileSelectorActivity.class);
		startActivityForResult(intent, 12);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 10 is the camera file at photoPath, 12 is the file chooser's "path"
		// extra, and 13 is a gallery URI resolved to a path. The result code is not read; for
		// request 10, the file's existence decides whether to send.
		if (requestCode == 10) {
			File targetFile = new File(this.photoPath);
			if (targetFile.exists()) {
				inputWidget.sendImage(photoPath);
			}
		} else if (requestCode == 12 && data != null) {
			inputWidget.sendFile(data.getStringExtra("path"));
		} else if (requestCode == 13 && data != null) {
			String photoPath = getPathFromUri(data.getData());
			inputWidget.sendImage(photoPath);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before anything else because a camera result may arrive after the activity is
		// recreated.
		if (savedInstanceState != null) {
			photoPath = savedInstanceState.getString("photoPath");
		}

		// Without a signed-in user, the activity opens login and finishes. The return skips the
		// rest of setup, so the views and fields stay unset.
		if (GoobleService.session.getUserInfo() == null) {
			this.startActivity(new Intent(this, AccountLoginActivity.class));
			this.finish();
			return;
		}
		this.setContentView(R.layout.social_chat_listview);
		friendUserId = this.getIntent().getIntExtra("userId", 0);
		friendAccount = this.getIntent().getStringExtra("account");
		nickName = this.getIntent().getStringExtra("nickName");
		phone = this.getIntent().getStringExtra("phone");
		setTitleText(nickName);// 设置标题的用户名称
		setRightButton("资料", new FriendProfileClickListener(this));
		if (this.phone != null) {
			// Truncation applies only when a phone number was passed. For example, a 12-character
			// nickname shows its first 9 characters plus "...".
			if (nickName.length() > 11) {
				setTitleText(nickName.substring(0, 9) + "...");
			}
			this.setRightImageButton(null, R.drawable.icon_phone, new PhoneCallClickListener(this));
		}

		// Stores the open friend's id in the session while this chat is shown; onDestroy resets it
		// to 0.
		GoobleService.session.setPushCount(this.friendUserId);
		inputWidget = new ChatInputPanel();// 设置输入的回调函数
		inputWidget.setInputText(this.getIntent().getStringExtra("info"));
		inputWidget.bindView(this.findViewById(R.id.social_input_widget), this,
				this.friendUserId, this.friendAccount, this);
		((ResizeLayout) findViewById(R.id.social_chat)).setOnResizeListener(new ChatSizeChangeListener(this));
		// Loaded before the adapter is built, so the adapter sees these messages from the start.
		this.loadRecentMessages(this.friendAccount);// 加载本地最近消息

		chatAdapter = new OneToOneChatAdapter(this, messages);
		messageList = (ListView) findViewById(R.id.social_list);
		messageList.setAdapter(this.chatAdapter);// 设置展示内容的 适配器
		messageList.setOnItemClickListener(new ChatItemClickListener(this));
		messageList.setOnScrollListener(new ChatListScrollListener(this)); // 设置滚动监听
		messageList.setOnItemLongClickListener(new ChatItemLongClickListener(this));
		// 刷新代码块, 使用自定义样式
		PtrFrameLayout ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.social_refash);
		in.srain.cube.views.ptr.header.MaterialHeader header = new in.srain.cube.views.ptr.header.MaterialHeader(
				this);
		header.setColorSchemeColors(this.getResources().getIntArray(
				R.array.refash_colors));
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
		header.setPadding(0, 10, 0, 10);
		header.setPtrFrameLayout(ptrFrameLayout);
		ptrFrameLayout.setHeaderView(header);
		ptrFrameLayout.addPtrUIHandler(header);

		ptrFrameLayout.setInterceptEventWhileWorking(true);
		ptrFrameLayout.setPtrHandler(new ChatRefreshHandler(this, ptrFrameLayout));
		// Scrolls to the newest message, the last item in the oldest-first list.
		this.messageList.setSelection(this.messages.size() - 1);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoPath", photoPath);
	}

	@Override
	protected void onDestroy() {
		GoobleService.session.setPushCount(0);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the user is not logged in, the first back press opens MainLoadActivity and
		// finishes. The key is still passed to super afterwards.
		if (!GoobleService.session.isLoggedIn()) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0) {
				this.startActivity(new Intent(this, MainLoadActivity.class));
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		
		// Turns the session's timed list refresh back on when the chat leaves the screen, and
		// stops any voice playback.
		GoobleService.session.setAutoRefresh(true);//恢复列表定时刷新
		VoiceUtil.instance.setIsPlay(false);	
		VoiceUtil.instance.stopPlay();	
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The timed refresh is off while the chat is visible, and pending chat notifications are
		// cleared.
		GoobleService.session.setAutoRefresh(false);
		GoobleService.cancelChatNotification();
	}
}
