/*
 * Checks the phone-book screen with a fake contacts provider holding two numbers. The app matches
 * them against the backend's registered cellphones. The registered contact must come first with 添加
 * and the other with 邀请. Adding the first sends a friend request that a second IM client (Peer)
 * receives. Inviting the second starts an SMS to its digits.
 */
package com.app.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** ADD-7, ADD-8, ADD-9: the phone book matched against the backend, a registered contact added, another invited. */
public class PhoneBookTest extends SocialTestBase {

	/** The device's phone book: two contacts with mobile numbers. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Only the display name and number columns are returned, whatever the projection or
			// selection asks for.
			MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
					ContactsContract.CommonDataKinds.Phone.NUMBER });
			// The dashes must be stripped before matching, since the second user is registered as
			// 13800000082.
			c.addRow(new Object[] { "马工", "138-0000-0082" });
			// No account has this number, so it becomes the 邀请 row; its spaces must also be
			// dropped for the SMS address below.
			c.addRow(new Object[] { "表哥", "139 1111 2222" });
			return c;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void matchesThePhoneBookAddsARegisteredContactAndInvitesAnother() throws Exception {
		int me = user("huangba001", "pw-huang", "13800000081");
		int other = user("mahua00002", "pw-mahua", "13800000082");
		signIn("huangba001", me);
		// Registering under ContactsContract.AUTHORITY makes the activity's contact queries reach
		// the fake provider above.
		Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
		// Logged in before the add, so the friend-request frame has a receiver to read it from.
		Peer peer = new Peer("mahua00002");

		// ADD-7: the registered number is offered first with 添加, the other with 邀请.
		final PhoneBookActivity book = open(PhoneBookActivity.class, null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Matching is asynchronous; both rows must be present before their order can be
				// asserted.
				return book.contacts.size() == 2;
			}
		});
		assertEquals("马工", book.contacts.get(0).get("name"));
		// toString() is used because the status value may not be a String.
		assertEquals("添加", book.contacts.get(0).get("status").toString());
		assertEquals(String.valueOf(other), book.contacts.get(0).get("id"));
		assertEquals("邀请", book.contacts.get(1).get("status"));

		// ADD-8: the contact's page, then 加为好友 into the first category offered.
		ListView rows = (ListView) book.findViewById(R.id.social_list);
		rows.performItemClick(null, 0, 0);
		final PhoneBookManDetailActivity detail = (PhoneBookManDetailActivity) follow(book);
		// The detail page loads the contact's company, which the user() helper sets to the account
		// name plus 铝业.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "mahua00002铝业".equals(((TextView) detail.findViewById(R.id.f_company)).getText().toString());
			}
		});
		detail.findViewById(R.id.f_add).performClick();
		ListView groups = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.spinnerlist);
		// Position 0 is the first category in the dialog's list.
		groups.performItemClick(null, 0, 0);
		// next(2) skips heartbeats and other frames until a chat-type frame arrives; childType 5
		// is the friend-request kind asserted here.
		JSONObject notice = peer.next(2);
		assertEquals(5, notice.getIntValue("childType"));
		assertEquals("huangba001", notice.getString("sendAccount"));

		// ADD-9: 邀请 → the invitation screen → an SMS to the number with the download link.
		rows.performItemClick(null, 1, 1);
		InviteFriendActivity invite = (InviteFriendActivity) follow(book);
		invite.findViewById(R.id.social_send).performClick();
		Intent sms = shadowOf(invite).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13911112222", sms.getDataString());
		peer.close();
	}
}
