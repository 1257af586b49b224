/*
 * Runs a chat input panel tied to one receiver. bindView must be called first: it finds the child
 * views under a root, fills four pages of face grids and a five-entry menu grid, and attaches
 * listeners that each receive this panel. updatePanelVisibility reads panelState (1 faces, 2 menu,
 * 3 voice, anything else hidden) and slides the root in or out through its bottom margin.
 * sendImage and sendFile build a OneToOneMessage from the current session user to the bound
 * receiver, cache it through the MessageSender, then queue the upload on the thread pool.
 * onAddressResult hands a location result to the UI thread.
 */
package com.al.social.widget;

import android.content.Context;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.GoobleService;
import com.app.R;
import com.al.common.entity.MapLocation;
import com.al.common.plug_in.baidumap.AddressCallback;
import com.app.common.util.DateUtil;
import com.al.common.util.http.ThreadPool;
import com.al.common.util.http2.ImageUploader;
import com.al.social.adapter.FaceAdapter;
import com.al.social.adapter.MoreMenuAdapter;
import com.al.social.entity.OneToOneMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class ChatInputPanel implements AddressCallback {

	ImageView faceButton = null;
	ImageView moreButton = null;
	EditText messageEditText = null;
	private Button sendButton = null;
	private ViewPager facePager = null;
	private GridView moreGrid = null;
	ImageView voiceButton = null;
	View voiceStateView = null;

	boolean faceSelected = true;
	boolean moreSelected = true;
	private boolean voiceActive = false;

	ImageUploader imageProcessor;
	ExecutorService executor = null;

	private String receiverAccount;
	private int receiverId;
	String inputText;
	private View rootView;
	private MessageSender messageSender;
	int panelState = 0;

	/**
	 * Creates the uploader on the first send only, then queues an UploadFileRunnable holding this
	 * panel, both paths, the message and the info string; the method returns without waiting for
	 * the upload.
	 */
	final void sendMessageAsync(final String filePath, final String newPath,
			final OneToOneMessage m, final String info) {
		if (imageProcessor == null) {
			imageProcessor = new ImageUploader();
		}
		ThreadPool.execute(new UploadFileRunnable(this, newPath, filePath, m,
				info));
	}

	public void setInputText(String val) {
		this.inputText = val;
	}

	/**
	 * When open is true, resets to state 0, restores both toggle icons and selected flags, and
	 * collapses the panel; when false, shows whichever page panelState currently selects.
	 */
	public void setPanelOpen(boolean open) {
		panelOpen = open;
		if (open) {
			panelState = 0;
			faceButton.setImageResource(R.drawable.social_chat_face);
			moreButton.setImageResource(R.drawable.social_more_nor);
			faceSelected = true;
			moreSelected = true;
			updatePanelVisibility(false);
		} else {
			updatePanelVisibility(true);
		}
	}

	/**
	 * Copied into the 'time' field of the image upload info string.
	 */
	long timestamp;

	boolean panelOpen = false;

	/**
	 * Gives the root a fixed height of 218 density units and chooses the bottom margin: 0 shows
	 * the panel, minus 170 units hides most of it. With density 2.0 the height is 436 px and the
	 * hidden margin is -340 px, leaving 96 px in view.
	 */
	void updatePanelVisibility(boolean set) {
		int pix = (int) (218 * GoobleService.session.getDensity());
		LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, pix);

		if (set) {
			if (panelState == 1) {
				this.facePager.setVisibility(View.VISIBLE);
				this.moreGrid.setVisibility(View.GONE);
				this.voiceButton.setVisibility(View.GONE);
				l.bottomMargin = 0;
			} else if (panelState == 2) {
				this.facePager.setVisibility(View.GONE);
				this.moreGrid.setVisibility(View.VISIBLE);
				this.voiceButton.setVisibility(View.GONE);
				l.bottomMargin = 0;
			} else if (panelState == 3) {
				this.facePager.setVisibility(View.GONE);
				this.moreGrid.setVisibility(View.GONE);
				this.voiceButton.setVisibility(View.VISIBLE);
				// Opening voice mode also resets the more button to its unselected icon and flag.
				this.moreButton.setImageResource(R.drawable.social_more_nor);
				this.moreSelected = true;
				l.bottomMargin = 0;
			} else {
				// a negative margin pushes the panel out of view
				l.bottomMargin = -(int) (GoobleService.session.getDensity() * 170);
			}
		} else {
			// A false argument collapses the panel whatever panelState holds.
			l.bottomMargin = -(int) (GoobleService.session.getDensity() * 170);
		}
		// rootView is only set by bindView, so this throws if called before binding.
		this.rootView.setLayoutParams(l);
	}

	/**
	 * Stores the receiver and sender for the listeners and send methods, looks up every child view
	 * by id, then wires adapters and listeners.
	 */
	public void bindView(View rootView, Context context, int receiverId,
			String receiverAccount, MessageSender messageSender) {
		this.receiverId = receiverId;
		this.receiverAccount = receiverAccount;
		this.messageSender = messageSender;

		this.rootView = rootView;
		this.faceButton = (ImageView) rootView
				.findViewById(R.id.social_mesg_face);
		this.moreButton = (ImageView) rootView
				.findViewById(R.id.social_mesg_type);
		this.messageEditText = (EditText) rootView
				.findViewById(R.id.social_chat_mesg);
		this.sendButton = (Button) rootView
				.findViewById(R.id.socail_send_mesg);
		this.facePager = (ViewPager) rootView.findViewById(R.id.social_face);
		this.moreGrid = (GridView) rootView.findViewById(R.id.social_more);
		this.voiceButton = (ImageView) rootView
				.findViewById(R.id.social_icon_voice);

		this.voiceStateView = rootView.findViewById(R.id.social_voicestate);

		// Four pages, each a grid inflated from the same layout, are shown through the ViewPager
		// below.
		List<View> views = new ArrayList<View>();
		LayoutInflater li = LayoutInflater.from(context);
		GridView view1 = (GridView) li.inflate(
				R.layout.social_chat_input_widget_gird, null);
		GridView view2 = (GridView) li.inflate(
				R.layout.social_chat_input_widget_gird, null);
		GridView view3 = (GridView) li.inflate(
				R.layout.social_chat_input_widget_gird, null);
		GridView view4 = (GridView) li.inflate(
				R.layout.social_chat_input_widget_gird, null);

		views.add(view1);
		views.add(view2);
		views.add(view3);
		views.add(view4);

		List<Integer> list1 = new ArrayList<Integer>();
		List<Integer> list2 = new ArrayList<Integer>();
		List<Integer> list3 = new ArrayList<Integer>();
		List<Integer> list4 = new ArrayList<Integer>();

		// Each page's adapter and item listener get the same list object that the loop below
		// fills.
		FaceAdapter adapter = new FaceAdapter(context, list1);
		view1.setAdapter(adapter);
		view1.setOnItemClickListener(new FaceItemClickListener(this, list1,
				context));

		FaceAdapter adapter2 = new FaceAdapter(context, list2);
		view2.setAdapter(adapter2);
		view2.setOnItemClickListener(new FaceItemClickListener(this, list2,
				context));

		FaceAdapter adapter3 = new FaceAdapter(context, list3);
		view3.setAdapter(adapter3);
		view3.setOnItemClickListener(new FaceItemClickListener(this, list3,
				context));

		FaceAdapter adapter4 = new FaceAdapter(context, list4);
		view4.setAdapter(adapter4);
		view4.setOnItemClickListener(new FaceItemClickListener(this, list4,
				context));

		// Splits ids 0 to 98 into pages of 27: 0–26, 27–53, 54–80, and 81–98, which holds only 18.
		for (int i = 0; i < 99; i++) {
			if (i < 27) {
				list1.add(i);
			} else if (i < 54) {
				list2.add(i);
			} else if (i < 81) {
				list3.add(i);
			} else {
				list4.add(i);
			}
		}
		// Every page then ends with the extra id 100.
		list1.add(100);
		list2.add(100);
		list3.add(100);
		list4.add(100);
		PagerAdapter pagerAdapter = new ViewListPagerAdapter(this, views);
		this.facePager.setAdapter(pagerAdapter);
		this.moreGrid.setOnItemClickListener(new ListOptionClickListener(this,
				messageSender, context));

		// The menu grid shows these five entries in this order: image, camera, file, location,
		// voice.
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("icon_name", "图片");
		map.put("icon", R.drawable.social_icon_img);
		data.add(map);
		map = new HashMap<String, Object>();
		map.put("icon_name", "拍照");
		map.put("icon", R.drawable.social_icon_camera);
		data.add(map);
		map = new HashMap<String, Object>();
		map.put("icon_name", "文件");
		map.put("icon", R.drawable.social_icon_file);
		data.add(map);

		map = new HashMap<String, Object>();
		map.put("icon_name", "位置");
		map.put("icon", R.drawable.social_icon_address);
		data.add(map);

		map = new HashMap<String, Object>();
		map.put("icon_name", "语音");
		map.put("icon", R.drawable.social_icon_voice);
		data.add(map);
		MoreMenuAdapter moreMenuAdapter = new MoreMenuAdapter(context, data);
		this.moreGrid.setAdapter(moreMenuAdapter);
		voiceButton.setOnTouchListener(new VoiceTouchListener(this, context,
				receiverAccount, receiverId, messageSender));
		faceButton.setOnClickListener(new FaceToggleClickListener(this));
		moreButton.setOnClickListener(new MoreToggleClickListener(this));
		messageEditText.setOnClickListener(new ResetModeClickListener(this));
		sendButton.setOnClickListener(new SendMessageClickListener(this,
				receiverAccount, receiverId, messageSender));
	}

	/**
	 * Writes a scaled copy of the image to demoapp/im_img/<current millis>.jpg under external
	 * storage; if the copy fails for any reason it prints the trace and returns without creating
	 * or caching a message.
	 */
	public void sendImage(String path) {
		String filePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/" + "demoapp"
				+ "/im_img/" + System.currentTimeMillis() + ".jpg";
		File targetFile = new File(filePath);

		try {
			// The target folder may not exist yet, and the copy needs it.
			targetFile.getParentFile().mkdirs();
			// The source is passed through ImageUploader.scaleFileToStream with 800.0F before
			// being written.
			org.apache.commons.io.FileUtils.copyInputStreamToFile(
					ImageUploader.scaleFileToStream(path, 800.0F), targetFile);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		OneToOneMessage message = new OneToOneMessage();
		message.setMesgTime(DateUtil.DATE_TIME_FORMAT.format(new Date()));
		message.setType(2);
		message.setChildType(3);
		message.setIsSave(1);
		message.setReceiveAccount(receiverAccount);
		message.setReceiveId(receiverId);
		message.setSendAccount(GoobleService.session.getCurrentUser().getAccount());
		message.setSendName(GoobleService.session.getCurrentUser().getName());
		message.setSendId(GoobleService.session.getCurrentUser().getUserId());
		message.setHeadImg(GoobleService.session.getCurrentUser().getHeadImg());
		// The cached message points at the local scaled copy, not the original path.
		message.setInfo(filePath);
		messageSender.cacheMessage(message, receiverAccount);

		// The key joins id and time with no separator: receiver 42 at millis 123456 gives
		// "img_42123456".
		String key = "img_" + message.getReceiveId()
				+ System.currentTimeMillis();
		sendMessageAsync(filePath, key, message, "{'path':'" + key
				+ "','time':'" + this.timestamp + "'}");
	}

	/**
	 * Sends a file unchanged: the message info records the original path, its file name and an
	 * isload flag, and the upload key uses the file name.
	 */
	public void sendFile(String path) {
		OneToOneMessage message = new OneToOneMessage();
		message.setMesgTime(DateUtil.DATE_TIME_FORMAT.format(new Date()));
		message.setType(2);
		message.setChildType(4);
		message.setIsSave(1);
		message.setReceiveAccount(receiverAccount);
		message.setReceiveId(receiverId);
		message.setSendAccount(GoobleService.session.getCurrentUser().getAccount());
		message.setSendName(GoobleService.session.getCurrentUser().getName());
		message.setSendId(GoobleService.session.getCurrentUser().getUserId());
		message.setHeadImg(GoobleService.session.getCurrentUser().getHeadImg());

		String fileName = "";
		// The name is the text after the last '/': "/sdcard/a/b.pdf" gives "b.pdf"; a path with no
		// '/' leaves it empty.
		if (path.lastIndexOf("/") != -1) {
			fileName = path.substring(path.lastIndexOf("/") + 1);
		}
		message.setInfo("{'path':'" + path + "','filename':'" + fileName
				+ "','isload':'1'}");
		messageSender.cacheMessage(message, receiverAccount);
		// For receiver 42 at millis 123456 this gives "b.pdf~42123456".
		String key = fileName + "~" + message.getReceiveId()
				+ System.currentTimeMillis();
		sendMessageAsync(path, key, message, "{'path':'" + key + "','filename':'"
				+ fileName + "'}");

	}

	@Override
	public void onAddressResult(MapLocation val) {
		// Posting through the edit text runs the ShowUserInfoRunnable on the UI thread, whatever
		// thread delivered the result.
		this.messageEditText.post(new ShowUserInfoRunnable(this, val));
	}

}
