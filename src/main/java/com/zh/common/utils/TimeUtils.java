package com.zh.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text &lt;-&gt; milliseconds with the pattern yyyy-MM-dd HH:mm:ss.
 */
public class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" text; -1 when it cannot be read.
     */
    public static long string2Millis(String time) {
        if (time == null) {
            return -1;
        }
        try {
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static String millis2String(long millis) {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).format(new Date(millis));
    }
}
