/*
 * Stand-in for the app's IM server (the real one can't be had): a small MINA TCP server on loopback speaking the
 * app's protocol (PrefixedStringCodecFactory UTF-8 frames, one JSON object each, routed on "type"). It logs users in
 * with the identity the backend stand-in's log-in handed out (the app sends it as the IM password), answers the requests 100, 101 and 200..211 from the backend's
 * Store (tables im_categories, im_friends, im_groups), relays chat (type 2), group (type 3) and system (type 1)
 * frames to the users they name (kept for users who are away until they log in), and sends the "rq" heartbeat.
 */
package im;

import backend.Store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.prefixedstring.PrefixedStringCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

public final class ImServer extends IoHandlerAdapter {
	/** Each user's categories: his own 我的好友 and the server's fixed ones the app names, 客服 (id 0) holding the service account. */
	private static final String[] CATEGORIES = { "我的好友", "我的供应商", "我的求购商", "黑名单", "我的商圈", "客服" };
	private static final String SERVICE = "kefu0001";
	private final Store store;
	private final NioSocketAcceptor acceptor = new NioSocketAcceptor();
	private final ScheduledExecutorService heartbeat = Executors.newSingleThreadScheduledExecutor();
	/** userid -> the session it is logged in on. */
	private final Map<Integer, IoSession> online = new HashMap<Integer, IoSession>();

	public ImServer(Store store) {
		this.store = store;
		PrefixedStringCodecFactory codec = new PrefixedStringCodecFactory(Charset.forName("UTF-8"));
		codec.setDecoderMaxDataLength(Integer.MAX_VALUE);
		codec.setEncoderMaxDataLength(Integer.MAX_VALUE);
		acceptor.getFilterChain().addLast("code", new ProtocolCodecFilter(codec));
		acceptor.setHandler(this);
	}

	/** Listens on loopback (port 0 takes a free one) and sends "rq" to every session each app.imHeartbeat seconds. */
	public void start(int port) throws IOException {
		acceptor.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		long every = Long.getLong("app.imHeartbeat", 30L);
		heartbeat.scheduleAtFixedRate(new Runnable() {
			public void run() {
				heartbeat();
			}
		}, every, every, TimeUnit.SECONDS);
	}

	/** Sends "rq" to every session now. */
	public void heartbeat() {
		for (IoSession s : acceptor.getManagedSessions().values()) {
			s.write("rq");
		}
	}

	public int port() {
		return ((InetSocketAddress) acceptor.getLocalAddress()).getPort();
	}

	public void stop() {
		heartbeat.shutdownNow();
		// dispose() closes every session; unbind's own closing waits forever for one accepted while it runs.
		acceptor.setCloseOnDeactivation(false);
		acceptor.unbind();
		acceptor.dispose();
	}

	/** Sends a frame to a user by account (a system push, say), or keeps it until he logs in. */
	public void push(String account, JSONObject frame) {
		JSONObject u = user(account);
		if (u != null) {
			deliver(u.getIntValue("userid"), frame);
		}
	}

	public boolean isOnline(String account) {
		JSONObject u = user(account);
		synchronized (online) {
			return u != null && online.containsKey(u.getIntValue("userid"));
		}
	}

	@Override
	public void messageReceived(IoSession session, Object message) {
		String text = message.toString();
		if ("rp".equals(text) || "rq".equals(text)) {
			return;
		}
		JSONObject frame = JSON.parseObject(text);
		int type = frame.getIntValue("type");
		JSONObject params = frame.getJSONObject("params");
		if (params == null) {
			params = new JSONObject();
		}
		synchronized (store) {
			if (type == 100 || type == 101) {
				login(session, type, params);
				return;
			}
			JSONObject me = (JSONObject) session.getAttribute("user");
			if (me == null) {
				return;
			}
			if (type >= 200) {
				JSONObject reply = answer(me, type, params);
				if (reply != null) {
					reply.put("type", type);
					session.write(reply.toJSONString());
				}
			} else {
				relay(me, type, frame);
			}
		}
	}

	@Override
	public void sessionClosed(IoSession session) {
		JSONObject me = (JSONObject) session.getAttribute("user");
		if (me == null) {
			return;
		}
		synchronized (online) {
			if (online.get(me.getIntValue("userid")) == session) {
				online.remove(me.getIntValue("userid"));
			}
		}
		synchronized (store) {
			for (JSONObject f : store.findAll("im_friends", "friendId", me.getIntValue("userid"))) {
				JSONObject state = new JSONObject();
				state.put("type", 2);
				state.put("childType", 2);
				state.put("info", "0");
				state.put("sendId", me.getIntValue("userid"));
				state.put("sendAccount", me.getString("username"));
				state.put("mesgTime", System.currentTimeMillis());
				if (isOnline(f.getIntValue("userid"))) {
					deliver(f.getIntValue("userid"), state);
				}
			}
		}
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) {
		cause.printStackTrace();
	}

	private void login(IoSession session, int type, JSONObject params) {
		JSONObject u = user(params.getString("userAccount"));
		JSONObject reply = new JSONObject();
		reply.put("type", type);
		boolean ok = u != null && (type == 101 ? String.valueOf(u.get("userid")).equals(params.getString("userId"))
				: u.equals(store.userByIdentity(params.getString("userPassword"))));
		reply.put("fail", ok ? "false" : "true");
		if (!ok) {
			session.write(reply.toJSONString());
			return;
		}
		int id = u.getIntValue("userid");
		JSONObject info = new JSONObject();
		info.put("account", u.getString("username"));
		info.put("userId", id);
		info.put("name", u.getString("username"));
		info.put("headImg", headImg(u));
		info.put("rootId", u.containsKey("rootuserid") ? u.getIntValue("rootuserid") : id);
		// The app keeps this as its identity (userinfo.identity), the same one its HTTP requests send.
		info.put("password", params.getString("userPassword"));
		info.put("company", text(u, "companyName"));
		info.put("dynamic", text(u, "dynamic"));
		reply.put("userInfo", info);
		session.setAttribute("user", u);
		synchronized (online) {
			online.put(id, session);
		}
		session.write(reply.toJSONString());
		// A reconnecting client waits for a 101 frame before it writes what it queued.
		session.write("{\"type\":101}");
		List<JSONObject> waiting = store.findAll("im_offline", "userid", id);
		for (JSONObject w : waiting) {
			session.write(w.getString("frame"));
		}
		store.table("im_offline").removeAll(waiting);
	}

	private JSONObject answer(JSONObject me, int type, JSONObject p) {
		int myId = me.getIntValue("userid");
		JSONObject reply = new JSONObject();
		switch (type) {
		case 200:
			JSONArray cats = new JSONArray();
			for (JSONObject c : categories(myId)) {
				JSONObject cat = new JSONObject();
				cat.put("id", c.getIntValue("id"));
				cat.put("name", c.getString("name"));
				JSONArray list = new JSONArray();
				for (JSONObject f : store.findAll("im_friends", "userid", myId)) {
					if (f.getIntValue("categoryId") == c.getIntValue("id")) {
						list.add(friendItem(f));
					}
				}
				cat.put("friendList", list);
				cats.add(cat);
			}
			reply.put("categorys", cats);
			return reply;
		case 201:
			JSONArray groups = new JSONArray();
			for (JSONObject g : store.table("im_groups")) {
				if (g.getJSONArray("members").contains(myId)) {
					groups.add(groupItem(g));
				}
			}
			reply.put("groups", groups);
			return reply;
		case 202:
			JSONObject other = store.find("users", "userid", p.getString("friendId"));
			if (other == null || other.getIntValue("userid") == myId || friend(myId, other.getIntValue("userid")) != null
					|| category(myId, p.getString("groupId")) == null) {
				reply.put("flag", -1);
				return reply;
			}
			JSONObject f = new JSONObject();
			f.put("userid", myId);
			f.put("friendId", other.getIntValue("userid"));
			f.put("categoryId", Integer.parseInt(p.getString("groupId")));
			f.put("remark", "");
			store.table("im_friends").add(f);
			reply.put("flag", 1);
			reply.put("friend", friendItem(f));
			if (friend(other.getIntValue("userid"), myId) == null) {
				JSONObject notice = chatFrame(me, other, 5);
				notice.put("info", me.getString("username") + "加您为好友");
				deliver(other.getIntValue("userid"), notice);
			}
			return reply;
		case 203:
			JSONArray users = new JSONArray();
			String val = p.getString("val") == null ? "" : p.getString("val");
			for (JSONObject u : store.table("users")) {
				if (u.getIntValue("userid") != myId && val.length() > 0 && (text(u, "username").contains(val)
						|| text(u, "cellphone").contains(val) || text(u, "companyName").contains(val))) {
					JSONObject item = new JSONObject();
					item.put("id", u.getIntValue("userid"));
					item.put("account", u.getString("username"));
					item.put("name", u.getString("username"));
					item.put("headImg", headImg(u));
					item.put("remark", text(u, "companyName"));
					users.add(item);
				}
			}
			reply.put("users", users);
			return reply;
		case 204:
			JSONArray found = new JSONArray();
			String name = p.getString("val") == null ? "" : p.getString("val");
			for (JSONObject g : store.table("im_groups")) {
				if (name.length() > 0 && (g.getString("name").contains(name) || String.valueOf(g.get("id")).equals(name))) {
					JSONObject item = new JSONObject();
					item.put("id", g.getIntValue("id"));
					item.put("name", g.getString("name"));
					item.put("info", g.getString("info"));
					item.put("condition", g.getString("condition"));
					found.add(item);
				}
			}
			reply.put("groups", found);
			return reply;
		case 205:
			JSONObject g = store.find("im_groups", "id", p.getString("groupId"));
			if (g == null || "2".equals(g.getString("condition"))) {
				reply.put("flag", -1);
			} else if (g.getJSONArray("members").contains(myId)) {
				reply.put("flag", 1);
				reply.put("group", groupItem(g));
			} else if ("1".equals(g.getString("condition"))) {
				g.getJSONArray("members").add(myId);
				reply.put("flag", 1);
				reply.put("group", groupItem(g));
			} else {
				JSONObject ask = new JSONObject();
				ask.put("type", 3);
				ask.put("childType", 5);
				ask.put("groupId", g.getIntValue("id"));
				ask.put("groupName", g.getString("name"));
				ask.put("sendId", myId);
				ask.put("sendAccount", me.getString("username"));
				ask.put("sendName", me.getString("username"));
				ask.put("headImg", headImg(me));
				ask.put("info", me.getString("username") + "申请加入" + g.getString("name"));
				ask.put("mesgTime", System.currentTimeMillis());
				deliver(g.getIntValue("createId"), ask);
				reply.put("flag", 0);
			}
			return reply;
		case 206:
			JSONObject group = new JSONObject();
			group.put("name", p.getString("groupName"));
			group.put("info", p.getString("groupDescribe"));
			group.put("condition", p.getString("groupPower"));
			group.put("createId", myId);
			group.put("createAccount", String.valueOf(myId));
			group.put("manageAccount", "," + myId + ",");
			group.put("headImg", "head/0.png");
			JSONArray members = new JSONArray();
			members.add(myId);
			group.put("members", members);
			store.insert("im_groups", "id", group);
			reply.put("group", groupItem(group));
			return reply;
		case 207:
			JSONObject u = store.find("users", "userid", p.getString("friendId"));
			if (u == null) {
				u = store.find("users", "rootuserid", p.getString("friendId"));
			}
			JSONObject result = new JSONObject();
			if (u != null) {
				result.put("headimg", headImg(u));
				result.put("linkman", u.containsKey("linkman") ? u.getString("linkman") : u.getString("username"));
				result.put("linkPhone", text(u, "cellphone"));
				result.put("companyName", text(u, "companyName"));
				result.put("linkAddress", text(u, "address"));
				for (String badge : new String[] { "zhizhao", "shuiwu", "geren", "email" }) {
					result.put(badge, u.getIntValue(badge));
				}
				result.put("manageMode", u.getIntValue("managemode"));
				result.put("sellproduct", text(u, "sellproduct"));
				result.put("buyproduct", text(u, "buyproduct"));
			}
			reply.put("result", result);
			return reply;
		case 208:
		case 209:
		case 210:
			JSONObject row = friend(myId, p.getIntValue("friendId"));
			if (row != null) {
				if (type == 208) {
					row.put("remark", p.getString("val") == null ? "" : p.getString("val"));
				} else if (type == 209) {
					row.put("categoryId", Integer.parseInt(p.getString("val")));
				} else {
					store.table("im_friends").remove(row);
				}
			}
			reply.put("flag", row == null ? -1 : 1);
			return reply;
		case 211:
			JSONObject joined = store.find("im_groups", "id", p.getString("groupId"));
			if (joined != null && joined.getIntValue("createId") == myId
					&& !joined.getJSONArray("members").contains(p.getIntValue("friendId"))) {
				joined.getJSONArray("members").add(p.getIntValue("friendId"));
				JSONObject welcome = new JSONObject();
				welcome.put("type", 205);
				welcome.put("flag", 1);
				welcome.put("group", groupItem(joined));
				deliver(p.getIntValue("friendId"), welcome);
			}
			reply.put("flag", joined == null ? -1 : 1);
			return reply;
		default:
			return null;
		}
	}

	/** Chat (2), group (3) and system (1) frames go on to the users they name; presence of groups stays here. */
	private void relay(JSONObject me, int type, JSONObject frame) {
		frame.put("sendId", me.getIntValue("userid"));
		frame.put("sendAccount", me.getString("username"));
		if (frame.getString("sendName") == null) {
			frame.put("sendName", me.getString("username"));
		}
		frame.put("mesgTime", time(frame.getString("mesgTime")));
		if (type == 3) {
			JSONObject g = store.find("im_groups", "id", frame.getIntValue("groupId"));
			if (g == null || frame.getIntValue("childType") == 2 || !g.getJSONArray("members").contains(me.getIntValue("userid"))) {
				return;
			}
			for (Object m : g.getJSONArray("members")) {
				if (((Integer) m).intValue() != me.getIntValue("userid")) {
					deliver(((Integer) m).intValue(), frame);
				}
			}
			return;
		}
		JSONObject to = frame.getString("receiveAccount") != null ? user(frame.getString("receiveAccount"))
				: store.find("users", "userid", frame.getIntValue("receiveId"));
		if (to != null && (frame.getIntValue("childType") != 2 || isOnline(to.getIntValue("userid")))) {
			deliver(to.getIntValue("userid"), frame);
		}
	}

	private void deliver(int userid, JSONObject frame) {
		IoSession s;
		synchronized (online) {
			s = online.get(userid);
		}
		if (s != null && s.isConnected()) {
			s.write(frame.toJSONString());
		} else {
			JSONObject w = new JSONObject();
			w.put("userid", userid);
			w.put("frame", frame.toJSONString());
			store.table("im_offline").add(w);
		}
	}

	private boolean isOnline(int userid) {
		synchronized (online) {
			return online.containsKey(userid);
		}
	}

	private JSONObject chatFrame(JSONObject from, JSONObject to, int childType) {
		JSONObject m = new JSONObject();
		m.put("type", 2);
		m.put("childType", childType);
		m.put("sendId", from.getIntValue("userid"));
		m.put("sendAccount", from.getString("username"));
		m.put("sendName", from.getString("username"));
		m.put("headImg", headImg(from));
		m.put("receiveId", to.getIntValue("userid"));
		m.put("receiveAccount", to.getString("username"));
		m.put("mesgTime", System.currentTimeMillis());
		return m;
	}

	/** A user's categories, made on first use. */
	public List<JSONObject> categories(int userid) {
		List<JSONObject> mine = store.findAll("im_categories", "userid", userid);
		if (mine.isEmpty()) {
			for (String name : CATEGORIES) {
				JSONObject c = new JSONObject();
				c.put("userid", userid);
				c.put("name", name);
				if ("客服".equals(name)) {
					c.put("id", 0);
					store.table("im_categories").add(c);
					JSONObject f = new JSONObject();
					f.put("userid", userid);
					f.put("friendId", service().getIntValue("userid"));
					f.put("categoryId", 0);
					f.put("remark", "");
					store.table("im_friends").add(f);
				} else {
					store.insert("im_categories", "id", c);
				}
				mine.add(c);
			}
		}
		return mine;
	}

	/** The stand-in's service account, made on first use. */
	private JSONObject service() {
		JSONObject u = user(SERVICE);
		if (u == null) {
			u = new JSONObject();
			u.put("username", SERVICE);
			store.insert("users", "userid", u);
		}
		return u;
	}

	private JSONObject category(int userid, String id) {
		for (JSONObject c : categories(userid)) {
			if (String.valueOf(c.get("id")).equals(id)) {
				return c;
			}
		}
		return null;
	}

	private JSONObject friend(int userid, int friendId) {
		for (JSONObject f : store.findAll("im_friends", "userid", userid)) {
			if (f.getIntValue("friendId") == friendId) {
				return f;
			}
		}
		return null;
	}

	private JSONObject friendItem(JSONObject f) {
		JSONObject u = store.find("users", "userid", f.getIntValue("friendId"));
		JSONObject item = new JSONObject();
		item.put("id", f.getIntValue("friendId"));
		item.put("account", u.getString("username"));
		item.put("name", u.getString("username"));
		item.put("headImg", headImg(u));
		item.put("categoryId", String.valueOf(f.getIntValue("categoryId")));
		item.put("state", isOnline(f.getIntValue("friendId")) ? "1" : "0");
		item.put("remark", f.getString("remark"));
		item.put("dynamic", text(u, "dynamic"));
		item.put("company", text(u, "companyName"));
		return item;
	}

	private static JSONObject groupItem(JSONObject g) {
		JSONObject item = new JSONObject();
		item.put("id", g.getIntValue("id"));
		item.put("name", g.getString("name"));
		item.put("headImg", g.getString("headImg"));
		item.put("createAccount", g.getString("createAccount"));
		item.put("manageAccount", g.getString("manageAccount"));
		return item;
	}

	private JSONObject user(String account) {
		JSONObject u = store.find("users", "username", account);
		return u != null ? u : store.find("users", "cellphone", account);
	}

	private static String headImg(JSONObject u) {
		String img = u.getString("headImg");
		return img == null || img.length() == 0 ? "head/1.png" : img;
	}

	private static String text(JSONObject u, String key) {
		return u.getString(key) == null ? "" : u.getString(key);
	}

	/** The app sends "yyyy-MM-dd HH:mm:ss" and reads epoch milliseconds back. */
	private static long time(String text) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
		} catch (Exception e) {
			return System.currentTimeMillis();
		}
	}
}
