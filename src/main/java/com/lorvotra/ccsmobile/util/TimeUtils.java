/*
 * Returns the current Unix time in whole seconds as a decimal string.
 */
package com.lorvotra.ccsmobile.util;

public class TimeUtils {
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
