/*
 * Writes info-level messages under one fixed tag when logging is switched on, splitting long text
 * into consecutive 4000-character entries.
 */
package com.lorvotra.ccsmobile.util;

import android.util.Log;

public class LogUtil {
    public static boolean open = true;
    public static String logStr = "=====CCS=====";

    public static void showLog(String string) {
        if (open) {
            // Logcat truncates long entries, so print in 4000-character chunks
            if (string.length() > 4000) {
                // For a 9000-character string, p runs from 0 to 2, logging 0–4000, 4000–8000 and
                // then the 8000-to-end remainder.
                for (int p = 0; p <= (string.length() / 4000); p++) {
                    if (((p + 1) * 4000) >= string.length()) {
                        Log.i(logStr, string.substring(p * 4000));
                    } else {
                        Log.i(logStr, string.substring(p * 4000, (p + 1) * 4000));
                    }
                }
            } else {
                Log.i(logStr, string);
            }
        }
    }
}
