/*
 * Provides one shared fixed-size thread pool, reached through getInstance. It accepts plain
 * Runnables, which run with no result, and Boolean Callables, which are wrapped in a FutureTask so
 * the caller can wait for the result.
 */
package com.lorvotra.ccsmobile.util;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class ThreadPoolManager {
	private final static String LOG_TAG = "ThreadPoolManager";
	private final static ThreadPoolManager instance = new ThreadPoolManager();
	
	private ExecutorService threadPool;
	
	public ThreadPoolManager()
	{
		// Up to 100 tasks run at once, and any further tasks wait in the pool's queue.
		threadPool=Executors.newFixedThreadPool(100);
	}
	
	public static ThreadPoolManager getInstance()
	{
		return instance;
	}
	
	public void addTask(Runnable runnable)
	{
		if (runnable==null)
		{
			return;
		}
		
		try
		{
			// Exceptions thrown while handing the task to the pool are logged and not rethrown, so
			// the caller does not learn that the task was not queued.
			threadPool.execute(runnable);
		}
		catch(Exception ex)
		{
			Log.e(LOG_TAG, "", ex);
		}
	}

	/**
	 * 添加回调任务
	 */
	public FutureTask addTaskCallback(Callable<Boolean> callable){
		if (callable==null)
		{
			return null;
		}
		// The FutureTask itself is submitted and returned, so the caller's get() blocks until the
		// callable finishes and then yields its Boolean.
		FutureTask futureTask=new FutureTask<>(callable);
		threadPool.submit(futureTask);
		return futureTask;
	}
	
}
