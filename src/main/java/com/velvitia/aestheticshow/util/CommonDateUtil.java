package com.velvitia.aestheticshow.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CommonDateUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getStringDate() {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date());
    }

    /** The month (1 to 12) of a "yyyy-MM-dd HH:mm:ss" text. */
    public static int getFormatDetaMonth(String date) {
        return field(date, Calendar.MONTH) + 1;
    }

    /** The year of a "yyyy-MM-dd HH:mm:ss" text. */
    public static int getFormatDetaYer(String date) {
        return field(date, Calendar.YEAR);
    }

    private static int field(String date, int field) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat(PATTERN, Locale.US).parse(date));
            return c.get(field);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + date, e);
        }
    }
}
