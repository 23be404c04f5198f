/*
 * Turns a Date into a short relative label, such as minutes, hours or days ago, using the app's
 * string resources, and parses month-day strings back into dates. friendly_time first compares
 * calendar dates to choose between elapsed time within today and a local day count, and it keeps
 * per-thread formatters because SimpleDateFormat is not thread-safe.
 */
package com.lorvotra.ccsmobile.util;

import android.content.Context;

import com.lorvotra.ccsmobile.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class KFUtils { 
	
	/**
	 * Each thread lazily gets its own formatter from initialValue, so concurrent callers never
	 * share a SimpleDateFormat.
	 */
	private static final ThreadLocal<SimpleDateFormat> dateTimeFormatter = new ThreadLocal<SimpleDateFormat>() { 
        @Override 
        protected  SimpleDateFormat initialValue() { 
            return  new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ); 
        }
    }; 
    
    private static final ThreadLocal<SimpleDateFormat> monthDayFormatter = new ThreadLocal<SimpleDateFormat>() { 
        @Override 
        protected  SimpleDateFormat initialValue() { 
            return  new SimpleDateFormat( "MM-dd" ); 
        }
    };
    
    public static String friendly_time(Date sdate, Context context) {
		
		String ftime = "";
		if (sdate==null) {
			return("Unknown");
		}
		
		Calendar cal = Calendar.getInstance();
 
		// 判断是否是同一天
		String curDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
		String paramDate = new SimpleDateFormat("yyyy-MM-dd").format(sdate);
		if (curDate.equals(paramDate)) {
			// Integer division truncates, so a time 2h30m earlier gives 9,000,000 / 3,600,000 = 2
			// hours ago.
			int hour = (int) ((cal.getTimeInMillis() - sdate.getTime()) / 3600000);
			if (hour == 0) {
				long minute = (cal.getTimeInMillis() - sdate.getTime()) / 60000;
				// Under one minute old, the clock time of sdate is shown instead of "0 minutes
				// ago".
				if (minute == 0)
					ftime = new SimpleDateFormat("HH:mm").format(sdate);
				else
					ftime = Math.max(minute, 1) + context.getString(R.string.appkefu_minuites_ago);
			} else
				ftime = hour+context.getString(R.string.appkefu_hours_ago);
		}else{
			// Dividing local-time milliseconds (epoch plus the zone's offset) by 86400000 gives local
			// day numbers, so the difference counts the local midnights crossed between the two instants.
			long paramDay = (sdate.getTime() + cal.getTimeZone().getOffset(sdate.getTime())) / 86400000;
		    long curDay = (cal.getTimeInMillis() + cal.getTimeZone().getOffset(cal.getTimeInMillis()))/86400000;
		    int  elapsedDays = (int)(curDay-paramDay);
		    // For example, a date three local days back gives 3 and falls into the days-ago
		    // branch, while eleven or more days give a month-day label. A negative count, meaning
		    // a later day, matches no branch and returns an empty string.
		    switch (elapsedDays) {
			case 0:
				int hour = (int) ((cal.getTimeInMillis() - sdate.getTime()) / 3600000);
				if (hour == 0)
					ftime = Math
							.max(
									(cal.getTimeInMillis() - sdate.getTime())
											/ 60000, 1) + context.getString(R.string.appkefu_minuites_ago);
				else 
					ftime = hour+context.getString(R.string.appkefu_hours_ago);
				break;
			case 1:
				ftime = context.getString(R.string.appkefu_yestoday);
				break;
			case 2:
				ftime = context.getString(R.string.appkefu_the_day_before_yestoday);
				break;
			default:{
				if (elapsedDays > 2 && elapsedDays <= 10) {
					ftime = elapsedDays+context.getString(R.string.appkefu_days_ago);
				}
				else if(elapsedDays > 10) {
					ftime = monthDayFormatter.get().format(sdate);
				}
				break;
			}
			}
		}
		return ftime;
	}
    
    /**
     * The pattern has no year, so a parsed date carries no real year. Input that cannot be parsed
     * returns null rather than throwing.
     */
    public static Date toDate(String sdate) {
        try {
            return monthDayFormatter.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }
}
