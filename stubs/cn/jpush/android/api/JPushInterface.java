package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush Android SDK (push service; not served by any registry here). Nothing is
 * sent anywhere: the device's push state is kept here, in memory, and can be read back through
 * {@link #getAlias()} and {@link #isPushStopped(Context)}.
 */
public class JPushInterface {

    private static volatile String alias;
    private static volatile boolean stopped;

    /** Sets this device's alias; {@code sequence} only names the request. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    /** Removes this device's alias; {@code sequence} only names the request. */
    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /** The alias this device has now, null when none. */
    public static String getAlias() {
        return alias;
    }
}
