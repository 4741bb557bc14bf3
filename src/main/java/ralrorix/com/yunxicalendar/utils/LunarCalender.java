/*
 * Reads today's lunar date once, when the object is built, and turns its month and day into
 * Chinese names, so later calls still describe that same day.
 */
package ralrorix.com.yunxicalendar.utils;

/**
 * 今天的农历月、日（创建时的日期），如 "正月"、"初一"。
 */
public class LunarCalender {

    private final int[] lunar = Lunar.today();

    /** 农历月，如 "正月"、"闰二月"、"腊月"。 */
    public String getChineseMonth() {
        return Lunar.monthName(lunar);
    }

    /** 农历日，如 "初一"、"十五"、"廿三"。 */
    public String getChineseDay() {
        return Lunar.dayName(lunar[2]);
    }
}
