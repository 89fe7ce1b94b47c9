/*
 * A single instance, created when the class loads, runs submitted Runnables on a fixed pool of
 * four threads per available processor. For example, 8 processors give 32 threads, and any further
 * tasks wait in the queue.
 */
package com.welmebex.mp.lib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * 线程池的产生
 * 将任务加入到线程池中执行
 */
public class ThreadPoolManager {
	private ExecutorService service;
	private static ThreadPoolManager manager = new ThreadPoolManager();
	
	// 单例  私有化构造方法
	private ThreadPoolManager(){
		// 创建线程池, 根据CPU的数量 开启线程池异步加载线程  availableProcessors() 获得可用的内核数
		service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()*4);
	};
	
	public static ThreadPoolManager getInstance(){
		return manager;
	}
	
	// 把任务加入到线程池里
	public void addTask(Runnable runn){
		service.execute(runn);
	}
}
