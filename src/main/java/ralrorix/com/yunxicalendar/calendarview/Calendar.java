/*
 * Holds one calendar day: year, month 1–12 and day, its lunar label, flags for belonging to the
 * shown month and for being today, and an optional mark colour and text. equals is not overridden,
 * so callers compare dates field by field or through toString.
 */
package ralrorix.com.yunxicalendar.calendarview;

/**
 * 日历中的一天。toString() 给出 yyyyMMdd，是标记（scheme）表的键。
 * lunar、currentMonth、currentDay 由 CalendarView 在生成页面时填入。
 */
public class Calendar {
    /**
     * Month is 1-based. CalendarView builds it from java.util.Calendar's month plus one.
     */
    private int year, month, day;
    private int schemeColor;
    private String scheme;
    private String lunar = "";
    /**
     * Defaults to true, so a day built outside a month page counts as in its month.
     */
    private boolean currentMonth = true;
    private boolean currentDay;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** 标记文字：MonthFragment 给的都是空串，格子里只画标记色的点，不画它 */
    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /** 农历日，如 "初五"；初一显示月名，如 "四月" */
    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    /** 是否属于所在月页的月份（周页中总为 true） */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /** 是否今天 */
    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    @Override
    public String toString() {
        // Month and day are zero-padded to two digits. For example, month 5 and day 3 of year y
        // give y followed by "0503".
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
