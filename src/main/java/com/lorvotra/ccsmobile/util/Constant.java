/*
 * Holds app-wide static values (device type, brand, model and system version, and a timestamp and
 * key for building a hashed string). It also has helpers that read the device ID, the login token
 * and the package version name, plus broadcast action names and request codes. The static fields
 * are set once when the class loads, so t keeps whatever TimeUtils.getTime returned then, and
 * getEncryption reuses it.
 */
package com.lorvotra.ccsmobile.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.lorvotra.ccsmobile.model.UserInfo;

public class Constant {
    public static String mobileType = "android";//设备类型
    public static String mobileModel = SystemUtil.getDeviceBrand() + SystemUtil.getSystemModel();//设备型号
    public static String systemVersion = SystemUtil.getSystemVersion();//系统版本
    public static String shareUrl = "";//分享链接
    public static String newsUrl = "";//新闻链接

    /**
     * Set once at class load; later calls to getT return a new time but never update t.
     */
    public static String t = getT();//加密时间戳
    public static String k = "ccsapp";//加密用的key
    public static String y = SystemUtil.getDeviceBrand();//手机品牌
    public static String n = SystemUtil.getSystemVersion();

    public static String getT() {
        return TimeUtils.getTime();
    }

    /**
     * 获取机器的DeviceId
     */
    public static String getAndroid_id(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 进行加密后的字符串
     */
    public static String getEncryption(Context context) {
        // Joins t, the ANDROID_ID value and k in that order before hashing, so within one process
        // the result stays the same for a given device.
        return MD5Utils.stringToMD5(t + getAndroid_id(context) + k);
    }

    /**
     * 获取token
     */
    public static String getUserToken() {
        return UserInfo.getInstance() == null ? null : UserInfo.getInstance().getToken();
    }

    /**
     * 用户是否登录
     */
    public static boolean userIsLogin() {
        // Login is judged only by whether getInstance() returns non-null; the token itself is not
        // checked.
        return UserInfo.getInstance() == null ? false : true;
    }

    /**
     * 唯一码
     */
    public static String getAndroidID(Context context) {
        return android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID) + Build.SERIAL;
    }

    /**
     * 获取版本号VersionName
     */
    public static String getVersionName(Context context) {
        String version = "";
        try {
            PackageManager packManager = context.getPackageManager();
            PackageInfo packInfo = packManager.getPackageInfo(context.getPackageName(), 0);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The empty string is returned when the package manager cannot find this app's own
        // package.
        return version;
    }

    /**
     * 更新语言
     */
    public static final String Action_UpdateLanguage = "com.lorvotra.UPDATE_LANGUAGE";

    /**
     * 提交申请成功
     */
    public static final String Action_Submit_Apply_success = "com.lorvotra.SubmitApplysuccess";


    // 设置别名的动作
    public final static String SET_ALIAS = "com.lorvotra.SET_ALIAS";

    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";


    /**
     * These two codes differ so a result or permission callback can tell which request it answers.
     */
    public static final int REQ_QR_CODE = 11002;
    public static final int REQ_PERM_CAMERA = 11003;

}
