/*
 * Stores and reads string values in one private SharedPreferences file, reached through a lazily
 * created shared instance.
 */
package com.bellezo.toolkit.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 类描述：SharedPreference存储 
 */
public class SpManager {
	/**
	 * Name of the preferences file that holds every key written here, including the "ticket" read
	 * by GlideUtils.
	 */
	private static final String SYSTEM_CACHE = "SYSTEM_CACHE";
	private static SpManager instance ;
	/**
	 * Creates the instance on first call; the check has no synchronization.
	 */
	public static SpManager getInstance(){
		if(instance==null)
			instance = new SpManager();
		return instance;
	}
	
	public void saveValueByKey(String key,String value,Context context){
		SharedPreferences sp = context.getSharedPreferences(SYSTEM_CACHE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit() writes synchronously, so a read right after this call sees the new value.
		editor.commit();
	}
	public String getValueByKey(String key,Context context){
		SharedPreferences sp = context.getSharedPreferences(SYSTEM_CACHE, Context.MODE_PRIVATE);
		// A key never saved yields an empty string rather than null.
		return sp.getString(key, "");
	}
}
