/*
 * Holds the app-wide session and configuration: fixed protocol keys, the server base URL, screen
 * metrics, login state and many small session values. initialize(Context) fills it in one pass:
 * status texts, SIM carrier code, package version, the database helper, then settings and the
 * logged-in user read from that database, then display metrics, and last a background preload
 * thread. Many accessors near the end are second names that read or write the same private fields
 * as the main getters and setters, so a value written under one name is read back under another.
 * userSettings is static and so shared by every instance.
 */
package com.al.common.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.al.social.entity.UserInfo;
import com.alibaba.fastjson.JSON;
import com.al.im.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保存应用程序的一些配置信息
 */
public final class AppConfig {
	public final String appName = "tradeapp";
	public final String appKey = "tradeapp";
	/** The app's folder on external storage. */
	public final String externalAppFolder = appName;
	private DatabaseHelper database = null;
	public final int pageSize = 5;
	/**
	 * Read once when the class loads; the loaders append relative paths such as android_index/...
	 * directly to it, so the value must end with a slash.
	 */
	public static String baseUrl = System.getProperty("app.baseUrl", "http://www.tradeapp.example:8888/");
	public int versionCode = 2;
	public final String requestKey = "rq";
	public final String responseKey = "rp";
	public final Map statusTexts = new HashMap();
	public final Map errorTexts;
	/** The names the social screens and the group chat read these maps under. */
	public final Map stateNames = statusTexts;
	/**
	 * The constructor assigns this the errorTexts map object itself, so both fields name one raw
	 * map and an entry put through either is seen through the other.
	 */
	public final Map<Integer, Long> lastMessageTimes;

	public static Map pageCache = new HashMap(128);
	public static List recentItems = new ArrayList(128);
	public static int retryCount = 3;
	/**
	 * One map for all instances, filled from the userset table by loadUserSettings and by
	 * putUserSetting; keys are setting names and values are boxed ints.
	 */
	private static Map userSettings = new HashMap();
	/**
	 * 应用界面的屏幕宽度
	 */
	private int screenWidth = 0;
	/**
	 * 应用界面的屏幕高度，像素
	 */
	private int screenHeight = 0;
	/**
	 * 屏幕的像素密度
	 */
	private float density = 0;
	private int state = 0;
	private boolean loggedIn = false;
	private long startTime = 0;
	private long endTime = 0;
	private long updateTime = 0;
	private boolean networkAvailable = false;
	private boolean online = true;
	private int pushCount = 0;
	private int retryLimit = 0;
	private boolean autoRefresh = true;
	private double latitude = 0D;
	private double longitude = 0D;
	/**
	 * 当前登录网站的域名，不含HTTP等协议信息
	 */
	public String domain = "www.tradeapp.example";
	/**
	 * Field initializers run top to bottom, so domain is already set here; without the app.imHost
	 * property this copies domain's value at construction, and later writes to domain do not
	 * change it.
	 */
	public String serverHost = System.getProperty("app.imHost", domain);
	/**
	 * 由IMSI前缀判断的SIM卡运营商：0、1、2，未知为-1
	 */
	private int currentPage = -1;
	/**
	 * Starts as "0" and is replaced by the highest id in tradenewspush when that table has a row;
	 * getTradeId returns this same field.
	 */
	private String pushToken = "0";
	private String cityName = null;
	private String cityCode = null;
	private int pageLimit = 2;
	private String[] searchHistory = null;
	private String[] recentKeywords = null;
	private int unreadCount = 0;
	private UserInfo userInfo = null;
	private String imIdentity = null;
	private long friendsLoadTime = 0;

	public AppConfig() {
		errorTexts = new HashMap();
		lastMessageTimes = errorTexts;
	}

	/**
	 * Runs three queries in order through getDatabase(), so the helper must be set first, as
	 * initialize does just before calling this. Each cursor is closed before the next query opens.
	 * An empty userset leaves the map unchanged, an empty tradenewspush keeps the current push
	 * token, and no userinfo row with ison = 1 leaves the user, identity and network flag as they
	 * were.
	 */
	private void loadUserSettings() {
		Cursor cursor = getDatabase().query("select * from userset", new String[0]);
		while (cursor.moveToNext()) {
			// Column 0 is the key and column 1 the int value; a repeated key keeps the last row's
			// value.
			userSettings.put(cursor.getString(0), cursor.getInt(1));
		}
		cursor.close();
		// The descending order with limit 0,1 returns at most the one row with the highest id.
		cursor = getDatabase().query("select id from tradenewspush order by id desc limit 0,1", new String[0]);
		if (cursor.getCount() > 0) {
			cursor.moveToPosition(0);
			setPushToken(cursor.getString(0));
		}
		cursor.close();

		// 加载用户登录的记录
		cursor = getDatabase().query("select json,identity from userinfo where ison=? limit 0,1", new String[]{"1"});
		if (cursor.moveToNext()) {
			setNetworkAvailable(true);
			// Column 0 holds the user as JSON, which fastjson parses into UserInfo; column 1, the
			// identity, goes into cityName, which getIdentity, getUserId and getPassword all
			// return.
			UserInfo user = JSON.parseObject(cursor.getString(0), UserInfo.class);
			setUserInfo(user);
			setCityName(cursor.getString(1));
		}
		cursor.close();
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setDensity(float density) {
		this.density = density;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/**
	 * 初始化状态文字、运营商、版本号、数据库和屏幕信息，并启动预加载线程
	 */
	public void initialize(Context context) {
		// Keys are status codes: 0 and 5 map to the offline text and 1 to 4 to the online text;
		// any other code has no entry, so get returns null.
		statusTexts.put(0, "[离线]");
		statusTexts.put(10 - 5, "[离线]");
		statusTexts.put(3, "[在线]");
		statusTexts.put(4, "[在线]");
		statusTexts.put(2, "[在线]");
		statusTexts.put(1, "[在线]");
		final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// getSubscriberId can return null, and then currentPage stays -1. A subscriber id starting
		// 46001 sets 1; one starting 46005 matches no branch and keeps -1.
		final String imsi = manager.getSubscriberId();
		if (imsi != null) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				this.setCurrentPage(0);
			} else if (imsi.startsWith("46001")) {
				this.setCurrentPage(1);
			} else if (imsi.startsWith("46003")) {
				this.setCurrentPage(2);
			}
		}

		// If the package lookup throws NameNotFoundException, versionCode keeps its default of 2.
		try {
			PackageManager pkgManager = context.getPackageManager();
			PackageInfo info = pkgManager.getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
		}
		// The helper must exist before loadUserSettings, which queries it at once.
		this.setDatabase(new DatabaseHelper(context));
		loadUserSettings();
		DisplayMetrics metric = new DisplayMetrics();
		// Width and height are in pixels; density is the display scale factor that
		// getStatusBarHeight multiplies by.
		metric = context.getResources().getDisplayMetrics();
		this.setScreenWidth(metric.widthPixels);
		this.setScreenHeight(metric.heightPixels);
		this.setDensity(context.getResources().getDisplayMetrics().density);
		// The preload runs on a new plain thread, so initialize returns without waiting for
		// categories and addresses; it starts only after the database helper and settings are in
		// place.
		Thread preloadThread = new Thread(new PreloadTask(this));
		preloadThread.start();
	}

	public void setDatabase(DatabaseHelper database) {
		this.database = database;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}

	public void putUserSetting(String key, int value) {
		userSettings.put(key, value);
	}

	public void setSearchHistory(String[] hists) {
		this.searchHistory = hists;
	}

	public void setLoggedIn(boolean value) {
		this.loggedIn = value;
	}

	public void setLatitude(double value) {
		this.latitude = value;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setRecentKeywords(String[] keywords) {
		this.recentKeywords = keywords;
	}

	public void setNetworkAvailable(boolean value) {
		this.networkAvailable = value;
	}

	public void setLongitude(double value) {
		this.longitude = value;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public float getDensity() {
		return density;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setOnline(boolean value) {
		this.online = value;
	}

	public void setPushCount(int pushCount) {
		this.pushCount = pushCount;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	/**
	 * Unboxes the stored Integer, so a key never loaded or put yields null and the unboxing throws
	 * NullPointerException.
	 */
	public int getUserSetting(String key) {
		return (Integer) userSettings.get(key);
	}

	public void setAutoRefresh(boolean value) {
		this.autoRefresh = value;
	}

	public void setRetryLimit(int retryLimit) {
		this.retryLimit = retryLimit;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setPageLimit(int pageLimit) {
		this.pageLimit = pageLimit;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public boolean isOnline() {
		return online;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getPushCount() {
		return pushCount;
	}

	public int getRetryLimit() {
		return retryLimit;
	}

	public boolean isAutoRefresh() {
		return autoRefresh;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public String getPushToken() {
		return pushToken;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String[] getSearchHistory() {
		return searchHistory;
	}

	public String[] getRecentKeywords() {
		return recentKeywords;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public int getState() {
		return state;
	}

	public DatabaseHelper getDatabase() {
		return database;
	}

	// The session's other names, as the rest of the app calls them.

	public UserInfo getUser() {
		return userInfo;
	}

	public UserInfo getCurrentUser() {
		return userInfo;
	}

	public UserInfo getLoginUser() {
		return userInfo;
	}

	public DatabaseHelper getDbHelper() {
		return database;
	}

	/** The identity sent as userId (kept, like the userinfo row's identity column, in cityName). */
	public String getIdentity() {
		return cityName;
	}

	/**
	 * setIdentity, setNewId, setSessionId, setPassword and setCityName all write the one cityName
	 * field, so the last call wins for every reader of it.
	 */
	public void setIdentity(String identity) {
		this.cityName = identity;
	}

	public void setNewId(String identity) {
		this.cityName = identity;
	}

	public void setSessionId(String identity) {
		this.cityName = identity;
	}

	public String getUserId() {
		return cityName;
	}

	public String getUniqueId() {
		return cityName;
	}

	/**
	 * Writes state, the field getState returns.
	 */
	public void setManageMode(int manageMode) {
		this.state = manageMode;
	}

	/** The seller's products: the news filter and the provider's sort filter read them. */
	public void setSellProducts(String[] products) {
		this.searchHistory = products;
	}

	/**
	 * Returns the array last passed to setSellProducts or setSearchHistory, or null before either.
	 */
	public String[] getProviderSorts() {
		return searchHistory;
	}

	/** The buyer's products: the news filter and the search's sort filters read them. */
	public void setBuyProducts(String[] products) {
		this.recentKeywords = products;
	}

	/**
	 * The same array that getSortIds and getRecentKeywords return.
	 */
	public String[] getSelectedSorts() {
		return recentKeywords;
	}

	public String[] getSortIds() {
		return recentKeywords;
	}

	public String getTradeId() {
		return pushToken;
	}

	/** The IM log-in's password is the same identity (the IM reply's password is kept as userinfo.identity). */
	public String getPassword() {
		return cityName;
	}

	public void setPassword(String password) {
		this.cityName = password;
	}

	public String getImIdentity() {
		return imIdentity;
	}

	public float getScale() {
		return density;
	}

	public int getStatusBarHeight() {
		// Density 2.0 gives 50; density 1.5 gives 37.5, truncated to 37. Before initialize sets
		// density it is 0, so this returns 0.
		return (int) (25 * density);
	}

	/** The open chat's friend (set through setPushCount) and the open group. */
	public int getChatFriendId() {
		return pushCount;
	}

	public void setChatTargetId(int groupId) {
		// Shares retryLimit with setRetryLimit and getRetryLimit.
		this.retryLimit = groupId;
	}

	public int getChatGroupId() {
		return retryLimit;
	}

	public boolean isMainStarted() {
		return loggedIn;
	}

	public void setInBackground(boolean value) {
		// Stores the inverse: going to the background (true) turns autoRefresh off; setActive
		// writes the same field directly.
		this.autoRefresh = !value;
	}

	public void setActive(boolean value) {
		this.autoRefresh = value;
	}

	public void setCartCount(int count) {
		// Writes unreadCount.
		this.unreadCount = count;
	}

	public void setTcpHeartbeatTime(long time) {
		// The TCP heartbeat time is the startTime field and the UDP one is endTime, so
		// setStartTime and setEndTime overwrite them.
		this.startTime = time;
	}

	public long getTcpHeartbeatTime() {
		return startTime;
	}

	public void setUdpHeartbeatTime(long time) {
		this.endTime = time;
	}

	public long getUdpHeartbeatTime() {
		return endTime;
	}

	public void setLastActiveTime(long time) {
		// Writes updateTime, which getUpdateTime returns.
		this.updateTime = time;
	}

	public void setFriendsLoadTime(long time) {
		this.friendsLoadTime = time;
	}

	public long getFriendsLoadTime() {
		return friendsLoadTime;
	}
}
