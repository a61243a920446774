package com.server.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Texts of the appointment time wheel ("2019年3月5日", "03月05日周二", ...).
 */
public class DateUtils {
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * The text between start and end: from after the first start (or from the beginning when
     * start does not occur) to the next end (or to the end of the text).
     * E.g. splitData("2019年03月05日10:20", "年", "月") gives "03".
     */
    public static String splitData(String str, String start, String end) {
        int begin = str.indexOf(start);
        begin = begin < 0 ? 0 : begin + start.length();
        int stop = str.indexOf(end, begin);
        if (stop < 0) {
            return str.substring(begin);
        }
        return str.substring(begin, stop);
    }

    /**
     * 星期几 ("周一" ... "周日") of a date written "yyyy年M月d日", or "M月d日" in the current year;
     * "" when the text is not such a date.
     */
    public static String getWeekOfDate(String date) {
        Date parsed = parse(date, "yyyy年M月d日");
        if (parsed == null) {
            parsed = parse(Calendar.getInstance().get(Calendar.YEAR) + "年" + date, "yyyy年M月d日");
        }
        if (parsed == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static Date parse(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
