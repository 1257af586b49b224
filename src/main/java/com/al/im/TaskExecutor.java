/*
 * Lazily creates one shared single-thread pool on first use, so TCP opens, UDP opens and resend
 * tasks run one at a time, in submission order.
 */
package com.al.im;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {

	private static ExecutorService executor = null;

	public static void openTcpAsync() {
		if (executor == null)
			createPool();
		executor.execute(new OpenTcpTask());
	}

	public static void openUdpAsync() {
		getExecutor().execute(new OpenUdpTask());
	}

	public static void prepare() {

	}

	public static ExecutorService getExecutor() {
		if (executor == null)
			createPool();
		return executor;
	}
	private static void createPool() {
		// With one thread, a blocking connect or reconnect holds back every task queued after it.
		executor = Executors.newFixedThreadPool(1);
	}

}
