/*
 * Queries the phone-number rows of the contacts provider for each row's display name and number,
 * and collects them in query order into a map keyed by number.
 */
package com.app.common.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.al.common.entity.NamedPair;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the phone book.
 */
public class ContactUtil {

	/** Every phone number of the phone book, keyed by the number, as (contact name, number). */
	public static Map<String, NamedPair> getContacts(Context context) {
		Map<String, NamedPair> contacts = new LinkedHashMap<String, NamedPair>();
		Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER },
				null, null, null);
		// A null cursor gives an empty map rather than null.
		if (cursor == null) {
			return contacts;
		}
		while (cursor.moveToNext()) {
			NamedPair pair = new NamedPair();
			pair.setName(cursor.getString(0));
			pair.setValue(cursor.getString(1));
			// Rows without a number are skipped. When two rows share a number, the later pair
			// replaces the earlier one, but the key keeps its first position in the LinkedHashMap.
			if (pair.getValue() != null) {
				contacts.put(pair.getValue(), pair);
			}
		}
		cursor.close();
		return contacts;
	}
}
