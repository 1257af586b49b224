package com.app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.al.common.util.receiver.ImPantReceiver;
import com.al.im.TaskExecutor;
import com.al.social.friendlist.MessageListFragment;
import com.al.social.util.VoiceUtil;
import com.alibaba.fastjson.JSONObject;
import com.app.GoobleService;
import com.app.MainActivity;
import com.app.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** IM-1 to IM-3, CHAT-1 to CHAT-8, MSG-1: the app and a second account signed in to the IM stand-in chat. */
public class ChatTest extends SocialTestBase {

	@Test
	public void chatsWithASecondSignedInAccountAndListsTheConversation() throws Exception {
		int me = user("zhangsan01", "pw-zhang", "13800000011");
		int other = user("lisi000002", "pw-li", "13800000012");
		signIn("zhangsan01", me);
		Peer peer = new Peer("lisi000002");

		final OneToOneChatActivity chat = openChat(other, "lisi000002", "李四");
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

		final MainActivity main = socialTab("mesg");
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
		assertEquals(6, groups.getExpandableListAdapter().getGroupCount());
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

		OneToOneChatActivity chat = openChat(other, "hanmei0002", "韩梅");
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

	/** CHAT-3: a photo taken for the chat is cut to 800 px, goes up through the upload route, and its key goes to the partner. */
	@Test
	public void sendsAPhotoTakenWithTheCamera() throws Exception {
		int me = user("sunwu00001", "pw-sun", "13800000015");
		int other = user("zhouliu002", "pw-zhou", "13800000016");
		signIn("sunwu00001", me);
		Peer peer = new Peer("zhouliu002");
		OneToOneChatActivity chat = openChat(other, "zhouliu002", "周六");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		more(chat, 1); // 拍照
		Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera writes its picture where the screen asked it to.
		FileOutputStream photo = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
		photo.close();
		// The IM link has dropped, and its worker is held until the upload is stored and the sender has gone on: the frame goes out late, on a new link.
		com.al.im.newim.IMEngine.ENGINE.closeTcp();
		final int stored = backend.store.table("im_files").size();
		com.al.im.TaskExecutor.getExecutor().execute(new Runnable() {
			public void run() {
				try {
					while (backend.store.table("im_files").size() == stored) {
						Thread.sleep(20);
					}
					Thread.sleep(500);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
		});
		shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);

		JSONObject received = peer.next(2);
		assertEquals(3, received.getIntValue("childType"));
		String key = JSONObject.parseObject(received.getString("info")).getString("path");
		assertTrue(key.startsWith("img_" + other));
		byte[] uploaded = backend.store.file(backend.store.find("im_files", "name", key).getString("path"));
		assertEquals(800, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getWidth());
		peer.close();
	}

	/** CHAT-3: a photo taken while the system recreated the chat screen is still sent. */
	@Test
	public void sendsAPhotoTakenWhileTheChatWasRecreated() throws Exception {
		int me = user("qinyi00001", "pw-qin", "13800000026");
		int other = user("youer00002", "pw-you", "13800000027");
		signIn("qinyi00001", me);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneToOneChatActivity.class);
		intent.putExtra("userId", other);
		intent.putExtra("account", "youer00002");
		intent.putExtra("nickName", "尤二");
		ActivityController<OneToOneChatActivity> screen = Robolectric.buildActivity(OneToOneChatActivity.class, intent).setup();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		more(screen.get(), 1); // 拍照
		Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
		FileOutputStream photo = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
		photo.close();

		OneToOneChatActivity chat = screen.recreate().get();
		chat.onActivityResult(10, Activity.RESULT_OK, null);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, chat.messages.size());
		assertEquals(3, chat.messages.get(0).getChildType());
	}

	/** CHAT-5: a clip held for longer than 700 ms is recorded to an AMR file, uploaded, and its key goes to the partner. */
	@Test
	public void sendsAVoiceClipHeldOnTheVoiceButton() throws Exception {
		int me = user("wuqi000001", "pw-wu", "13800000017");
		int other = user("zhengba002", "pw-zheng", "13800000018");
		signIn("wuqi000001", me);
		Peer peer = new Peer("zhengba002");
		OneToOneChatActivity chat = openChat(other, "zhengba002", "郑八");
		more(chat, 4); // 语音
		View voice = chat.findViewById(R.id.social_icon_voice);
		assertEquals(View.VISIBLE, voice.getVisibility());
		voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Thread.sleep(800);
		voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

		JSONObject received = peer.next(2);
		assertEquals(7, received.getIntValue("childType"));
		JSONObject info = JSONObject.parseObject(received.getString("info"));
		assertTrue(info.getString("path").startsWith("voice_" + other));
		assertNotNull(backend.store.find("im_files", "name", info.getString("path")));
		// My own row keeps the recorded file, an AMR under sampleapp/im_voice.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		String recorded = JSONObject.parseObject(chat.messages.get(0).getInfo()).getString("path");
		assertTrue(recorded, recorded.matches(".*/sampleapp/im_voice/[0-9]+.*\\.amr"));
		peer.close();
	}

	/** CHAT-6: 位置 puts the reverse-geocoded address of the device's position in the input. */
	@Test
	public void putsMyLocationInTheInput() throws Exception {
		int me = user("wangjiu001", "pw-wang", "13800000019");
		signIn("wangjiu001", me);
		final OneToOneChatActivity chat = openChat(user("fengshi002", "pw-feng", "13800000020"), "fengshi002", "冯十");
		more(chat, 3); // 位置
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((EditText) chat.findViewById(R.id.social_chat_mesg)).getText().length() > 0;
			}
		});
		assertEquals("河南 郑州  金水区 ", ((EditText) chat.findViewById(R.id.social_chat_mesg)).getText().toString());
	}

	/** CHAT-8: a long press on a message copies its text, or deletes it from the list and the local database. */
	@Test
	public void copiesAndDeletesAMessage() throws Exception {
		int me = user("chuyi00001", "pw-chu", "13800000021");
		signIn("chuyi00001", me);
		OneToOneChatActivity chat = openChat(user("weier00002", "pw-wei", "13800000022"), "weier00002", "卫二");
		for (String text : new String[] { "6061 铝板有现货", "明天发货" }) {
			((EditText) chat.findViewById(R.id.social_chat_mesg)).setText(text);
			chat.findViewById(R.id.socail_send_mesg).performClick();
		}
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView list = (ListView) chat.findViewById(R.id.social_list);

		longPress(list, 0).getContentView().findViewById(R.id.social_handle_text).performClick();
		ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("6061 铝板有现货", clipboard.getText().toString());

		longPress(list, 0).getContentView().findViewById(R.id.social_handle_text_1).performClick();
		assertEquals(1, chat.messages.size());
		assertEquals("明天发货", chat.messages.get(0).getInfo());
		assertEquals(1, count("select id from chatmesg where account=? and other=?", "chuyi00001", "weier00002"));
	}

	/** CHAT-7: the partner's picture opens in a popup, his voice clip plays, and his file downloads once, then opens. */
	@Test
	public void viewsPlaysAndDownloadsWhatThePartnerSent() throws Exception {
		int me = user("heyi000001", "pw-he", "13800000023");
		int other = user("lvbing0002", "pw-lv", "13800000024");
		signIn("heyi000001", me);
		Peer peer = new Peer("lvbing0002");
		// What the partner uploaded before he sent the messages.
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		backend.store.putFile("img_71.tmp", jpeg.toByteArray());
		backend.store.putFile("voice_71.tmp", "#!AMR\n".getBytes("UTF-8"));
		backend.store.putFile("报价单.txt~71.tmp", "6063 铝棒 18600".getBytes("UTF-8"));
		final OneToOneChatActivity chat = openChat(other, "lvbing0002", "吕冰");
		String[] infos = { "{'path':'img_71','time':'0'}", "{'path':'voice_71','time':'2'}",
				"{'path':'报价单.txt~71','filename':'报价单.txt'}" };
		int[] types = { 3, 7, 4 };
		for (int i = 0; i < 3; i++) {
			peer.chat("heyi000001", me, types[i], infos[i]);
			final int shown = i + 1;
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return chat.messages.size() == shown;
				}
			});
		}
		ListView list = (ListView) chat.findViewById(R.id.social_list);
		String folder = Environment.getExternalStorageDirectory() + "/" + GoobleService.session.externalAppFolder + "/im_file/";

		// The picture: a popup shows it until 关闭.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals(40, ((BitmapDrawable) ((ImageView) popup.getContentView().findViewById(R.id.img)).getDrawable()).getBitmap().getWidth());
		popup.getContentView().findViewById(R.id.dismiss).performClick();
		assertFalse(popup.isShowing());

		// The voice clip plays from where it was downloaded to (the device's player knows only that file).
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(folder + "voice_71"), new ShadowMediaPlayer.MediaInfo(2000, 0));
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertTrue(VoiceUtil.instance.isPlaying());
		VoiceUtil.instance.stopPlay();

		// The file: a first tap downloads it, a second opens it.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		// The download marks the shown message before it rewrites the stored row: wait for the row.
		final String loaded = "select id from chatmesg where other=? and json like '%报价单%' and json like ?";
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count(loaded, "lvbing0002", "%isload\\\":\\\"1%") > 0;
			}
		});
		assertEquals("6063 铝棒 18600", FileUtils.readFileToString(new File(folder + "报价单.txt"), "UTF-8"));
		assertEquals(1, count(loaded, "lvbing0002", "%isload\\\":\\\"1%"));
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		Intent open = shadowOf(chat).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(folder + "报价单.txt", open.getData().getPath());
		peer.close();
	}

	/** IM-2: the IM server's "rq" stamps the link as alive; an alarm tick reopens it only after more than 68 s without one. */
	@Test
	public void heartbeatKeepsTheLinkAndAStaleOneIsReopened() throws Exception {
		int me = user("yangyi0001", "pw-yang", "13800000025");
		signIn("yangyi0001", me);
		GoobleService.session.setTcpHeartbeatTime(-1);
		im.heartbeat();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return GoobleService.session.getTcpHeartbeatTime() == SystemClock.elapsedRealtime();
			}
		});

		// The IM task thread is held, so a reopen that a tick asks for waits in its queue.
		final CountDownLatch started = new CountDownLatch(1);
		final CountDownLatch hold = new CountDownLatch(1);
		TaskExecutor.getExecutor().execute(new Runnable() {
			public void run() {
				started.countDown();
				try {
					hold.await();
				} catch (InterruptedException e) {
				}
			}
		});
		started.await();
		Queue<Runnable> queue = ((ThreadPoolExecutor) TaskExecutor.getExecutor()).getQueue();
		long now = SystemClock.elapsedRealtime();
		GoobleService.session.setTcpHeartbeatTime(now - 68000);
		new ImPantReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("com.al.IMPANT.120"));
		assertTrue(queue.isEmpty());
		GoobleService.session.setTcpHeartbeatTime(now - 68001);
		new ImPantReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("com.al.IMPANT.120"));
		assertEquals(1, queue.size());

		GoobleService.session.getDatabase().execute("update userinfo set ison=0");
		hold.countDown();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count("select account from userinfo where ison=1 and account=?", "yangyi0001") == 1;
			}
		});
	}

	private OneToOneChatActivity openChat(int userId, String account, String nickName) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneToOneChatActivity.class);
		intent.putExtra("userId", userId);
		intent.putExtra("account", account);
		intent.putExtra("nickName", nickName);
		return open(OneToOneChatActivity.class, intent);
	}

	/** Opens the 更多 grid of the input bar and taps its option at the position. */
	private static void more(OneToOneChatActivity chat, int position) {
		chat.findViewById(R.id.social_mesg_type).performClick();
		GridView grid = (GridView) chat.findViewById(R.id.social_more);
		assertEquals(View.VISIBLE, grid.getVisibility());
		grid.performItemClick(null, position, position);
	}

	/**
	 * The device's media store as far as handing a file:// output to the camera uses it (Android hands the camera
	 * what a scan of the file gives): here the scan gives the file back.
	 */
	public static final class MediaScanner extends android.content.ContentProvider {
		public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
			android.os.Bundle out = new android.os.Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(arg)));
			return out;
		}

		public boolean onCreate() {
			return true;
		}

		public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, android.content.ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Long-presses a row of the list; the popup it brings up. */
	private static PopupWindow longPress(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}
}
