/*
 * Runs tasks on one shared pool of 10 threads, created on the first execute call. A task submitted
 * while the network type is -1 is dropped: it is never run or queued.
 */
package com.al.common.util.http;

import com.app.common.util.ConnectivityReceiver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 */
public final class ThreadPool {

    private static ExecutorService executor = null;

    /**
     * 创建固定长度线程池
     */
    private static void createPool() {
        executor = Executors.newFixedThreadPool(10);
    }

    /**
     * 提交线程
     */
    public static void execute(Runnable r) {
        if (executor == null) {
            createPool();
        }
        if (ConnectivityReceiver.getNetworkType() != -1) // 网络可用
        {
            executor.execute(r);
        }
    }
}
