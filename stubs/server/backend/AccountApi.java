/* Part of the backend stand-in: the endpoints of accounts, settings, entrust buy and the start's global endpoints. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Users live in table "users": userid, username, cellphone, password (the client's D(D(pw)+username), "" when none was
 * set), rootuserid, state (1 enabled), activated (1), managemode, sellproduct, buyproduct. SMS codes are written to
 * the console instead of being sent; table "smscodes" keeps each purpose's last code per phone {key, phone, code}.
 */
final class AccountApi {
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final String PHONE = "^1\\d{10}$";

	private AccountApi() {
	}

	static void register(final BackendServer server) {
		final Store store = server.store;
		// The newest release's package, served like an upload (a placeholder: the host installs nothing).
		final String apk = store.saveFile("CnalApp.apk", "PK".getBytes());
		server.route("android_user/userphoneloginsendMsg", new SendCode(store, "login", false, false));
		server.route("android_user/regsendMsg", new SendCode(store, "reg", false, true));
		server.route("android_user/usersendMsg", new SendCode(store, "activate", true, false));
		server.route("android_user/fbsendMsg", new SendCode(store, "findback", true, false));
		server.route("android_user/userauthcodelogin", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				if (!checkCode(store, "login", req.get("phone"), req.get("comfirmstr"))) {
					return reply("userid", -5);
				}
				return phoneLogin(store, req.get("phone"));
			}
		});
		server.route("android_user/usermyphonelogin", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				return phoneLogin(store, req.get("phone"));
			}
		});
		server.route("android_user/usergetRealUsername", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				String name = req.get("phone", "");
				if (name.length() == 0) {
					return reply("isok", 0);
				}
				JSONObject u = store.find("users", "username", name);
				if (u == null && name.matches(PHONE)) {
					u = store.find("users", "cellphone", name);
				}
				JSONObject r = reply("isok", 1);
				r.put("realname", u == null ? "" : u.getString("username"));
				return r;
			}
		});
		server.route("android_user/usergetRandomStr", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject row = new JSONObject();
				row.put("randomstr", new BigInteger(40, RANDOM).toString(36));
				store.insert("randomstrs", "randomid", row);
				return row;
			}
		});
		server.route("android_user/userlogin", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				String name = req.get("username", ""), password = req.get("password", "");
				if (name.length() == 0 || password.length() == 0) {
					return reply("userid", -1);
				}
				JSONObject random;
				synchronized (store) {
					random = store.find("randomstrs", "randomid", req.getInt("randomid", 0));
					store.table("randomstrs").remove(random);
				}
				if (random == null) {
					return reply("userid", 0);
				}
				JSONObject u = store.find("users", "username", name);
				String stored = u == null ? "" : u.getString("password");
				if (stored.length() == 0 || !digest(stored + random.getString("randomstr")).equals(password)) {
					return reply("userid", -2);
				}
				return login(store, u, -3, -4);
			}
		});
		server.route("android_user/regnewregister", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				String phone = req.get("phone", ""), name = req.get("username", ""), password = req.get("password", "");
				synchronized (store) {
					if (!phone.matches(PHONE)) {
						return reply("userid", -4);
					}
					if (store.find("users", "cellphone", phone) != null) {
						return reply("userid", -2);
					}
					if (!checkCode(store, "reg", phone, req.get("comfirmstr"))) {
						return reply("userid", -3);
					}
					if (name.length() == 0) {
						// A name is assigned; a password sent without a name is D(pw), salted here as the client salts it.
						name = "al" + phone;
						password = password.length() == 0 ? "" : digest(password + name);
					} else if (name.length() < 6 || name.length() > 20) {
						return reply("userid", -5);
					} else if (name.matches("^[0-9]*$")) {
						return reply("userid", -6);
					} else if (store.find("users", "username", name) != null) {
						return reply("userid", -1);
					}
					JSONObject u = new JSONObject();
					u.put("username", name);
					u.put("cellphone", phone);
					u.put("password", password);
					u.put("state", 1);
					u.put("activated", 1);
					u.put("managemode", 2);
					u.put("sellproduct", "");
					u.put("buyproduct", "");
					u.put("rootuserid", store.insert("users", "userid", u));
					return login(store, u, -1, -1);
				}
			}
		});
		server.route("android_user/usercomfirmMsg", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				if (!checkCode(store, "activate", req.get("phone"), req.get("comfirmstr"))) {
					return reply("isok", -1);
				}
				JSONObject u = store.find("users", "cellphone", req.get("phone"));
				if (u == null) {
					return reply("isok", 0);
				}
				u.put("activated", 1);
				return reply("isok", 1);
			}
		});
		server.route("android_user/fbcomfirmMsg", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				if (!checkCode(store, "findback", req.get("phone"), req.get("comfirmstr"))) {
					return reply("isok", -1);
				}
				JSONObject u = store.find("users", "cellphone", req.get("phone"));
				if (u == null) {
					return reply("isok", 0);
				}
				u.put("findback", 1);
				return reply("isok", 1);
			}
		});
		server.route("android_user/fbsetNewPassword", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject u = store.find("users", "userid", req.getInt("userid", 0));
				String password = req.get("password", "");
				// Only after fbcomfirmMsg verified this account's phone, and only once.
				if (u == null || u.remove("findback") == null || !u.getString("username").equals(req.get("username"))
						|| password.length() == 0) {
					return reply("userid", -1);
				}
				u.put("password", password);
				return login(store, u, -1, -1);
			}
		});
		server.route("android_entrustbuy/addNewEntrust", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				String info = req.get("info", "").trim(), phone = req.get("phone", "").trim();
				if (info.length() < 10 || phone.length() < 8) {
					return reply("isok", -2);
				}
				JSONObject row = new JSONObject();
				row.put("info", info);
				row.put("phone", phone);
				row.put("time", System.currentTimeMillis());
				store.insert("entrusts", "id", row);
				return reply("isok", 1);
			}
		});
		server.route("android_index/globaladdFeedback", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				String info = req.get("info", "").trim();
				if (info.length() == 0) {
					return reply("isok", 0);
				}
				JSONObject row = new JSONObject();
				row.put("info", info);
				row.put("time", System.currentTimeMillis());
				store.insert("feedbacks", "id", row);
				return reply("isok", 1);
			}
		});
		server.route("android_index/globalgetServiceInfo", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject r = reply("isok", 1);
				r.put("info", store.seed.getString("serviceInfo"));
				return r;
			}
		});
		server.route("android_index/globalvsionInfo", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				// The newest release of the seed; its apk is served by this server.
				JSONObject app = (JSONObject) store.seed.getJSONObject("appinfo").clone();
				app.put("url", server.baseUrl() + apk.substring(1));
				JSONObject r = new JSONObject();
				r.put("appinfo", app);
				return r;
			}
		});
		server.route("android_index/globalallSort", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONObject r = new JSONObject();
				r.put("sorts", store.seed.getJSONArray("sorts"));
				return r;
			}
		});
		server.route("android_index/globalgetaddressById", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				JSONArray list = new JSONArray();
				int parent = req.getInt("addressid", 0);
				for (Object o : store.seed.getJSONArray("regions")) {
					if (((JSONObject) o).getIntValue("parentId") == parent) {
						list.add(o);
					}
				}
				JSONObject r = new JSONObject();
				r.put("address", list);
				return r;
			}
		});
		server.route("android_index/globalpushTrade", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				// The first news item (seed "news", as globaltradeNews serves them) after the last one pushed.
				int last = req.getInt("tradeId", 0);
				JSONObject next = null;
				for (Object o : store.seed.getJSONArray("news")) {
					JSONObject n = (JSONObject) o;
					if (n.getIntValue("id") > last && (next == null || n.getIntValue("id") < next.getIntValue("id"))) {
						next = n;
					}
				}
				if (next == null) {
					return reply("id", -1);
				}
				JSONObject r = reply("id", next.getIntValue("id"));
				r.put("title", next.getString("title"));
				r.put("digest", next.getString("digest"));
				r.put("productsort", "," + next.getString("sortId") + ",");
				return r;
			}
		});
		server.route("android_index/globalpushPrice", new BackendServer.Handler() {
			public JSONObject handle(BackendServer.Req req) {
				// The day's prices (seed "market_prices", as oneDayPrice serves them) of the sorts asked for.
				String sorts = req.get("marketSorts", "") + ",";
				JSONArray result = new JSONArray();
				for (Object o : store.seed.getJSONArray("market_prices")) {
					JSONObject p = (JSONObject) o;
					if (sorts.contains("," + p.getString("marketSortId") + ",")) {
						JSONObject it = new JSONObject();
						it.put("marketId", p.getString("id"));
						it.put("marketSortId", p.getString("marketSortId"));
						it.put("market", p.getString("market"));
						it.put("1", SearchCompanyApi.sortName(store, p.getString("marketSortId")));
						it.put("2", p.getString("price"));
						it.put("3", p.getString("change"));
						result.add(it);
					}
				}
				JSONObject r = new JSONObject();
				r.put("result", result);
				return r;
			}
		});
	}

	/** D of the app's DigestUtil: MD5, lower-case hex. */
	static String digest(String text) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, md5));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static JSONObject reply(String key, int value) {
		JSONObject r = new JSONObject();
		r.put(key, value);
		return r;
	}

	/** The phone's last code for this purpose matches; a matched code is used up. */
	static boolean checkCode(Store store, String purpose, String phone, String code) {
		synchronized (store) {
			JSONObject sms = store.find("smscodes", "key", purpose + ":" + phone);
			if (sms == null || code == null || !code.equals(sms.getString("code"))) {
				return false;
			}
			sms.remove("code");
			return true;
		}
	}

	static JSONObject phoneLogin(Store store, String phone) {
		JSONObject u = phone == null ? null : store.find("users", "cellphone", phone);
		return u == null ? reply("userid", -3) : login(store, u, -1, -2);
	}

	/** The reply of a log-in: the login fields with a new identity as newid, or the code for a disabled/inactive user. */
	static JSONObject login(Store store, JSONObject u, int disabled, int inactive) {
		if (u.getIntValue("state") != 1) {
			return reply("userid", disabled);
		}
		if (u.getIntValue("activated") != 1) {
			JSONObject r = reply("userid", inactive);
			r.put("username", u.getString("username"));
			r.put("cellphone", u.getString("cellphone"));
			return r;
		}
		int userid = u.getIntValue("userid");
		JSONObject r = reply("userid", userid);
		r.put("newid", store.signIn(userid));
		r.put("username", u.getString("username"));
		r.put("managemode", u.getIntValue("managemode"));
		r.put("sellproduct", u.getString("sellproduct") == null ? "" : u.getString("sellproduct"));
		r.put("buyproduct", u.getString("buyproduct") == null ? "" : u.getString("buyproduct"));
		r.put("rootuserid", u.getIntValue("rootuserid"));
		return r;
	}

	/** Sends (prints) a six-digit code: at most one a minute and five a day per phone and purpose. */
	static final class SendCode implements BackendServer.Handler {
		private final Store store;
		private final String purpose;
		private final boolean registered, unregistered;

		SendCode(Store store, String purpose, boolean registered, boolean unregistered) {
			this.store = store;
			this.purpose = purpose;
			this.registered = registered;
			this.unregistered = unregistered;
		}

		public JSONObject handle(BackendServer.Req req) {
			String phone = req.get("phone", "");
			if (!phone.matches(PHONE)) {
				return reply("isok", -1);
			}
			JSONObject u = store.find("users", "cellphone", phone);
			if (registered && u == null || unregistered && u != null) {
				return reply("isok", -2);
			}
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			long now = System.currentTimeMillis();
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			synchronized (store) {
				JSONObject sms = store.find("smscodes", "key", purpose + ":" + phone);
				if (sms == null) {
					sms = new JSONObject();
					sms.put("key", purpose + ":" + phone);
					sms.put("phone", phone);
					store.table("smscodes").add(sms);
				} else if (now - sms.getLongValue("time") < 60000) {
					return reply("isok", 5);
				} else if (today.equals(sms.getString("day")) && sms.getIntValue("count") >= 5) {
					return reply("isok", 2);
				}
				sms.put("count", today.equals(sms.getString("day")) ? sms.getIntValue("count") + 1 : 1);
				sms.put("day", today);
				sms.put("time", now);
				sms.put("code", code);
			}
			System.out.println("[SMS] " + purpose + " code for " + phone + ": " + code);
			JSONObject r = reply("isok", 1);
			if (u != null && registered) {
				r.put("username", u.getString("username"));
				r.put("userid", u.getIntValue("userid"));
			}
			return r;
		}
	}
}
