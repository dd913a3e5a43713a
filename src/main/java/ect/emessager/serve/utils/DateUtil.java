package ect.emessager.serve.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date Helper Class.
 * 
 */
public final class DateUtil {
    public static String timeZoneId = "GMT+8";
    public static String datePattern = "yyyy-MM-dd";

    /**
     * Rewrites "yyyyMMdd" text as "yyyy-MM-dd". Text that fails to parse is returned unchanged.
     */
    public static String formatCompactDate(String dateFormatted) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. It is
        // lenient by default, so out-of-range fields roll over instead of failing.
        SimpleDateFormat sourceFormatter = new SimpleDateFormat("yyyyMMdd");
        Date date = null;
        try {
            date = sourceFormatter.parse(dateFormatted);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        String targetFormatted = "";
        if (date != null) {
            targetFormatted = formatDate("yyyy-MM-dd", date);
        } else {
            targetFormatted = dateFormatted;
        }
        return targetFormatted;
    }

    /**
     * Same as formatCompactDate for "yyyyMMddHHmmss", giving "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatCompactDateTime(String datetimeFormatted) {
        SimpleDateFormat sourceFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = null;
        try {
            date = sourceFormatter.parse(datetimeFormatted);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        String targetFormatted = "";
        if (date != null) {
            targetFormatted = formatDate("yyyy-MM-dd HH:mm:ss", date);
        } else {
            targetFormatted = datetimeFormatted;
        }
        return targetFormatted;
    }

    /**
     * Parses minute.
     * 
     * @param strDate
     *            Date string
     * @return Parsed minute
     */
    public static Date parseMinute(String strDate) {
        // Returns null rather than throwing when the text does not match. Any text after the
        // minutes is ignored.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    /**
     * Formats date to minute string.
     * 
     * @param date
     *            date
     * @return Formatted minute string
     */
    public static String formatMinute(Date date) {
        DateFormat.getDateInstance(DateFormat.LONG, Locale.CHINA);
        // Formats in the default time zone; timeZoneId is not applied.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Format Date By Specified DatePattern.
     * 
     * @param aMask
     *            The Date Format Pattern
     * @param aDate
     *            The Date Object
     * @return String, or null if the pattern is empty or the date is null
     */
    private static String formatDate(String aMask, Date aDate) {
        // A null or empty mask, or a null date, yields null.
        String returnValue = null;
        if (aMask == null || "".equals(aMask) || aDate == null) {
            return returnValue;
        }
        SimpleDateFormat df = new SimpleDateFormat(aMask);
        returnValue = df.format(aDate);
        return (returnValue);
    }
}
