package com.lannelor.fmh.util.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AbDateUtil {
    /** Formats tried, in order, when a date string of unknown format is read. */
    private static final String[] FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Parses strDate with format; null if it does not match.
     */
    public static Date getDateByFormat(String strDate, String format) {
        try {
            return new SimpleDateFormat(format).parse(strDate);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * Re-formats a date string, e.g. "1990-05-01 00:00:00" with "yyyy-MM-dd" gives "1990-05-01".
     * A string that cannot be read is returned as given.
     */
    public static String getStringToStringByFormat(String strDate, String format) {
        Date date = parse(strDate);
        return date == null ? strDate : getStringByFormat(date, format);
    }

    /**
     * Describes a past time relative to now: 刚刚, N分钟前, N小时前, N天前 (under 30 days), else the
     * date as "yyyy-MM-dd". A string that cannot be read is returned as given.
     */
    public static String formatDateStr2Desc(String strDate) {
        Date date = parse(strDate);
        if (date == null) {
            return strDate;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return getStringByFormat(date, "yyyy-MM-dd");
    }

    /**
     * Reads one of FORMATS, or epoch milliseconds written as digits.
     */
    private static Date parse(String strDate) {
        if (strDate == null) {
            return null;
        }
        if (strDate.matches("\\d{10,}")) {
            return new Date(Long.parseLong(strDate));
        }
        for (String format : FORMATS) {
            Date date = getDateByFormat(strDate, format);
            if (date != null) {
                return date;
            }
        }
        return null;
    }
}
