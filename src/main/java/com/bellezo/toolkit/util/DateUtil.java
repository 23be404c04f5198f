package com.bellezo.toolkit.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 类描述：日期工具
 */
public class DateUtil {
    /**
     * A time in milliseconds since 1970 as text of the pattern, in the device's time zone, e.g.
     * "yyyy-MM-dd HH:mm".
     */
    public static String longTimeToDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
