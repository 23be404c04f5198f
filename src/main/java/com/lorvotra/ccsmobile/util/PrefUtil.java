/*
 * Stores small app settings in one private SharedPreferences file: the UI language, the user
 * object as Gson JSON, a push on/off flag and a list of integer sequence numbers. Getters call
 * initPref and setters call initEditor first, so the shared static pref opens lazily from the
 * first Context passed in. Each setter commits synchronously before it returns. Until a value is
 * saved, the language defaults to zh and the push flag defaults to true.
 */
package com.lorvotra.ccsmobile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lorvotra.ccsmobile.model.UserInfoEntityNew;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class PrefUtil {
	/**
	 * Opened once and then reused, so the Context passed in later calls is ignored once this is
	 * set.
	 */
	private static SharedPreferences pref;
	private final static String APPLICATION_PREFERENCES = "app_prefs";
	private static SharedPreferences.Editor editor;

	private static void initEditor(Context context) {
		initPref(context);
		editor = pref.edit();
	}

	private static void initPref(Context context) {
		if (pref == null) {
			pref = context.getSharedPreferences(APPLICATION_PREFERENCES, Context.MODE_PRIVATE);
		}
	}

    public static void setCurrentLanguage(Context context, String language) {
        initEditor(context);

        editor.putString("CurrentLanguage", language);
        editor.commit();
    }

    public static String getCurrentLanguage(Context context) {
        initPref(context);

        return pref.getString("CurrentLanguage", "zh");
    }

    public static void saveUserInfo(Context context, UserInfoEntityNew userInfoEntity) {
        initEditor(context);

        String strUserInfo = "";
        Gson gson = null;

        // A null user is written as the empty string, which getUserInfo turns back into null, so
        // passing null clears the stored user.
        if (userInfoEntity != null) {
            gson = new Gson();
            strUserInfo=gson.toJson(userInfoEntity);
        }

        editor.putString("UserInfoJson", strUserInfo);
        editor.commit();
    }

    public static UserInfoEntityNew getUserInfo(Context context) {

        UserInfoEntityNew userInfoEntity = null;

        initPref(context);
        String strUserInfo = pref.getString("UserInfoJson","");
        if (!TextUtils.isEmpty(strUserInfo)) {
            Gson gson = new Gson();
            userInfoEntity = gson.fromJson(strUserInfo, UserInfoEntityNew.class);
        }

        return  userInfoEntity;
    }

    public static void saveJPushState(Context context, boolean isOpen){
        initEditor(context);
        editor.putBoolean("JPushOpen", isOpen);
        editor.commit();
    }

    public static boolean JPushIsopen(Context context) {
        initPref(context);
        return pref.getBoolean("JPushOpen",true);
    }
    //保存序号列表
    public static void saveSequences(Context context,ArrayList<Integer> sequences){
        initEditor(context);
        if (sequences ==null || sequences.size()==0){
            editor.putString("sequences","");
        }else {
            // For example, a list holding 3 and 5 is stored as the string [3,5]. A null or empty
            // list is stored as the empty string, and getSequences then returns a new empty list
            // rather than null.
            String sequence = new Gson().toJson(sequences);
            editor.putString("sequences",sequence);
        }
        editor.commit();
    }

    public static ArrayList<Integer> getSequences(Context context){
        initPref(context);
        ArrayList<Integer> sequences = new ArrayList<>();
        String sequenceString = pref.getString("sequences","");
        if (!TextUtils.isEmpty(sequenceString)){
            sequences = new Gson().fromJson(sequenceString, new TypeToken<ArrayList<Integer>>(){}.getType());
        }
        return sequences;
    }
}
