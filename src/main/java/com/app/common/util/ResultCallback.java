package com.app.common.util;

/**
 * Receives the verification code SmsReceiver read from an incoming text message.
 */
public interface ResultCallback {
	void onResult(String result);
}
