/*
 * Keeps a bounded least-recently-used cache. Values live in cacheMap, while keyQueue orders keys
 * from least recent at the head to most recent at the tail. get and put move a touched key to the
 * tail, and put evicts the head key once maxSize keys are held. setCapacity must run before get or
 * put, because keyQueue starts null.
 */
package com.app.common.util;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 基于LRU原理的缓存
 */
public class LruMemoryCache {
	/** 缓存容量 */
	private int maxSize;
	/** 存储集合*/
	private Map cacheMap = new ConcurrentHashMap(256);
	/** 存储key*/
	private BlockingQueue keyQueue=null;
	
	public Object get(String key){
		if(cacheMap.get(key) != null){
			synchronized (this) {
				if(keyQueue.contains(key)){
					keyQueue.remove(key);
					try {
						keyQueue.put(key);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return cacheMap.get(key);
	}
	
	/**
	 * 设置缓存容量
	 * @param capacity
	 */
	public void setCapacity(int capacity){
		maxSize = capacity;
		keyQueue = new ArrayBlockingQueue(capacity);
	}
	
	/**
	 * 添加缓存 <加入队列尾部>
	 * @param key
	 * @param obj
	 */
	public void put(String key,Object obj){
		synchronized (this) {
			try {
				if(keyQueue.size()<maxSize){
					if(keyQueue.contains(key)){
						keyQueue.remove(key);
						keyQueue.put(key);
						cacheMap.put(key, obj);
					}else{
						keyQueue.put(key);
						cacheMap.put(key, obj);
					}
					
				}else{
					if(keyQueue.contains(key)){
						keyQueue.remove(key);
						keyQueue.put(key);
						cacheMap.put(key, obj);
					}else{
						// Capacity 2: put a, put b, get a, put c evicts b and leaves the queue as
						// [a, c].
						cacheMap.remove(keyQueue.poll());
						keyQueue.put(key);
						cacheMap.put(key, obj);
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
}
