package com.app.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered for SMS_RECEIVED while a screen waits for a verification code: hands the first
 * six-digit number of an incoming message to the callback.
 */
public class SmsReceiver extends BroadcastReceiver {
	private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
	private final Context context;
	private final ResultCallback callback;

	public SmsReceiver(Context context, ResultCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
		if (messages == null) {
			return;
		}
		for (SmsMessage message : messages) {
			Matcher m = CODE.matcher(String.valueOf(message.getMessageBody()));
			if (m.find()) {
				callback.onResult(m.group());
				return;
			}
		}
	}
}
