/*
 * Converts Gregorian dates to lunar dates by counting days from 1900-01-31 and walking the year
 * and month lengths packed in LUNAR_INFO. Sexagenary names come from three sources: the lunar
 * year, solar terms computed by sunLongitude, and a day count from a known 甲子 day. epochDay is the
 * shared day count on every path. String methods parse decimal strings and throw
 * NumberFormatException otherwise; Date methods use the default time zone.
 */
package ralrorix.com.yunxicalendar.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 农历：公历转农历（1900-01-31 至 2100-12-31，月大小与闰月取自通行的 1900–2100 农历数据表），
 * 年、月、日、时的干支，生肖，时辰吉凶（黄道/黑道）。
 * 年干支以正月初一换年（与农历年、生肖一致）；月干支按节（立春、惊蛰……小寒）换月，
 * 节的日期由太阳视黄经的简化公式算出（北京时间，交节当日属新月；交节时刻离午夜只几分钟的
 * 少数日子，约一万天一次，可能差一天）；日干支以 1949-10-01 甲子日为基准连续推算。
 */
public class Lunar {

    /**
     * 1900–2100 每年一项：低 4 位为闰月（0 无闰），第 16–5 位依次为正月至十二月是否大月（30 天），
     * 第 17 位为闰月是否大月。
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,//1900
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,//1910
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,//1920
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,//1930
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,//1940
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,//1950
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,//1960
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,//1970
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,//1980
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,//1990
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,//2000
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,//2010
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,//2020
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,//2030
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,//2040
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,//2050
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,//2060
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,//2070
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,//2080
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,//2090
            0x0d520//2100
    };

    public static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    public static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** 1900-01-31（农历 1900 年正月初一）距 1970-01-01 的天数。 */
    private static final int BASE_EPOCH_DAY = -25537;
    /** 1949-10-01（甲子日）距 1970-01-01 的天数。 */
    private static final int JIAZI_EPOCH_DAY = -7397;

    /** 十二时辰的黄道（吉）神位置：青龙、明堂、金匮、天德、玉堂、司命。 */
    private static final boolean[] HUANG_DAO = {true, true, false, false, true, true, false, true, false, false, true, false};

    /** 农历 {年, 月, 日, 是否闰月(1/0)}，公历年月日（月从 1 起）。 */
    public static int[] toLunar(int year, int month, int day) {
        // Days since lunar 1900-01-01; e.g. 1900-01-31 gives 0, hence 正月初一 of 1900.
        int offset = epochDay(year, month, day) - BASE_EPOCH_DAY;
        int lunarYear = 1900;
        // Subtracts whole lunar years until the offset falls inside one; the bound stops at 2100,
        // the last year the table covers.
        while (lunarYear < 2100 && offset >= yearDays(lunarYear)) {
            offset -= yearDays(lunarYear);
            lunarYear++;
        }
        int leap = leapMonth(lunarYear);
        boolean isLeap = false;
        int lunarMonth = 1;
        while (true) {
            // A leap month follows the ordinary month of the same number: after month leap ends,
            // isLeap turns on for one pass while the number stays, e.g. leap 4 gives 四月, 闰四月, 五月.
            int days = isLeap ? leapDays(lunarYear) : monthDays(lunarYear, lunarMonth);
            if (offset < days) {
                break;
            }
            offset -= days;
            if (!isLeap && lunarMonth == leap) {
                isLeap = true;
            } else {
                isLeap = false;
                lunarMonth++;
            }
        }
        // offset 0 is the month's first day, hence +1.
        return new int[]{lunarYear, lunarMonth, offset + 1, isLeap ? 1 : 0};
    }

    private static int leapMonth(int y) {
        return LUNAR_INFO[y - 1900] & 0xf;
    }

    private static int leapDays(int y) {
        if (leapMonth(y) == 0) {
            return 0;
        }
        return (LUNAR_INFO[y - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int y, int m) {
        // Month m tests 0x10000 >> m, so 正月 tests 0x8000 and 腊月 0x10, just above the four
        // leap-month bits.
        return (LUNAR_INFO[y - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    private static int yearDays(int y) {
        int sum = 0;
        for (int m = 1; m <= 12; m++) {
            sum += monthDays(y, m);
        }
        return sum + leapDays(y);
    }

    /** 公历日期距 1970-01-01 的天数（月从 1 起）。 */
    public static int epochDay(int y, int m, int d) {
        // Years are counted from March so February's leap day falls at the year's end; January and
        // February belong to the year before.
        int yy = m <= 2 ? y - 1 : y;
        int era = yy / 400;
        int yoe = yy - era * 400;
        // Day of year from 1 March: (153·i+2)/5 gives month starts 0, 31, 61, … for i = 0 (March)
        // onward.
        int doy = (153 * (m + (m > 2 ? -3 : 9)) + 2) / 5 + d - 1;
        int doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        // E.g. 1970-01-01: yy 1969, era 4, yoe 369, doy 306, doe 135080, and 4·146097 + 135080 −
        // 719468 = 0.
        return era * 146097 + doe - 719468;
    }

    /** 该日（北京时间 24 时）的太阳视黄经，度。 */
    private static double sunLongitude(int epochDay) {
        // 2440587.5 is the Julian Day of 1970-01-01 00:00 UTC; 16 more hours reach 24:00 Beijing
        // time (UTC+8), so a 节 crossed at any hour that day counts for that day.
        double jd = epochDay + 2440587.5 + 16.0 / 24;
        // Julian centuries since J2000.0 (JD 2451545.0).
        double t = (jd - 2451545.0) / 36525;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        double lambda = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
        // Java's % keeps a negative dividend's sign, so 360 is added before the second % to land
        // in 0–360.
        return ((lambda % 360) + 360) % 360;
    }

    /** 节月序号：0 寅月（立春起）… 11 丑月（小寒起）。交节当日属新月。 */
    private static int solarMonth(int epochDay) {
        // 315° is 立春 and each further 30° the next 节; e.g. 345° gives 1 (惊蛰) and 285° (小寒) gives
        // (285−315+360)/30 = 11.
        return (int) (((sunLongitude(epochDay) - 315 + 360) % 360) / 30);
    }

    /** 月干支在六十甲子中的序号（0 甲子）。 */
    private static int monthGanZhi(int y, int m, int d) {
        int k = solarMonth(epochDay(y, m, d));
        // Before 立春 in January or February the 节月 is 子 or 丑 (k 10 or 11), which belong to the
        // previous solar year. E.g. 2024-03-01: k 0, 14 + 124·12 = 1502, mod 60 = 2, 丙寅.
        int solarYear = (m <= 2 && k >= 10) ? y - 1 : y;
        // 1900 年立春后的寅月为戊寅（序号 14），此后每个节月加一
        return mod(14 + (solarYear - 1900) * 12 + k, 60);
    }

    /** 日干支在六十甲子中的序号（0 甲子）。 */
    private static int dayGanZhi(int y, int m, int d) {
        // E.g. 1970-01-01: 0 + 7397 = 7397, mod 60 = 17, GAN[7] ZHI[5] = 辛巳.
        return mod(epochDay(y, m, d) - JIAZI_EPOCH_DAY, 60);
    }

    private static int mod(int a, int b) {
        // Keeps the result in 0..b−1 for dates before the base days, where a % b alone would be
        // negative.
        return ((a % b) + b) % b;
    }

    private static String ganZhi(int index) {
        // 60 is the least common multiple of 10 and 12, so each index 0–59 maps to a distinct
        // stem-branch pair.
        return GAN[index % 10] + ZHI[index % 12];
    }

    /** 农历月名，如 "正月"、"闰二月"、"腊月"。 */
    public static String monthName(int[] lunar) {
        // lunar[1] − 1 indexes MONTH_NAMES, so the month must be 1–12.
        return (lunar[3] == 1 ? "闰" : "") + MONTH_NAMES[lunar[1] - 1] + "月";
    }

    /** 农历日名，如 "初一"、"十五"、"廿三"、"三十"。 */
    public static String dayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // day/10 picks the tens word and (day−1)%10 the unit, so 11 gives 十一 and 21 gives 廿一; 10
        // and 20 are caught above because this would give 十十 and 廿十.
        return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
    }

    private static int[] ymd(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.MONTH is 0-based, hence +1 to match the 1-based months used everywhere here.
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /** 如 "农历正月初一 甲辰年 丙寅月 甲辰日"。 */
    public static String getLunarDetails(String year, String month, String day) {
        int y = Integer.parseInt(year.trim()), m = Integer.parseInt(month.trim()), d = Integer.parseInt(day.trim());
        int[] lunar = toLunar(y, m, d);
        return "农历" + monthName(lunar) + dayName(lunar[2]) + " " + getLunar(year, month, day);
    }

    /** 如 "甲辰龙年 正月初一"。 */
    public static String getLunarYer(String year, String month, String day) {
        int[] lunar = toLunar(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()), Integer.parseInt(day.trim()));
        // (year − 4) mod 60 makes year 4 甲子; e.g. 2024 gives 40, so 甲辰 and ANIMALS[40 % 12 = 4],
        // 龙.
        int yearIndex = mod(lunar[0] - 4, 60);
        return ganZhi(yearIndex) + ANIMALS[yearIndex % 12] + "年 " + monthName(lunar) + dayName(lunar[2]);
    }

    /** 年、月、日干支，如 "甲辰年 丙寅月 甲辰日"（年以正月初一换年，月以节换月）。 */
    public static String getLunar(String year, String month, String day) {
        int y = Integer.parseInt(year.trim()), m = Integer.parseInt(month.trim()), d = Integer.parseInt(day.trim());
        int[] lunar = toLunar(y, m, d);
        return ganZhi(mod(lunar[0] - 4, 60)) + "年 " + ganZhi(monthGanZhi(y, m, d)) + "月 "
                + ganZhi(dayGanZhi(y, m, d)) + "日";
    }

    /** 当日十二时辰（子时起）的干支，如甲日 "甲子"、"乙丑" … "乙亥"（五鼠遁）。 */
    public static List<String> getShiChenName(Date date) {
        // The day stem mod 5 picks the 子时 stem (甲 or 己 gives 甲, 乙 or 庚 gives 丙, …); each later
        // hour advances stem and branch together, e.g. an 乙 day gives 丙子, 丁丑.
        int first = (getDayGanZhiIndex(date) % 10 % 5) * 2;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            names.add(GAN[(first + i) % 10] + ZHI[i]);
        }
        return names;
    }

    /**
     * 当日第 hourIndex 个时辰（0 子时 … 11 亥时）的吉凶：青龙从日支所定的时辰起
     * （子午日申时，丑未日戌时，寅申日子时，卯酉日寅时，辰戌日辰时，巳亥日午时），
     * 十二神依次为青龙、明堂、天刑、朱雀、金匮、天德、白虎、玉堂、天牢、玄武、司命、勾陈，
     * 黄道为 "吉"，黑道为 "凶"。
     */
    public static String getJiXiong(Date date, int hourIndex) {
        int dayZhi = getDayGanZhiIndex(date) % 12;
        // dayZhi % 6 folds opposite branches (子 and 午, 丑 and 未, …) onto one start; e.g. 子 gives
        // (8+0)%12 = 8, 申, and 寅 gives (8+4)%12 = 0, 子.
        int start = (8 + 2 * (dayZhi % 6)) % 12;
        // Distance from 青龙's hour indexes HUANG_DAO; e.g. a 子 day at hourIndex 8 gives 0, 吉.
        return HUANG_DAO[mod(hourIndex - start, 12)] ? "吉" : "凶";
    }

    /** 周六或周日。 */
    public static boolean isWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int week = c.get(Calendar.DAY_OF_WEEK);
        return week == Calendar.SATURDAY || week == Calendar.SUNDAY;
    }

    /** 日干支序号（0 甲子 … 59 癸亥）。 */
    public static int getDayGanZhiIndex(Date date) {
        int[] ymd = ymd(date);
        return dayGanZhi(ymd[0], ymd[1], ymd[2]);
    }

    /** 节月的月支序号（0 子 … 11 亥），如立春至惊蛰前为 2（寅）。 */
    public static int getMonthZhiIndex(Date date) {
        int[] ymd = ymd(date);
        // +2 shifts 节月 numbering (0 is 寅) onto branch numbering (2 is 寅).
        return (solarMonth(epochDay(ymd[0], ymd[1], ymd[2])) + 2) % 12;
    }

    /** 今天的农历 {年, 月, 日, 是否闰月}。 */
    static int[] today() {
        // Package-private; uses the device clock in the default time zone.
        int[] ymd = ymd(new Date());
        return toLunar(ymd[0], ymd[1], ymd[2]);
    }
}
