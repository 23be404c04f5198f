/*
 * Reads device and locale facts: language, available locales, Android release, model, brand and
 * the telephony device id. It also tests whether an HTTP proxy is configured.
 */
package com.lorvotra.ccsmobile.util;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

/**
 * 语言相关的工具
 */
public class SystemUtil {
    /**
     * 系统当前的语言
     */
    public static  String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 系统支持的语言
     */
    public static Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    /**
     * 获取移动设备 android 的版本
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }
    /**
     * 获取移动设备型号
     */
    public static String getSystemModel(){
        return android.os.Build.MODEL;
    }
    //获取设备品牌
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }
    //获取IMEI
    public static  String getIMEI(Context ctx){
        // getDeviceId is only reached when a TelephonyManager exists; otherwise the method returns
        // null.
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null){
            return tm.getDeviceId();
        }
        return null;
    }

    //判断wifi是否为代理模式
    public static boolean isWifiProxy(Context context){
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        // From ICS onward the proxy is read from the JVM's http.proxyHost and http.proxyPort
        // properties. On older releases it comes from android.net.Proxy for the given context.
        if (IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port property becomes -1, which the final check treats as no proxy.
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
            System.out.println(proxyAddress+"~");
            System.out.println("port = "+proxyPort);
        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
            Log.e("address = ", proxyAddress+"~");
            Log.e("port = ", proxyPort+"~");
        }
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort!= -1);
    }
}
