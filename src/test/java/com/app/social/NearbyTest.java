package com.app.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.Callable;

import org.junit.Test;

/** ADD-6, SET-2: nearby users from the backend, by distance, a tap opens the stranger's page; sharing off. */
public class NearbyTest extends SocialTestBase {

	@Test
	public void listsUsersNearMyFixAndOpensOne() throws Exception {
		int me = user("liuqi00001", "pw-liu", "13800000071");
		int other = user("maliu00002", "pw-ma", "13800000072");
		JSONObject there = new JSONObject();
		there.put("userId", other);
		there.put("userName", "maliu00002");
		there.put("account", "马六");
		there.put("companyName", "巩义铝业");
		there.put("headImg", "head/2.png");
		// The seeded point sits just north-east of the fix set below, so exactly one user is in
		// range.
		there.put("lat", 34.7600);
		there.put("lgt", 113.6700);
		backend.store.table("user_locations").add(there);
		// The device fix as "lat,lng"; the assertion on my uploaded latitude checks this value.
		System.setProperty("app.location", "34.757975,113.665412");
		signIn("liuqi00001", me);

		final NearbyFriendsActivity nearby = open(NearbyFriendsActivity.class, null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return nearby.friends.size() == 1;
			}
		});
		// The remark field carries the seeded companyName.
		assertEquals("巩义铝业", nearby.friends.get(0).getRemark());
		// About 0.002025° of latitude (≈225 m) and 0.004588° of longitude (≈420 m at this
		// latitude) give √(225² + 420²) ≈ 476 m.
		assertEquals("476m", nearby.friends.get(0).getDynamic());
		// My own fix went up too.
		assertEquals(34.757975, backend.store.find("user_locations", "userId", me).getDoubleValue("lat"), 1e-6);

		ListView rows = (ListView) nearby.findViewById(com.app.R.id.social_list);
		rows.performItemClick(null, 0, 0);
		Intent opened = shadowOf(nearby).getNextStartedActivity();
		assertEquals(StrangerInfoActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(String.valueOf(other), opened.getStringExtra("userId"));

		// SET-2: turning location sharing off takes my location off the server.
		SetActivity set = open(SetActivity.class, null);
		set.findViewById(com.app.R.id.set_location).performClick();
		assertEquals(1, count("select id from userset where id='open_location' and state=0"));
		final int myId = me;
		// Polled, because the removal reaches the backend only after the click has returned.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return backend.store.find("user_locations", "userId", myId) == null;
			}
		});
	}
}
