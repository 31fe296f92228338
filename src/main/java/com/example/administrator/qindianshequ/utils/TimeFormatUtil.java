/*
 * Formats an epoch-millisecond time with the caller's SimpleDateFormat pattern, using the Chinese
 * locale for locale-dependent text.
 */
package com.example.administrator.qindianshequ.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtil {

    public static String format(long time , String pattern) {
      SimpleDateFormat sdf = new SimpleDateFormat( pattern,Locale.CHINA);
        Date date=new Date(time);
        return sdf.format(date);
    }
}
