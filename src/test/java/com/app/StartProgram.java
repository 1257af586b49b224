package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * The start command (README): runs the stand-ins and the app's launcher in Robolectric, its host here, and
 * prints the screen it reaches. Left out of the test run; started by name.
 */
public class StartProgram extends AppTestBase {
	@Test
	public void start() throws Exception {
		System.out.println("backend stand-in: " + backend.baseUrl());
		MainActivity main = startApp();
		final ViewGroup prices = (ViewGroup) main.findViewById(R.id.index_price);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return prices.getChildCount() > 0;
			}
		});
		System.out.println("service running: " + (shadowOf(main.getApplication()).getNextStartedService() != null
				|| GoobleService.session.getDatabase() != null));
		print(main);
	}

	static void print(Activity activity) {
		System.out.println("screen: " + activity.getClass().getName());
		StringBuilder text = new StringBuilder();
		collect(activity.getWindow().getDecorView(), text);
		System.out.println("shows: " + text);
	}

	private static void collect(View view, StringBuilder text) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append('[').append(((TextView) view).getText()).append("] ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}
}
