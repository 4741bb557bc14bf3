/*
 * Formats dates with fixed patterns in the Chinese locale and the device's default time zone, and
 * maps weekdays to Chinese names.
 */
package ralrorix.com.yunxicalendar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化。
 */
public class DateUtils {

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * A new SimpleDateFormat per call, because one instance is not thread-safe to share.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 年，如 "2024"。 */
    public static String getY(Date date) {
        return format("yyyy", date);
    }

    /** 月，如 "3"。 */
    public static String getM(Date date) {
        return format("M", date);
    }

    /** 日，如 "5"。 */
    public static String getD(Date date) {
        return format("d", date);
    }

    /** 星期，如 "星期一"。 */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes WEEKS:
        // Monday, 2, gives 星期一.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** yyyy-MM-dd 的星期，如 "星期一"；不是这种格式时为 ""。 */
    public static String getWeekOfDate(String date) {
        if (date == null) {
            return "";
        }
        try {
            // The parser is lenient by default, so "2024-02-30" becomes 2024-03-01 rather than "",
            // and text after the date is ignored.
            return getWeekOfDate(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return "";
        }
    }

    /** 如 "2024-03-05"。 */
    public static String getYMd(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /** 如 "2024年3月5日"。 */
    public static String getYMdC(Date date) {
        return format("yyyy年M月d日", date);
    }

    /** 如 "3-5 14:30"。 */
    public static String getMdHm(Date date) {
        return format("M-d HH:mm", date);
    }

    /** 如 "14:30"。 */
    public static String getHM(Date date) {
        return format("HH:mm", date);
    }

    /** 现在的小时（0–23）。 */
    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
}
