package com.app.social;

import android.database.Cursor;

import com.al.im.newim.IMEngine;
import com.al.social.entity.UserInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.AppTestBase;
import com.app.GoobleService;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;

/**
 * Accounts stored in the backend stand-in's users, the app signed in to the IM stand-in the way its log-in does
 * it (session user and identity, which is also the IM password, then the TCP link), and a second account on the IM stand-in (Peer)
 * that the app chats with.
 */
public abstract class SocialTestBase extends AppTestBase {

	@Before
	public void pointAtIm() {
		GoobleService.session.serverHost = "127.0.0.1";
	}

	@After
	public void signOut() {
		GoobleService.session.setUserInfo(null);
	}

	/** A registered user of the backend stand-in; returns its userid. */
	protected static int user(String name, String password, String cellphone) {
		JSONObject u = new JSONObject();
		u.put("username", name);
		u.put("password", password);
		u.put("cellphone", cellphone);
		u.put("companyName", name + "铝业");
		return backend.store.insert("users", "userid", u);
	}

	/** Signs the app in as after its HTTP log-in, opens the IM link and waits for the IM log-in reply. */
	protected void signIn(final String name, int userId) throws Exception {
		startService();
		UserInfo info = new UserInfo();
		info.setAccount(name);
		info.setName(name);
		info.setHeadImg("");
		info.setUserId(userId);
		info.setRootId(userId);
		GoobleService.session.setUserInfo(info);
		GoobleService.session.setIdentity(backend.store.signIn(userId));
		IMEngine.ENGINE.openTcp();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count("select account from userinfo where ison=1 and account=?", name) == 1;
			}
		});
	}

	/** The main screen opened on its 消息 tab, once the tab's fragment of the given tag ("mesg", "friend") has its view. */
	protected com.app.MainActivity socialTab(final String tag) throws Exception {
		com.app.MainActivity.setCurrentTab(4);
		final com.app.MainActivity main = open(com.app.MainActivity.class, null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.getSupportFragmentManager().findFragmentByTag(tag) != null
						&& main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null;
			}
		});
		return main;
	}

	protected static int count(String sql, String... args) {
		Cursor c = GoobleService.session.getDatabase().query(sql, args);
		int n = c.getCount();
		c.close();
		return n;
	}

	/** Clicks the first shown view whose text is the given one. */
	protected static void clickText(android.view.View root, String text) {
		android.view.View v = findText(root, text);
		if (v == null) {
			throw new AssertionError("no view shows " + text);
		}
		v.performClick();
	}

	static android.view.View findText(android.view.View view, String text) {
		if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				android.view.View found = findText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The second account: a plain client of the IM stand-in, speaking its framing (length + UTF-8 JSON). */
	protected static final class Peer {
		private final Socket socket;
		private final DataInputStream in;
		private final DataOutputStream out;
		final JSONObject userInfo;

		/** Logs in with the identity a log-in of the backend stand-in hands out, as the app does. */
		Peer(String account) throws Exception {
			socket = new Socket("127.0.0.1", im.port());
			socket.setSoTimeout(10000);
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
			JSONObject params = new JSONObject();
			params.put("userAccount", account);
			params.put("userPassword", backend.store.signIn(backend.store.find("users", "username", account).getIntValue("userid")));
			params.put("userState", "1");
			userInfo = request("100", params).getJSONObject("userInfo");
		}

		void send(JSONObject frame) throws Exception {
			byte[] data = frame.toJSONString().getBytes(StandardCharsets.UTF_8);
			out.writeInt(data.length);
			out.write(data);
			out.flush();
		}

		/** The next JSON frame of the given type (heartbeats and other frames are passed over). */
		JSONObject next(int type) throws Exception {
			while (true) {
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				String text = new String(data, StandardCharsets.UTF_8);
				if (text.startsWith("{") && JSON.parseObject(text).getIntValue("type") == type) {
					return JSON.parseObject(text);
				}
			}
		}

		JSONObject request(String code, JSONObject params) throws Exception {
			JSONObject frame = new JSONObject();
			frame.put("type", code);
			frame.put("url", "app");
			frame.put("params", params);
			send(frame);
			return next(Integer.parseInt(code));
		}

		/** A chat frame as the app's Message sends it. */
		void chat(String toAccount, int toId, String text) throws Exception {
			chat(toAccount, toId, 1, text);
		}

		void chat(String toAccount, int toId, int childType, String text) throws Exception {
			JSONObject m = new JSONObject();
			m.put("type", 2);
			m.put("childType", childType);
			m.put("isSave", 1);
			m.put("info", text);
			m.put("receiveAccount", toAccount);
			m.put("receiveId", toId);
			m.put("sendName", userInfo.getString("name"));
			m.put("mesgTime", "2026-12-16 10:00:00");
			send(m);
		}

		void close() throws Exception {
			socket.close();
		}
	}
}
