/*
 * Runs as a long-lived Android service that receives instant-messaging and push messages as an
 * Observer of IMEngine's listener. It turns them into database rows, in-app dispatches through
 * messageNotifier and status-bar notifications. onCreate must run before any message arrives: it
 * initialises the shared session, builds the tap intents and notification manager that the show
 * methods use, registers the network and screen receivers, sets two wake-up alarms and starts
 * location polling, and onDestroy tears these down. update() switches on type and childType and
 * routes each message to storage and the chat, system, trade or price notification builders, with
 * the static unreadCounts map deciding between single-message and summary notifications.
 */
package com.app;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.os.Vibrator;

import com.al.common.entity.AppConfig;
import com.app.common.util.ConnectivityReceiver;
import com.app.common.util.DateUtil;
import com.al.common.util.http.ThreadPool;
import com.al.common.util.receiver.ImPantReceiver;
import com.al.common.util.receiver.ScreenOpenReceiver;
import com.al.im.MessageEngine;
import com.al.im.newim.IMEngine;
import com.app.social.OneToOneChatActivity;
import com.app.social.StrangerInfoActivity;
import com.app.social.SystemMesgListActivity;
import com.al.social.entity.FriendInfo;
import com.al.social.factory.FriendFactory;
import com.al.tradenews.TradeAndPriceAction;
import com.al.tradenews.TradeDetailWebViewActivity;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public final class GoobleService extends Service implements Observer{
	/**
	 * 通知用对象
	 */
	private static final Notification notification = new Notification();
	/**
	 * 未读消息数的HashMap
	 */
	private static final Map unreadCache = new HashMap();
	/**
	 * 通知栏显示对象
	 */
	private static NotificationManager notificationManager = null;
	/**
	 * 点击通知后 MainActivity的Intent
	 */
	private static Intent mainIntent = null;
	/**
	 * 点击通知后 SystemMesgListActivity的Intent
	 */
	private static Intent systemIntent = null;
	/**
	 * Reused for every single-sender chat notification; its extras are overwritten per message, so
	 * it is only valid after onCreate has assigned it.
	 */
	private static Intent chatIntent = null;
	/**
	 * 网络状态监视
	 */
	private static final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
	/**
	 * 未读消息数的HashMap
	 */
	private static Map unreadCounts = new HashMap();
	// 静态程序初始化
	static {
		// Icon, auto-cancel and default sound apply to every system notification built on this
		// shared object.
		notification.icon = R.drawable.ic_launcher_48;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;

		unreadCounts.put("chat", Integer.valueOf(0));
		unreadCounts.put("sys", Integer.valueOf(0));
		unreadCounts.put("trade", Integer.valueOf(0));
	}
	/**
	 * 消息队列的内容
	 */
	public static final MessageEngine messageNotifier =new MessageEngine();
	/**
	 * 消除私信的通知
	 */
	public static void cancelChatNotification() {
		// The manager is only set in onCreate, so callers may run this before the service exists
		// without a null dereference.
		if (notificationManager != null) {
			// Id 2 is the chat slot used by showChatNotification, so this removes the chat
			// notification whichever variant was shown.
			notificationManager.cancel(2);
		}

		// Resetting to 0 makes the next chat message count as the first again and show its sender
		// instead of the summary.
		unreadCounts.put("chat", Integer.valueOf(0));
	}

	/**
	 * session对象，这里存放系统参数或用户参数，整个程序可随时使用
	 */
	public static final AppConfig session = new AppConfig();

	/** What Notification.setLatestEventInfo did before Android 6 took it away: the text and the intent of a tap. */
	static void setLatestEventInfo(Notification notification, Context context, CharSequence title, CharSequence text,
			PendingIntent intent) {
		// Only the title, text and tap target are written here; icon, flags and ticker are set by
		// each caller before notify.
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
		notification.contentIntent = intent;
	}

	private static void initSession() {

	}
	/**
	 * 私信提示
	 * @param message
	 */
	final void showChatNotification(JSONObject message)  {
		// Quiet hours apply only when the night_mode setting is 1: hours 0 to 7 and 23 are
		// suppressed, so 22:30 (hour 22) still notifies and 23:05 does not.
		boolean stopNotify=false;
		if (session.getUserSetting("night_mode") == 1){
			int hour= Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			if(hour<8||hour>22){
				stopNotify=true;
			}
		}
		// With accept_news off or in quiet hours, the message is not counted and no vibration or
		// notification happens; it is still stored and dispatched by update().
		if(session.getUserSetting("accept_news") == 1&&!stopNotify){
			// The count is raised before the branch below, so the first unread message reads 1 and
			// takes the per-sender path, and the second reads 2 and switches to the summary.
			unreadCounts.put("chat", Integer.valueOf(((Integer) unreadCounts.get("chat")).intValue() + 1));
			// Pattern {100, 400} waits 100 ms then vibrates 400 ms; repeat index -1 plays it once.
			vibrator.vibrate(vibratePattern, -1);
			Notification notification = new Notification();
			notification.icon = R.drawable.ic_launcher_48;
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.defaults |= Notification.DEFAULT_SOUND;
			MainActivity.setCurrentPage(4);
			// Two or more unread chats give one summary that opens MainActivity with request code
			// 1, showing the count such as "您有3条未读消息".
			if (((Integer) unreadCounts.get("chat")).intValue() > 1) {
				PendingIntent pendingIntent = PendingIntent.getActivity(
						this, 1, mainIntent, 0);
				setLatestEventInfo(notification, this, "消息", "您有"
						+ unreadCounts.get("chat") + "条未读消息",
						pendingIntent);
			} else {
				// childType 5 marks a stranger message, so the tap opens the stranger profile
				// instead of the chat screen.
				if(message.getIntValue("childType")==5){
					Intent sysIntent = new Intent(this, StrangerInfoActivity.class);
					sysIntent.putExtra("userId", message.getString("sendId"));
					sysIntent.putExtra("account", message.getString("sendAccount"));
					sysIntent.putExtra("nickName", message.getString("sendName"));
					// Using sendId as the request code gives each sender a separate PendingIntent;
					// with flags 0 a matching one already held by the system is returned as is,
					// extras included.
					PendingIntent pendingIntent = PendingIntent.getActivity(this,
							message
							.getIntValue("sendId"), sysIntent, 0);
					setLatestEventInfo(notification, this, message
							.getString("sendName"), message.getString("info"),
							pendingIntent);
				}else{
				chatIntent.putExtra("account", message
						.getString("sendAccount"));
				chatIntent.putExtra("nickName", message
						.getString("sendName"));
				chatIntent.putExtra("userId",
						message.getIntValue("sendId"));
				PendingIntent pendingIntent = PendingIntent.getActivity(this,
						message.getIntValue("sendId"), chatIntent, 0);
				String content=message.getString("info");
				// Media types show a placeholder instead of the raw info payload: 3 picture, 4
				// file, 7 voice.
				if(message.getIntValue("childType")==3){
					content="[图片]";
				}else if(message.getIntValue("childType")==4){
					content="[文件]";
				}else if(message.getIntValue("childType")==7){
					content="[语音]";
				}
				setLatestEventInfo(notification, this, message
						.getString("sendName"), content,
						pendingIntent);
				}
			}
			// The ticker repeats the same placeholder mapping because it is built for both the
			// summary and the per-sender branch.
			String content=message.getString("info");
			if(message.getIntValue("childType")==3){
				content="[图片]";
			}else if(message.getIntValue("childType")==4){
				content="[文件]";
			}else if(message.getIntValue("childType")==7){
				content="[语音]";
			}
			notification.tickerText = message
			.getString("sendName")+":"+content;
			// Id 2 is the single chat slot, so each new chat notification replaces the previous
			// one.
			notificationManager.notify(2, notification);
		}
	}

	/**
	 * 显示系统提示信息
	 * 
	 * @param sendName
	 * @param message
	 */
	private void showSystemNotification(String sendName, String message) {
		// 震动设备
		vibrator.vibrate(vibratePattern, -1);
		// The sys count is read here but not changed in this method or elsewhere in the service;
		// any value above 1 swaps the sender's text for a generic prompt.
		if (((Integer) unreadCounts.get("sys")).intValue() > 1) {
			// Both branches open the system message list with request code 2; only the displayed
			// text differs.
			PendingIntent pendingIntent = PendingIntent.getActivity(this,
					2, systemIntent, 0);
			setLatestEventInfo(notification, this, "系统消息", " 您有未读系统消息，点击查看",
					pendingIntent);
		} else {
			PendingIntent pendingIntent = PendingIntent.getActivity(this,
					2, systemIntent, 0);
			setLatestEventInfo(notification, this, sendName, message,
					pendingIntent);
		}
		notification.tickerText = sendName + ":" + message;
		// Id 1 is the system slot; reusing the shared notification object replaces whatever was
		// shown there.
		notificationManager.notify(1, notification);
	}

	/**
	 * 资讯推送
	 * 
	 * @param sendName
	 * @param message
	 * @param tradeId
	 */
	private void showTradeNotification(String sendName, String message,
			String tradeId) {
		// 震动设备
		vibrator.vibrate(vibratePattern, -1);
		// Stores the latest trade id in the session through setPushToken before the notification
		// is built.
		session.setPushToken(tradeId);
		Notification tradeNotification = new Notification();
		tradeNotification.icon = R.drawable.ic_launcher_48;
		tradeNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		tradeNotification.defaults |= Notification.DEFAULT_SOUND;
		// update() raises the trade count before calling, so the first unread push opens its
		// article and later ones open the list.
		if (((Integer) unreadCounts.get("trade")).intValue() > 1) {
			Intent sysIntent = new Intent(this, TradeAndPriceAction.class);
			// flag 1 is passed to TradeAndPriceAction by the summary, while showPriceNotification
			// passes flag 0.
			sysIntent.putExtra("flag", 1);
			setLatestEventInfo(tradeNotification, this, "资讯信息",
					"您有未读资讯，点击查看", PendingIntent.getActivity(this, 0,
							sysIntent, 0));
		} else {
			Intent sysIntent = new Intent(this,
					TradeDetailWebViewActivity.class);
			sysIntent.putExtra("tradeId", tradeId);
			sysIntent.putExtra("title", sendName);
			sysIntent.putExtra("digest", message);
			// Integer.parseInt throws NumberFormatException if tradeId is not numeric, and it is
			// used as the request code so each article gets its own PendingIntent.
			setLatestEventInfo(tradeNotification, this, sendName,
					message, PendingIntent.getActivity(this, Integer
							.parseInt(tradeId), sysIntent, 0));
		}
		tradeNotification.tickerText = (sendName + ":" + message);
		// Id 0 is the trade slot cleared by cancelTradeNotification.
		notificationManager.notify(0, tradeNotification);
		// Records the pushed article id in tradenewspush after the notification is posted.
		session.getDatabase().execute("insert into tradenewspush(id) values(?)",
				new String[] { tradeId });
	}

	/**
	 * 行情报价推送
	 * 
	 * @param sendName
	 * @param message
	 * @param markerId
	 * @param sortId
	 */
	private void showPriceNotification(String sendName, String message,
			String markerId, String sortId) {
		// 更新用户推送时间戳
		session.getDatabase().execute(
				"update user_rec_price set rtime=? where  sortid=?",
				new String[] { System.currentTimeMillis() + "", sortId });
		// Writes the current time in milliseconds as text into rtime for the row whose sortid
		// matches the pushed price.
		System.out.println(sortId + "更新时间戳");
		// 震动设备
		vibrator.vibrate(vibratePattern, -1);
		Notification priceNotification = new Notification();
		priceNotification.icon = R.drawable.ic_launcher_48;
		priceNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		priceNotification.defaults |= Notification.DEFAULT_SOUND;
		// markerId reaches the screen as marketId; update() passes the message's receiveAccount
		// here.
		Intent sysIntent = new Intent(this, TradeAndPriceAction.class);
		sysIntent.putExtra("marketId", markerId);
		sysIntent.putExtra("flag", 0);
		// sortId doubles as the request code, so each sort keeps its own PendingIntent; a
		// non-numeric sortId throws NumberFormatException.
		setLatestEventInfo(priceNotification, this, sendName,
				message, PendingIntent.getActivity(this, Integer
						.parseInt(sortId), sysIntent, 0));
		priceNotification.tickerText = (sendName + ":" + message);
		// Id 3 is the price slot; price pushes keep no unread count and always show the single
		// message.
		notificationManager.notify(3, priceNotification);
	}

	/**
	 * 取消资讯推送
	 */
	public static void cancelTradeNotification() {
		// Same null guard as cancelChatNotification, since the manager is only assigned in
		// onCreate.
		if (notificationManager != null) {
			notificationManager.cancel(0);
		}

		unreadCounts.put("trade", Integer.valueOf(0));
	}
	/**
	 * Handed to clients in onBind; the binder is given this service instance.
	 */
	private final LocalBinder binder = new LocalBinder(this);

	/**
	 * 震动设备对象
	 */
	private Vibrator vibrator = null;
	/**
	 * 震动模式，主要用来消息震动
	 */
	private long vibratePattern[] = new long[] { 100, 400 };
	//定位互动类
	private LocationClient locationClient;
	//屏幕开关监听
	private ScreenOpenReceiver screenOpenReceiver;
	//百度地图初始化
	private void startLocation(){
		// Uses the application context so the location client is not tied to a short-lived
		// context.
		locationClient=new LocationClient(getApplicationContext());
		LocationClientOption option=new LocationClientOption();
		// bd09ll asks Baidu location for latitude and longitude in its own coordinate system.
		option.setCoorType("bd09ll");
		// 1000*60*5 = 300000 ms, so a location fix is requested every five minutes.
		option.setScanSpan(1000*60*5);
		locationClient.setLocOption(option);
		// Results go to LocationReceiver, which is handed this service.
		locationClient.registerLocationListener(new LocationReceiver(this));
		locationClient.start();
	}
	@Override
	public IBinder onBind(Intent intent) {
		// Every bind returns the same binder instance.
		return binder;
	}
	Handler handler = new Handler();
	@Override
	public void onCreate() {
		// Order matters below: the session is initialised before the intents and receivers are set
		// up, and the intents and notification manager must exist before any show method runs.
		super.onCreate();
		//注册为消息观察者
		IMEngine.ENGINE.getListen().addObserver(this);
		// 初始化环境变量的值
		session.initialize(this.getApplicationContext());
		//赋值
		vibrator = (Vibrator) getSystemService("vibrator");
		// initSession runs only when a user is already logged in; its body is empty.
		if (session.getUserInfo()!= null) {
			initSession();
		}
		// These static intents are shared with the show methods and are rebuilt each time the
		// service is created.
		chatIntent = new Intent(this, OneToOneChatActivity.class);
		mainIntent = new Intent(this, MainActivity.class);
		systemIntent = new Intent(this, SystemMesgListActivity.class);
		notificationManager = (NotificationManager) getSystemService("notification");
		//注册网络监听
		IntentFilter networkFilter = new IntentFilter();
		// Integer.MAX_VALUE priority asks for this receiver to be called before lower-priority
		// receivers of the same broadcast.
		networkFilter.setPriority(Integer.MAX_VALUE);
		// 监测android.net.conn.CONNECTIVITY_CHANGE状态
		networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// Registered dynamically, so it only receives connectivity changes while the service is
		// alive and must be unregistered in onDestroy.
		registerReceiver(connectivityReceiver, networkFilter);
		//手机屏幕开关监听
		IntentFilter screenFilter=new IntentFilter();
		screenFilter.setPriority(Integer.MAX_VALUE);
		screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
		screenFilter.addAction(Intent.ACTION_SCREEN_ON);
		screenOpenReceiver = new ScreenOpenReceiver();
		registerReceiver(screenOpenReceiver,screenFilter);
		// The two alarm intents differ by action and by request code (0 and 1), so the system
		// keeps them as separate PendingIntents.
		Intent min5Intent = new Intent(getApplicationContext(),
				ImPantReceiver.class);
		min5Intent.setAction("com.al.IMPANT.300");
		//5分钟
		Intent min2Intent = new Intent(getApplicationContext(),
				ImPantReceiver.class);
		min2Intent.setAction("com.al.IMPANT.120");
		//2分钟
		PendingIntent min5Pending = PendingIntent
				.getBroadcast(getApplicationContext(), 0, min5Intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent min2Pending = PendingIntent
				.getBroadcast(getApplicationContext(), 1, min2Intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
		// Triggering at elapsedRealtime() means each alarm fires right away and, with the WAKEUP
		// type, wakes the device if it is asleep; set() schedules them once.
		AlarmManager mangager = (AlarmManager) getSystemService("alarm");
		mangager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock
				.elapsedRealtime(), min5Pending);
		mangager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock
				.elapsedRealtime(), min2Pending);
		//开始定位
		startLocation();
		System.out.println("初始化...");
	}

	/**
	 * Undoes onCreate's setup: stops vibration, unregisters both receivers, closes the session
	 * database, cancels the alarms and stops location polling.
	 */
	@Override
	public void onDestroy() {
		vibrator.cancel();
		unregisterReceiver(connectivityReceiver);
		unregisterReceiver(screenOpenReceiver);
		// After this, session.getDatabase() is closed, so messages handled afterwards cannot be
		// stored.
		session.getDatabase().close();
		Intent timer = new Intent(getApplicationContext(),
				ImPantReceiver.class);
		timer.setAction("com.al.IMPANT.300");
		Intent min2Intent = new Intent(getApplicationContext(),
				ImPantReceiver.class);
		min2Intent.setAction("com.al.IMPANT.30");
		// Alarms are cancelled by matching PendingIntents, so intents are rebuilt here with the
		// receiver class and request codes used in onCreate instead of being kept in fields.
		PendingIntent pan = PendingIntent
				.getBroadcast(getApplicationContext(), 0, timer,
						PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent min2Pending = PendingIntent
				.getBroadcast(getApplicationContext(), 1, min2Intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager mangager = (AlarmManager) getSystemService("alarm");
		mangager.cancel(pan);
		mangager.cancel(min2Pending);
		//停止定位
		if(locationClient!=null){locationClient.stop();}
		System.out.println("服务终止！");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY goes into the flags argument; the returned restart mode is whatever
		// Service's default implementation returns.
		return super.onStartCommand(intent, START_STICKY, startId);
	}
	//消息接收
	@SuppressWarnings("unchecked")
	@Override
	public void update(Observable observable, Object data) {
		// data and message are the same object, so every put on message below also changes what
		// dispatch(data) delivers.
		JSONObject message=(JSONObject)data;
		// Types below 100 have mesgTime replaced by a formatted date string before storage and
		// dispatch; types 100 and up keep the raw value.
		if(message.getIntValue("type")<100){
		message.put("mesgTime", DateUtil.DATE_TIME_FORMAT.format(message.getLongValue("mesgTime")));
		}
		switch(message.getIntValue("type")){
		//推送
		case 1:
			switch(message.getIntValue("childType")){
			case 2:
				// 系统推送信息,留作其它提示
				if (session.getUserInfo() != null) {
				// System pushes are kept in sysmesg only when a user is logged in, with state "0"
				// and the type as sort; the notification is shown either way.
				session.getDatabase().execute("insert into sysmesg (account,other,state,sort,json) values(?,?,?,?,?)",
								new String[] {
										session.getUserInfo().getAccount(),
										message.getString("sendAccount"), "0",
										message.getString("type"), message.toString() });
				}
				showSystemNotification(message.getString("sendName"),
						message.getString("info"));
				break;
			case 3:
				//资讯推送
				boolean needNext=true;
				if (session.getSearchHistory() != null) {
					for(String th:session.getSearchHistory()){
						// receiveAccount is a comma-delimited list, and wrapping the keyword in
						// commas matches whole entries only: ",steel,copper," matches copper but
						// not copp.
						if (message.getString("receiveAccount").contains(
								"," + th + ",")) {
							unreadCounts.put("trade", Integer
									.valueOf(((Integer) unreadCounts.get("trade"))
											.intValue() + 1));
							
							showTradeNotification(message.getString("sendName"),
									message.getString("info"), message
											.getString("receiveId"));
							needNext=false;
							break;
						}
					}
				}
				if (needNext && session.getRecentKeywords() != null) {
					for(String th:session.getRecentKeywords()){
						if (message.getString("receiveAccount").contains(
								"," + th + ",")) {
							unreadCounts.put("trade", Integer
									.valueOf(((Integer) unreadCounts.get("trade"))
											.intValue() + 1));
							
							showTradeNotification(message.getString("sendName"),
									message.getString("info"), message
											.getString("receiveId"));
							break;
						}
					}
				}
				// These checks run apart from the keyword scans: with neither list present, or
				// both starting with an empty entry, every trade push is shown.
				if(session.getRecentKeywords() == null&& session.getSearchHistory() == null){
					unreadCounts.put("trade", Integer
							.valueOf(((Integer) unreadCounts.get("trade"))
									.intValue() + 1));
					
					showTradeNotification(message.getString("sendName"),
							message.getString("info"), message
									.getString("receiveId"));
				}else if(session.getRecentKeywords() !=null&& session.getSearchHistory()!=null
						&&"".equals(session.getRecentKeywords()[0])&& "".equals(session.getSearchHistory()[0])){
					unreadCounts.put("trade", Integer
							.valueOf(((Integer) unreadCounts.get("trade"))
									.intValue() + 1));
					
					showTradeNotification(message.getString("sendName"),
							message.getString("info"), message
									.getString("receiveId"));
				}
				break;
			case 4:
				//行情推送
				if (session.getUserInfo() !=null) {
					// With a logged-in user, a price push is shown only if its receiveId is one of
					// the sorts saved in user_market_set.
					Cursor cursor2 = session.getDatabase().query(
							"select sortid from user_market_set where sortid=?",
							new String[] { message
									.getString("receiveId") });
					if (cursor2.getCount() > 0) {
						showPriceNotification(message
								.getString("sendName"), message.getString("info"), message
								.getString("receiveAccount"), message
								.getString("receiveId"));
					}
					// The cursor is closed whether or not a row matched.
					cursor2.close();
				}else{
					// Without a user only receiveId 13 or 40 is shown.
					if(message.getIntValue("receiveId")
							==13
							||message.getIntValue("receiveId")
							==40){
						showPriceNotification(message
								.getString("sendName"), message.getString("info"), message
								.getString("receiveAccount"), message
								.getString("receiveId"));
					}
				}
				// Case 4 has no break of its own and reaches the shared break here, which also
				// ends childType 1 and every unlisted childType.
				case 1:
			default:
				break;
			}
			break;
		case 2:
			//私聊
			switch(message.getIntValue("childType")){
			case 1:
				//文字
			if (message
					.getIntValue("sendId")!=session.getUserInfo().getUserId()) {
				String state="0";
				// state is "1" when the sender equals session.getPushCount(), otherwise "0"; it is
				// stored with the chat row.
				if (message.getIntValue("sendId")==session.getPushCount()) {
					state="1";
				}
				//判断文字提示是否是5分钟前
				if(session.errorTexts.get(message.getIntValue("sendId"))!=null){
					if((message.getLong("mesgTime")-(Long) session.errorTexts.get(message.getIntValue("sendId")))>(5*60*1000)){
						//显示提示
						message.put("haveShowTime", 1);
					}else{
						message.put("haveShowTime", 0);
					}
				}else{
					message.put("haveShowTime", 1);
				}
				// The stored value is the current clock time, not the message time, so the next
				// gap is measured from when this message was handled.
				session.errorTexts.put(message.getIntValue("sendId"), System.currentTimeMillis());
				session.getDatabase().execute(
						"insert into chatmesg(account,other,state,sort,json) values(?,?,?,?,?)",
						new String[] {
								session.getUserInfo().getAccount(),
								message.getString("sendAccount"), state,
								message.getString("type"), message.toString() });
				// Dispatch comes after the insert, so listeners reading chatmesg already find the
				// new row.
				messageNotifier.dispatch(data);
				// 显示通知
				if (session.isAutoRefresh()) {
					showChatNotification(message);
				}
			}
			break;
			case 3:
				//图片
				if (message
						.getIntValue("sendId")!=session.getUserInfo().getUserId()) {
					//判断文字提示是否是5分钟前
					if(session.errorTexts.get(message.getIntValue("sendId"))!=null){
						if((message.getLong("mesgTime")-(Long) session.errorTexts.get(message.getIntValue("sendId")))>(5*60*1000)){
							//显示提示
							message.put("haveShowTime", 1);
						}else{
							message.put("haveShowTime", 0);
						}
					}else{
						message.put("haveShowTime", 1);
					}
					session.errorTexts.put(message.getIntValue("sendId"), System.currentTimeMillis());
					// Image messages are only time-marked here and handed with the original data
					// to a background task; this branch does not store, dispatch or notify them.
					ThreadPool.execute(new ImageDownloadTask(this, message,data));
				}
				break;
			case 7:
				//语音
				if (message
						.getIntValue("sendId")!=session.getUserInfo().getUserId()) {
					//判断文字提示是否是5分钟前
					if(session.errorTexts.get(message.getIntValue("sendId"))!=null){
						if((message.getLong("mesgTime")-(Long) session.errorTexts.get(message.getIntValue("sendId")))>(5*60*1000)){
							//显示提示
							message.put("haveShowTime", 1);
						}else{
							message.put("haveShowTime", 0);
						}
					}else{
						message.put("haveShowTime", 1);
					}
					session.errorTexts.put(message.getIntValue("sendId"), System.currentTimeMillis());
					// Voice messages follow the same path as images, through their own download
					// task.
					ThreadPool.execute(new VoiceDownloadTask(this, message,data));
				}
				break;
			case 4:
				//文件
				if (message
						.getIntValue("sendId")!=session.getUserInfo().getUserId()) {
					//判断文字提示是否是5分钟前
					if(session.errorTexts.get(message.getIntValue("sendId"))!=null){
						if((message.getLong("mesgTime")-(Long) session.errorTexts.get(message.getIntValue("sendId")))>(5*60*1000)){
							//显示提示
							message.put("haveShowTime", 1);
						}else{
							message.put("haveShowTime", 0);
						}
					}else{
						message.put("haveShowTime", 1);
					}
					session.errorTexts.put(message.getIntValue("sendId"), System.currentTimeMillis());
					// info is itself a JSON string; isload "0" is added and it is written back as
					// text before the row is stored and dispatched.
					JSONObject info=JSONObject.parseObject(message.getString("info"));
					info.put("isload", "0");
					message.put("info", info.toJSONString());
					session.getDatabase().execute(
							"insert into chatmesg(account,other,state,sort,json) values(?,?,?,?,?)",
							new String[] {
									session.getUserInfo().getAccount(),
									message.getString("sendAccount"),
									message.getIntValue("sendId") == session.getPushCount() ? "1"
											: "0", message.getString("type"),
									message.toString() });
					messageNotifier.dispatch(data);
					// 显示通知
					if (session.isAutoRefresh()) {
						showChatNotification(message);
					}
				}
				break;
			case 2:
				//好友状态更新
				FriendInfo friend=FriendFactory.FACTORY.getFriendByAccount(message
						.getString("sendAccount"));
				if (friend != null) {
					Map map = new  HashMap();
					// A missing info value is stored as state "0"; unknown accounts are ignored
					// and nothing is dispatched.
					map.put("state", message
							.getString("info") == null ? "0" :  message
							.getString("info"));
					FriendFactory.FACTORY.updateFriend(friend.getId()+"", friend.getCategoryId(), map);
					messageNotifier.dispatch(data);
				}
				break;
			case 5:
				//非好友消息
				if (FriendFactory.FACTORY.getFriendByAccount(message
						.getString("sendAccount")) == null) {
					session.getDatabase().execute(
							"insert into chatmesg(account,other,state,sort,json) values(?,?,?,?,?)",
							new String[] {
									session.getUserInfo().getAccount(),
									message.getString("sendAccount"),
									"0",
									message.getString("type")
											+ message.getString("childType"),
									message.toString() });
					messageNotifier.dispatch(data);
					if (session.isAutoRefresh()) {
						showChatNotification(message);
					}
				}
				break;
			case 9:
			// childType 9 is handled like a text message: same state, time marking, insert,
			// dispatch and notification.
			if (message
					.getIntValue("sendId")!=session.getUserInfo().getUserId()) {
				String state="0";
				if (message.getIntValue("sendId")==session.getPushCount()) {
					state="1";
				}
				//判断提示是否是5分钟前
				if(session.errorTexts.get(message.getIntValue("sendId"))!=null){
					if((message.getLong("mesgTime")-(Long) session.errorTexts.get(message.getIntValue("sendId")))>(5*60*1000)){
						//显示提示
						message.put("haveShowTime", 1);
					}else{
						message.put("haveShowTime", 0);
					}
				}else{
					message.put("haveShowTime", 1);
				}
				session.errorTexts.put(message.getIntValue("sendId"), System.currentTimeMillis());
				session.getDatabase().execute(
						"insert into chatmesg(account,other,state,sort,json) values(?,?,?,?,?)",
						new String[] {
								session.getUserInfo().getAccount(),
								message.getString("sendAccount"), state,
								message.getString("type"), message.toString() });
				messageNotifier.dispatch(data);
				// 显示通知
				if (session.isAutoRefresh()) {
					showChatNotification(message);
				}
			}
			break;
			}
			break;
		case 3:
			//群消息
			if (message
					.getIntValue("sendId")!=session.getUserInfo().getUserId()) {
			switch(message.getIntValue("childType")){
			case 1:
				//判断群消息提示是否是5分钟前，群以负的groupId为键
				if(session.errorTexts.get(-message.getIntValue("groupId"))!=null){
					if((message.getLong("mesgTime")-(Long) session.errorTexts.get(-message.getIntValue("groupId")))>(5*60*1000)){
						message.put("haveShowTime", 1);
					}else{
						message.put("haveShowTime", 0);
					}
				}else{
					message.put("haveShowTime", 1);
				}
				session.errorTexts.put(-message.getIntValue("groupId"), System.currentTimeMillis());
				session.getDatabase().execute(
						"insert into chatmesg(account,other,state,sort,json) values(?,?,?,?,?)",
						new String[] {
								session.getUserInfo().getAccount(),
								message.getString("groupId"),
								message.getIntValue("groupId") == session.getRetryLimit() ? "1"
										: "0", message.getString("type"),
								message.toString() });
				// Group text is stored and dispatched but never shown as a notification.
				messageNotifier.dispatch(data);
				break;
			case 5:
				// sort joins type and childType as text, so type 3 child 5 gives "35"; other group
				// child types are dropped.
				session.getDatabase().execute(
						"insert into chatmesg(account,other,state,sort,json) values(?,?,?,?,?)",
						new String[] {
								session.getUserInfo().getAccount(),
								message.getString("groupId"),
								"0",
								message.getString("type") + message.getString("childType"),
								message.toString() });
				messageNotifier.dispatch(data);
				break;
			}
			}
			break;
		default:
			System.out.println("gooblesever");
			// Every other message type goes to listeners without storage or notification.
			messageNotifier.dispatch(data);
			break;
		}
	}
}
