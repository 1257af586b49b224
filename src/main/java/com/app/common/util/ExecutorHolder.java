/*
 * Hands out one shared fixed pool of four threads, created by initExecutor on the first
 * getExecutor call and returned as-is on later calls.
 */
package com.app.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 唯一线程池持有处<br>
 * 限制可用线程数:4
 */
public final class ExecutorHolder{
	private static ExecutorService executor=null;
	/**
	 * 获取线程池,首次调用时初始化
	 */
	public static ExecutorService getExecutor(){
		if(executor == null){
			initExecutor();
		}
		return executor;
	}
	
	/**
	 * 初始化线程池
	 */
	private static void initExecutor(){
		executor= Executors.newFixedThreadPool(4);
	} 
}
