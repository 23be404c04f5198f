/*
 * Shows text in one reused Toast and schedules its cancel after a caller-given number of seconds.
 */
package com.bellezo.toolkit.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * 类描述：可重复使用的Toast
 */
public class ToastUtil {

	/**
	 * Bound to the Looper of whichever thread first initializes this class.
	 */
	private static Handler handler = new Handler();
	private static Toast toast  = null;
	
	private static Runnable hideToastRunnable = new Runnable(){
		@Override
		public void run() {
			// Only posted after toast has been created, so toast is set when this runs.
			toast.cancel();
		}
		
	};
	
	public static void showToast(String msg,Context context,int delaySec){
		//取消之前的隐藏任务，delaySec秒后再隐藏
		handler.removeCallbacks(hideToastRunnable);
		// Later calls only swap the text, so the Context passed on the first call is the one the
		// Toast keeps.
		if(toast!=null)
			toast.setText(msg);
		else
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.show();
		// Seconds become milliseconds: a delaySec of 3 posts the cancel 3000 ms later.
		handler.postDelayed(hideToastRunnable,delaySec*1000);
	}	
}
