/*
 * Acts on each decoded server message according to its integer type field. A type-100 log-in reply
 * stores the user in the shared GoobleService session, rewrites the local userinfo table and then
 * loads friends and groups. Group and friend replies feed GroupFactory and FriendFactory. A
 * type-101 reply releases the latch that TcpConnector.reconnect waits on. Types 200, 202 and 206,
 * a 205 with flag 1, and every unknown type are handed to this Observable's observers. Each of
 * those calls setChanged first, because java.util.Observable ignores notifyObservers when no
 * change is flagged.
 */
package com.al.im;

import android.database.Cursor;

import com.app.GoobleService;
import com.al.im.newim.IMEngine;
import com.al.social.entity.UserInfo;
import com.al.social.factory.FriendFactory;
import com.al.social.factory.GroupFactory;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Observable;

import org.apache.mina.core.session.IoSession;

public final class MessageRouter extends Observable {

	public void route(IoSession session, JSONObject mesgObj) {
		UserInfo userInfo;

		Cursor cursor;
		switch (mesgObj.getIntValue("type")) {
		case 100:
			// 登录响应
			String fail = mesgObj.getString("fail");
			// Anything other than the exact string "true" counts as success, including an absent
			// fail field, which reads as null.
			if (!"true".equals(fail)) {

				userInfo = JSON.parseObject(mesgObj.getString("userInfo"),
						UserInfo.class);

				GoobleService.session.setUserInfo(userInfo);
				GoobleService.session.setPassword(GoobleService.session.getUserInfo().getPassword());
				// 先将所有用户标记为离线
				GoobleService.session.getDatabase().execute(
						"update userinfo set ison=0", (Object[]) null);
				// account is the primary key of userinfo, so the count is 0 or 1.
				cursor = GoobleService.session
						.getDatabase()
						.query("select account from userinfo where account=? limit 0,1",
								new String[] { GoobleService.session.getUserInfo().getAccount() });
				// An existing row is updated in place; otherwise a new row is inserted with ison
				// 1. In both branches the identity column receives the session password.
				if (cursor.getCount() > 0) {

					System.out.println("用户存在");
					GoobleService.session.getDatabase()
							.execute(
									"update userinfo set ison=1,json=?,identity=? where account=?",
									new String[] {
											mesgObj.getString("userInfo"),
											GoobleService.session.getPassword(),
											GoobleService.session.getUserInfo().getAccount() });
				} else {
					GoobleService.session.getDatabase()
							.execute(
									"insert into userinfo(identity,account,ison,json) "
											+ "values(?,?,?,?)",
									new String[] { GoobleService.session.getPassword(),
											GoobleService.session.getUserInfo().getAccount(),
											"1",
											mesgObj.getString("userInfo") });
				}
				// The cursor is needed only for its count, so it is closed before friends and
				// groups load.
				cursor.close();

				FriendFactory.FACTORY.loadFriendInfo();
				GroupFactory.FACTORY.loadGroupInfo();
			}
			break;
		case 201:
			// 群组相关的响应
			GroupFactory.FACTORY.initFromNet(mesgObj);
			break;
		case 205:
			// For 205, observers hear of the group before it is added, and any flag other than 1
			// is dropped without notice. Case 206 adds first and notifies after.
			if (mesgObj.getIntValue("flag") == 1) {
				super.setChanged();
				super.notifyObservers(mesgObj);
				GroupFactory.FACTORY.addNewGroup(mesgObj.getJSONObject("group"));
			}
			break;
		case 206:
			GroupFactory.FACTORY.addNewGroup(mesgObj.getJSONObject("group"));
			super.setChanged();
			super.notifyObservers(mesgObj);
			break;

		case 200:
			// 好友相关的响应
			FriendFactory.FACTORY.initFromNet(mesgObj);
			super.setChanged();
			super.notifyObservers(mesgObj);
			break;

		case 202:
			// This break leaves the switch, so a failed add notifies exactly once and never
			// reaches the notify below.
			if (mesgObj.getIntValue("flag") == -1) {// -1表示添加失败!
				super.setChanged();
				super.notifyObservers(mesgObj);
				break;
			} else {
				FriendFactory.FACTORY.addNewFriend(mesgObj
						.getJSONObject("friend"));
			}

			super.setChanged();
			super.notifyObservers(mesgObj);

			break;

		// No observers are notified here; the only effect is counting down TcpConnector's latch.
		case 101:
			System.out.println("重连成功");
			// 释放重连时的等待
			IMEngine.ENGINE.tcpCountDownLatch();
			break;

		default:
			System.out.println("Messagelisten");
			super.setChanged();
			super.notifyObservers(mesgObj);
			break;
		}

	}
}
