/*
 * Builds a file provider authority by appending .fileprovider to the app's package name.
 */
package com.lorvotra.ccsmobile.util;

import android.content.Context;

public class ProviderUtil {
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
