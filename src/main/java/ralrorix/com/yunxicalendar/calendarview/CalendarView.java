/*
 * Builds calendar pages on demand from day numbers given by Lunar.epochDay. A month page index is
 * (year − MIN_YEAR) × 12 + month − 1, and a week page index is the number of whole weeks since
 * firstWeekStart. Both pagers share one selected day, one today and one mark map. Page flips, taps
 * and mode switches change selected, then report tells the listener and refresh repaints every
 * attached page. skipReport is raised around page moves made in code, so only changes the user
 * caused are reported. Pages are created by reflection from the classes given to setMonthView and
 * setWeekView.
 */
package ralrorix.com.yunxicalendar.calendarview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.utils.Lunar;

/**
 * 日历：星期栏在上，下面是可左右滑动的月页（1901–2099 年），收起时换成周页（见 CalendarLayout）。
 * 点击某天选中并回调 isClick = true；翻页选中该页的一天（当月为今天，其它月为 1 号；周页保持星期几）
 * 并回调 isClick = false。开始选中今天，挂到窗口后回调一次（isClick = false）。
 */
public class CalendarView extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    private static final int MIN_YEAR = 1901, MAX_YEAR = 2099;
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * One shared instance for turning day numbers into dates and for month lengths. UTC means
     * multiplying days by 24 hours never lands on a daylight-saving shift.
     */
    private static final GregorianCalendar UTC = new GregorianCalendar(TimeZone.getTimeZone("UTC"));

    private final ViewPager monthPager, weekPager;
    private final int itemHeight;
    private final long firstWeekStart; //第 0 个周页的周日
    private final Calendar today;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnDateSelectedListener listener;
    private Class<? extends BaseView> monthClass, weekClass;
    /**
     * fixMode forces 6 rows. reported records that the first report has run. skipReport silences
     * page-change reports while code moves a pager.
     */
    private boolean fixMode, reported, skipReport;

    /**
     * Posted rather than run directly, so the listener hears once, after the view is attached and
     * after setOnDateSelectedListener, whichever comes last. reported stops later posts from
     * repeating the report.
     */
    private final Runnable firstReport = new Runnable() {
        @Override
        public void run() {
            if (!reported && listener != null) {
                reported = true;
                report(false);
            }
        }
    };

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        itemHeight = getResources().getDimensionPixelSize(R.dimen.calendar_item_height);
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Today is read in the device's default time zone, while day arithmetic uses UTC.
        today = make(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        today.setCurrentDay(true);
        selected = today;
        long first = days(MIN_YEAR, 1, 1);
        // For example, if the first day is a Tuesday, dayOfWeek gives 2 and week 0 starts two days
        // earlier, on a Sunday.
        firstWeekStart = first - dayOfWeek(first);

        monthPager = new ViewPager(context);
        // Starts at six rows. updateHeight then sets the row count of the selected month.
        addView(monthPager, new LayoutParams(LayoutParams.MATCH_PARENT, 6 * itemHeight));
        weekPager = new ViewPager(context);
        weekPager.setVisibility(GONE);
        addView(weekPager, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));

        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Converts the index back to year and month. Position 1475 gives year 1901 + 122 =
                // 2023 and month 11 + 1 = 12.
                int y = MIN_YEAR + position / 12, m = position % 12 + 1;
                // When the page is already the selected day's month, as after showWeek or
                // onCellClick moved the pager, the selected day is kept.
                if (selected.getYear() != y || selected.getMonth() != m) {
                    selected = today.getYear() == y && today.getMonth() == m ? today : make(y, m, 1);
                }
                updateHeight();
                pageChanged();
            }
        });
        weekPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                long start = firstWeekStart + 7L * position, day = days(selected);
                // Keeps the selected day if it falls in the new week. Otherwise it moves to the
                // same weekday there, so a Wednesday stays a Wednesday.
                if (day < start || day >= start + 7) {
                    selected = make(start + dayOfWeek(day));
                }
                pageChanged();
            }
        });
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
        // 不在这里直接回调：调用者此时可能还没准备好，等布局后再报
        if (getWindowToken() != null) {
            post(firstReport);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(firstReport);
    }

    /** 设置有日程的日期，键为 Calendar.toString() */
    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        // A null map is accepted. getScheme then returns null for every day.
        schemes = schemeDate;
        refresh();
    }

    /** 替换全部标记并重绘 */
    public void setSchemeInvalidate(Map<String, Calendar> schemeDate) {
        setSchemeDate(schemeDate);
    }

    /** 所有月份都按 6 行排列，翻页时高度不变 */
    public void setFixMode() {
        fixMode = true;
        // Rebuilds the month adapter so existing pages are recreated with 6 rows each.
        if (monthClass != null) {
            setMonthView(monthClass);
        }
        updateHeight();
    }

    public void setMonthView(Class<? extends BaseView> cls) {
        monthClass = cls;
        // A new adapter discards the existing pages. setPages silences the page callback, so the
        // jump to the selected month reports nothing.
        setPages(monthPager, new Pages(true), monthIndex(selected));
        updateHeight();
    }

    public void setWeekView(Class<? extends BaseView> cls) {
        weekClass = cls;
        setPages(weekPager, new Pages(false), weekIndex(selected));
    }

    public void setWeekBar(Class<? extends View> cls) {
        // Inserted at index 0, so the week bar sits above both pagers whatever order the setters
        // are called in.
        addView(newView(cls), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 回到今天 */
    public void scrollToCurrent(boolean smoothScroll) {
        selected = today;
        boolean week = weekPager.getVisibility() == VISIBLE;
        ViewPager pager = week ? weekPager : monthPager;
        int item = week ? weekIndex(today) : monthIndex(today);
        // ViewPager fires no page callback when the item does not change, so the report is made
        // directly.
        if (pager.getCurrentItem() == item) {
            pageChanged();
        } else {
            pager.setCurrentItem(item, smoothScroll); //翻页回调会报告
        }
    }

    /** CalendarLayout 收起（周视图）/ 展开（月视图）时调用，选中的日期不变 */
    void showWeek(boolean week) {
        // The jump only lines the pager about to be shown up with selected. The date does not
        // change, so nothing is reported.
        skipReport = true;
        if (week) {
            weekPager.setCurrentItem(weekIndex(selected), false);
        } else {
            monthPager.setCurrentItem(monthIndex(selected), false);
        }
        skipReport = false;
        weekPager.setVisibility(week ? VISIBLE : GONE);
        monthPager.setVisibility(week ? GONE : VISIBLE);
        updateHeight();
        refresh();
    }

    Calendar getScheme(Calendar calendar) {
        // Looked up by the yyyyMMdd key, so a mark matches its date on any page that shows that
        // day.
        return schemes == null ? null : schemes.get(calendar.toString());
    }

    boolean isSelected(Calendar calendar) {
        return sameDay(calendar, selected);
    }

    void onCellClick(Calendar calendar) {
        selected = calendar;
        if (!calendar.isCurrentMonth()) { //点了上/下个月的日子：翻到那个月
            // The month callback sees that the tapped day is in the new month and keeps it, and
            // skipReport stops it reporting. That leaves the single click report below.
            skipReport = true;
            monthPager.setCurrentItem(monthIndex(calendar));
            skipReport = false;
        }
        report(true);
        refresh();
    }

    private void pageChanged() {
        if (!skipReport) {
            report(false);
        }
        refresh();
    }

    private void report(boolean isClick) {
        if (listener != null) {
            listener.onDateSelected(selected, isClick);
        }
    }

    /**
     * Invalidates every attached page in both pagers, including neighbours kept off screen, so
     * marks and the selection redraw everywhere.
     */
    private void refresh() {
        for (int i = 0; i < monthPager.getChildCount(); i++) {
            monthPager.getChildAt(i).invalidate();
        }
        for (int i = 0; i < weekPager.getChildCount(); i++) {
            weekPager.getChildAt(i).invalidate();
        }
    }

    /**
     * setCurrentItem right after setAdapter fires onPageSelected when the item is not 0.
     * skipReport keeps that from reaching the listener.
     */
    private void setPages(ViewPager pager, Pages pages, int item) {
        skipReport = true;
        pager.setAdapter(pages);
        pager.setCurrentItem(item, false);
        skipReport = false;
    }

    private void updateHeight() {
        int rows = rows(selected.getYear(), selected.getMonth());
        // Requests layout only when the height changes, so flipping between two 5-row months
        // causes no relayout.
        if (monthPager.getLayoutParams().height != rows * itemHeight) {
            monthPager.getLayoutParams().height = rows * itemHeight;
            monthPager.requestLayout();
        }
    }

    private int rows(int y, int m) {
        // A month starting on Saturday (6) with 31 days needs (6 + 31 + 6) / 7 = 6 rows. One
        // starting on Sunday with 28 days needs (0 + 28 + 6) / 7 = 4.
        return fixMode ? 6 : (dayOfWeek(days(y, m, 1)) + monthLength(y, m) + 6) / 7;
    }

    private View newView(Class<? extends View> cls) {
        try {
            // Reflection requires a public (Context) constructor. Any failure becomes an
            // IllegalArgumentException that names the class.
            return cls.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalArgumentException(cls.getName() + " needs a public (Context) constructor", e);
        }
    }

    private int monthIndex(Calendar c) {
        // Clamped to the (2099 − 1901 + 1) × 12 = 2388 month pages. Dates before MIN_YEAR land on
        // page 0 and dates after MAX_YEAR on the last page.
        return Math.max(0, Math.min((MAX_YEAR - MIN_YEAR + 1) * 12 - 1, (c.getYear() - MIN_YEAR) * 12 + c.getMonth() - 1));
    }

    private int weekIndex(Calendar c) {
        // Integer division by 7 counts whole weeks since firstWeekStart, clamped to the valid page
        // range.
        return (int) Math.max(0, Math.min(weekCount() - 1, (days(c) - firstWeekStart) / 7));
    }

    private int weekCount() {
        // The week holding the last day of MAX_YEAR is the last page, hence the +1.
        return (int) ((days(MAX_YEAR, 12, 31) - firstWeekStart) / 7 + 1);
    }

    /** 月页：从包含 1 号的那周的周日起，rows 行 */
    private List<Calendar> monthDays(int position) {
        int y = MIN_YEAR + position / 12, m = position % 12 + 1;
        // start is the Sunday on or before the 1st. For example, a 1st on Wednesday (3) makes the
        // page start three days earlier.
        long first = days(y, m, 1), start = first - dayOfWeek(first);
        List<Calendar> list = new ArrayList<>();
        for (int i = 0; i < rows(y, m) * 7; i++) {
            Calendar c = make(start + i);
            // Leading and trailing days from neighbouring months are marked as outside this month,
            // so BaseView never shows them selected.
            c.setCurrentMonth(c.getMonth() == m);
            list.add(c);
        }
        return list;
    }

    private List<Calendar> weekDays(int position) {
        List<Calendar> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list.add(make(firstWeekStart + 7L * position + i));
        }
        return list;
    }

    private Calendar make(long day) {
        // Turns the day number into UTC milliseconds, then reads back the calendar date. The
        // shared UTC object is overwritten on every call.
        UTC.setTimeInMillis(day * DAY);
        Calendar c = make(UTC.get(java.util.Calendar.YEAR), UTC.get(java.util.Calendar.MONTH) + 1, UTC.get(java.util.Calendar.DAY_OF_MONTH));
        c.setCurrentDay(sameDay(c, today));
        return c;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.getYear() == b.getYear() && a.getMonth() == b.getMonth() && a.getDay() == b.getDay();
    }

    private static Calendar make(int y, int m, int d) {
        Calendar c = new Calendar();
        c.setYear(y);
        c.setMonth(m);
        c.setDay(d);
        c.setLunar(lunarDay(y, m, d));
        return c;
    }

    /** 格子里的农历：初一显示月名，其它显示日 */
    private static String lunarDay(int y, int m, int d) {
        int[] lunar = Lunar.toLunar(y, m, d);
        // lunar[2] is the lunar day. On the first lunar day the cell shows the month name instead.
        return lunar[2] == 1 ? Lunar.monthName(lunar) : Lunar.dayName(lunar[2]);
    }

    /** 1970-01-01 起的天数 */
    private static long days(int y, int m, int d) {
        return Lunar.epochDay(y, m, d);
    }

    private static long days(Calendar c) {
        return days(c.getYear(), c.getMonth(), c.getDay());
    }

    /** 0 = 周日 … 6 = 周六（1970-01-01 是周四） */
    private static int dayOfWeek(long day) {
        // The double modulo keeps negative day numbers in 0–6. For example, day −5 gives (−1 + 7)
        // % 7 = 6, a Saturday.
        return (int) (((day + 4) % 7 + 7) % 7);
    }

    private static int monthLength(int y, int m) {
        // clear() comes first so time fields left over from make(long) cannot shift the month.
        UTC.clear();
        UTC.set(y, m - 1, 1);
        // getActualMaximum accounts for leap years, so February 2000 gives 29.
        return UTC.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private class Pages extends PagerAdapter {
        private final boolean month;

        Pages(boolean month) {
            this.month = month;
        }

        @Override
        public int getCount() {
            // 2388 month pages, or one page per week across the same span.
            return month ? (MAX_YEAR - MIN_YEAR + 1) * 12 : weekCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every instantiated page is a new view made by reflection. monthClass or weekClass
            // must already be set when the pager asks for a page.
            BaseView view = (BaseView) newView(month ? monthClass : weekClass);
            view.setup(CalendarView.this, month ? monthDays(position) : weekDays(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed pages are dropped, not reused. A page that comes back is rebuilt with
            // freshly made days.
            container.removeView((View) object);
        }
    }
}
