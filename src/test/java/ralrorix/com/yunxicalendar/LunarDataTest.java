/*
 * Drives the calendar screens under Robolectric and checks what they show against the app's own
 * Lunar, DateUtils and DBUtils results. Most expected text is rebuilt from those calls rather than
 * written out, except in the boundary tests, which pin fixed dates to literal lunar, 干支 and
 * almanac strings. assertHeader and assertPage rebuild the expected header and day page for a
 * Date. openLunarTab and pageView reach the FlipView and ViewPager variants, and shared reads the
 * chooser intent that a share click started. City checks read the LitePal rows written at
 * start-up, with DeviceGeocoder installed as a shadow by @Config.
 */
package ralrorix.com.yunxicalendar;

import android.content.Intent;
import android.location.Address;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ralrorix.com.yunxicalendar.activity.MainActivity;
import ralrorix.com.yunxicalendar.db.CalenderBen;
import ralrorix.com.yunxicalendar.db.CityInfo;
import ralrorix.com.yunxicalendar.db.CityManageSQL;
import ralrorix.com.yunxicalendar.db.DBHelper;
import ralrorix.com.yunxicalendar.db.DBUtils;
import ralrorix.com.yunxicalendar.fragment.LunarCalendarFragment;
import ralrorix.com.yunxicalendar.utils.DateUtils;
import ralrorix.com.yunxicalendar.utils.Lunar;
import se.emilsjolander.flipview.FlipView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralrorix.com.yunxicalendar.AppStart.idle;
import static ralrorix.com.yunxicalendar.AppStart.swipe;
import static ralrorix.com.yunxicalendar.AppStart.text;

/** The 万年历 pages, the home screen's line for today, the city lookup, and the lunar/almanac rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class LunarDataTest {

    /**
     * JUnit applies this rule around every test method of the class.
     */
    @Rule
    public final AppStart.Api api = new AppStart.Api();

    /**
     * Month is 1-based here and converted to Calendar's 0-based field, so day(2024, 2, 10) is 10
     * February 2024 at 12:00. GregorianCalendar is lenient, so a day past the month's end rolls
     * into the next month.
     */
    private static Date day(int y, int m, int d) {
        return new GregorianCalendar(y, m - 1, d, 12, 0).getTime();
    }

    /**
     * Keeps the current time of day and moves the date in the default time zone, so plusDays(-51)
     * is the same clock time 51 calendar days back.
     */
    private static Date plusDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    /**
     * Feeds the Date through the DateUtils getters into Lunar.getLunarYer, so for 2024-01-01 this
     * gives "癸卯兔年 冬月二十", as pinned in lunarConversionAtBoundaries.
     */
    private static String lunarYer(Date d) {
        return Lunar.getLunarYer(DateUtils.getY(d), DateUtils.getM(d), DateUtils.getD(d));
    }

    /**
     * The same route for getLunarDetails, which for 2024-02-10 gives "农历正月初一 甲辰年 丙寅月 甲辰日".
     */
    private static String details(Date d) {
        return Lunar.getLunarDetails(DateUtils.getY(d), DateUtils.getM(d), DateUtils.getD(d));
    }

    /** The page header: month, lunar year and day, year. */
    private static void assertHeader(View root, Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // The month shows 1-based with 月 appended, so March reads "3月". The header's tv_day holds
        // the lunar year line, while a page's tv_day holds the Gregorian day number.
        assertEquals((c.get(Calendar.MONTH) + 1) + "月", text(root, R.id.tv_month));
        assertEquals(String.valueOf(c.get(Calendar.YEAR)), text(root, R.id.tv_year));
        assertEquals(lunarYer(d), text(root, R.id.tv_day));
    }

    /** One day page: week, day, lunar text, nine-palace grid, 宜/忌/吉神/百忌, twelve hours with 吉/凶. */
    private static void assertPage(View page, Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 indexes the string.
        // Wednesday (4) gives index 3, which is 星期三.
        assertEquals("星期" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1), text(page, R.id.tv_week));
        assertEquals(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), text(page, R.id.tv_day));
        assertEquals(details(d), text(page, R.id.tv_month));
        assertTrue(text(page, R.id.tv_month).startsWith("农历"));
        // The centre cell is 9 minus the year's last digit minus its tens digit, with 9 added when
        // that is zero or less. For 2024: 9 - 4 - 2 = 3. For 2018: 9 - 8 - 1 = 0, which becomes 9.
        int y = c.get(Calendar.YEAR), centre = 9 - y % 10 - y / 10 % 10;
        assertEquals(String.valueOf(centre <= 0 ? centre + 9 : centre), text(page, R.id.tv_5));
        Set<String> grid = new HashSet<>();
        for (int id : new int[]{R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9}) {
            grid.add(text(page, id));
        }
        // A set of exactly nine elements built from nine cells means every digit 1 to 9 appears
        // once, with no repeats and no other text.
        assertEquals(new HashSet<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9")), grid);
        // Expected almanac text comes from the same DBUtils lookup. The 吉神 cell must show
        // getTaishen and the 百忌 cell getChong.
        CalenderBen ben = DBUtils.searchDayCalendar(d);
        assertEquals(ben.getYi(), text(page, R.id.tv_yi));
        assertEquals(ben.getJi(), text(page, R.id.tv_ji));
        assertEquals(ben.getTaishen(), text(page, R.id.tv_jishen));
        assertEquals(ben.getChong(), text(page, R.id.tv_baiji));
        List<String> hours = Lunar.getShiChenName(d);
        int ji = 0;
        for (int i = 0; i < 12; i++) {
            // Hour cells are resolved by name at run time: tv_hour_1_N holds the hour name and
            // tv_hour_3_N its luck, for N from 1 to 12.
            String name = text(page, page.getResources().getIdentifier("tv_hour_1_" + (i + 1), "id", page.getContext().getPackageName()));
            String luck = text(page, page.getResources().getIdentifier("tv_hour_3_" + (i + 1), "id", page.getContext().getPackageName()));
            assertEquals(hours.get(i), name);
            // The second character of each hour name is its branch, so the twelve names must
            // follow 子 through 亥 in order.
            assertEquals("子丑寅卯辰巳午未申酉戌亥".charAt(i), name.charAt(1));
            assertEquals(Lunar.getJiXiong(d, i), luck);
            ji += luck.equals("吉") ? 1 : 0;
        }
        // Every checked day page must have exactly six 吉 hours among its twelve.
        assertEquals("six 黄道 hours a day", 6, ji);
        int dow = c.get(Calendar.DAY_OF_WEEK);
        // ll_yout must be selected on Saturdays and Sundays and on no other day.
        assertEquals(dow == Calendar.SATURDAY || dow == Calendar.SUNDAY, page.findViewById(R.id.ll_yout).isSelected());
    }

    /** The text the share button sends, read from the chooser it starts. */
    private static String shared(FragmentActivity activity) {
        // getNextStartedActivity removes the recorded intent, so each call returns the next one.
        // The ACTION_SEND intent sits inside the chooser as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static String shareText(Date d) {
        CalenderBen ben = DBUtils.searchDayCalendar(d);
        // For 2024-02-10 this builds "【万年历】农历正月初一 甲辰年 丙寅月 甲辰日  宜：…  忌：…", with two spaces before
        // each label.
        return "【万年历】" + details(d) + "  宜：" + ben.getYi() + "  忌：" + ben.getJi();
    }

    private static View openLunarTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        // Waits until the fragment at index 1 has a view that holds the flip view, so the lookups
        // that follow never run on a null view.
        AppStart.waitFor(() -> main.adapter.getFragments().get(1).getView() != null
                && main.adapter.getFragments().get(1).getView().findViewById(R.id.flip_text_view_fragment) != null);
        return main.adapter.getFragments().get(1).getView();
    }

    @Test
    public void lunarTabShowsTodayThenFlipShareAndToday() {
        MainActivity main = AppStart.launch(RuntimeEnvironment.getApplication());
        View tab = openLunarTab(main);
        FlipView flip = tab.findViewById(R.id.flip_text_view_fragment);
        Date today = new Date();
        assertHeader(tab, today);
        // On today's page the tv_Str_day text is hidden and the iv_day button is shown.
        assertEquals(View.GONE, tab.findViewById(R.id.tv_Str_day).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_day).getVisibility());
        assertPage(flip, today);
        // first page: 51 days back; last page: 50 days on
        flip.flipTo(0);
        Date back = plusDays(-51);
        assertHeader(tab, back);
        assertPage(flip, back);
        tab.findViewById(R.id.tv_shard).performClick();
        assertEquals(shareText(back), shared(main));
        // Index 101 is the last page. With page 0 at 51 days back, today sits at index 51, the
        // same index the pager variant asserts.
        flip.flipTo(101);
        assertHeader(tab, plusDays(50));
        assertPage(flip, plusDays(50));
        // 今天
        tab.findViewById(R.id.iv_day).performClick();
        idle();
        assertHeader(tab, new Date());
        assertPage(flip, new Date());
        tab.findViewById(R.id.tv_shard).performClick();
        assertEquals(shareText(new Date()), shared(main));
    }

    @Test
    public void pagerVariantShowsDaysAndSharesCurrentPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LunarCalendarFragment fragment = new LunarCalendarFragment();
        // commitNow attaches the fragment synchronously, so getView is available a few lines
        // later.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        View root = fragment.getView();
        ViewPager pager = root.findViewById(R.id.vp_pager);
        // 102 pages with the current item at 51 means 51 days before today and 50 after, matching
        // the flip view's range.
        assertEquals(102, pager.getAdapter().getCount());
        assertEquals(51, pager.getCurrentItem());
        assertHeader(root, new Date());
        assertPage(pageView(pager, 51), new Date());

        swipe(pager, pager.getWidth() * 0.9f, 40, pager.getWidth() * 0.1f, 40); //手指左滑到没显示过的一页
        // A single leftward swipe moves exactly one page forward, to 52, which is tomorrow.
        assertEquals(52, pager.getCurrentItem());
        assertHeader(root, plusDays(1));
        assertPage(pageView(pager, 52), plusDays(1));
        root.findViewById(R.id.tv_shard).performClick();
        assertEquals(shareText(plusDays(1)), shared(activity));

        // The today button takes the pager back to item 51, and sharing afterwards sends today's
        // text rather than tomorrow's.
        root.findViewById(R.id.iv_day).performClick();
        idle();
        assertEquals(51, pager.getCurrentItem());
        assertHeader(root, new Date());
        root.findViewById(R.id.tv_shard).performClick();
        assertEquals(shareText(new Date()), shared(activity));
    }

    private static View pageView(ViewPager pager, int position) {
        // Relies on the adapter's getItem returning the fragment the pager attached, since only
        // that one has a non-null view.
        android.support.v4.app.Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        return page.getView();
    }

    @Test
    public void homeLineForToday() {
        MainActivity main = AppStart.launch(RuntimeEnvironment.getApplication());
        View home = main.adapter.getFragments().get(0).getView();
        Date today = new Date();
        String lunar = lunarYer(today);
        // "丙午马年 冬月初九" -> "冬月初九"
        assertEquals(lunar.substring(lunar.indexOf(' ') + 1), text(home, R.id.tv_lunar_month));
        Calendar c = Calendar.getInstance();
        // tv_lunar_week is the weekday, one space, then the year/month/day 干支 line from
        // Lunar.getLunar.
        assertEquals("星期" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1) + " "
                        + Lunar.getLunar(DateUtils.getY(today), DateUtils.getM(today), DateUtils.getD(today)),
                text(home, R.id.tv_lunar_week));
        CalenderBen ben = DBUtils.searchDayCalendar(today);
        // Today's 宜 and 忌 must both be non-empty before they are compared with the screen.
        assertFalse(ben.getYi().isEmpty() || ben.getJi().isEmpty());
        assertEquals(ben.getYi(), text(home, R.id.tv_yi));
        assertEquals(ben.getJi(), text(home, R.id.tv_ji));
    }

    @Test
    public void cityLookupForLocationFlows() {
        // the start locates the device in 北京市 and stores 北京 with its weather code
        MainActivity main = AppStart.launch(RuntimeEnvironment.getApplication());
        List<CityManageSQL> saved = LitePal.findAll(CityManageSQL.class);
        // Start-up must leave exactly one saved city.
        assertEquals(1, saved.size());
        assertEquals("北京", saved.get(0).getCity());
        assertEquals("101010100", saved.get(0).getCityCode());

        // the home screen's locate dialog: 广州市 replaces it; an unknown city changes nothing
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("广州市");
        // Replaces the first address that DeviceGeocoder serves, so the next locate resolves to
        // 广州市 in 广东省.
        DeviceGeocoder.ADDRESSES.set(0, address);
        main.adapter.getFragments().get(0).getView().findViewById(R.id.tv_address).performClick();
        AppStart.waitFor(() -> "广州".equals(LitePal.findFirst(CityManageSQL.class).getCity()));
        assertEquals("101280101", LitePal.findFirst(CityManageSQL.class).getCityCode());
        // The row count stays at 1, so the relocated city overwrote the saved one instead of
        // adding a second row.
        assertEquals(1, LitePal.findAll(CityManageSQL.class).size());

        // The city table is queried directly. A name with no match returns an empty list, not
        // null.
        DBHelper cities = new DBHelper(main, 2);
        List<CityInfo> hz = cities.getCityData("杭州");
        assertEquals(1, hz.size());
        assertEquals("101210101", hz.get(0).getCode());
        assertEquals("浙江", hz.get(0).getProvince());
        assertTrue(cities.getCityData("火星").isEmpty());
    }

    @Test
    public void lunarConversionAtBoundaries() {
        // month: 冬月 has 29 days; the Gregorian new year falls inside 冬月
        assertEquals("癸卯兔年 冬月十九", Lunar.getLunarYer("2023", "12", "31"));
        assertEquals("癸卯兔年 冬月二十", Lunar.getLunarYer("2024", "1", "1"));
        assertEquals("癸卯兔年 冬月廿九", Lunar.getLunarYer("2024", "1", "10"));
        assertEquals("癸卯兔年 腊月初一", Lunar.getLunarYer("2024", "1", "11"));
        // 2023 闰二月: 2023-03-22 .. 2023-04-19
        assertEquals("癸卯兔年 二月三十", Lunar.getLunarYer("2023", "3", "21"));
        assertEquals("癸卯兔年 闰二月初一", Lunar.getLunarYer("2023", "3", "22"));
        assertEquals("癸卯兔年 闰二月廿九", Lunar.getLunarYer("2023", "4", "19"));
        assertEquals("癸卯兔年 三月初一", Lunar.getLunarYer("2023", "4", "20"));
        // lunar new year
        assertEquals("癸卯兔年 腊月三十", Lunar.getLunarYer("2024", "2", "9"));
        assertEquals("甲辰龙年 正月初一", Lunar.getLunarYer("2024", "2", "10"));
        // Details prefix 农历, keep the 闰 of a leap month, and add year, month and day 干支.
        assertEquals("农历闰二月初一 癸卯年 乙卯月 己卯日", Lunar.getLunarDetails("2023", "3", "22"));
    }

    @Test
    public void ganZhiOfKnownDays() {
        assertEquals("农历正月初一 甲辰年 丙寅月 甲辰日", Lunar.getLunarDetails("2024", "2", "10"));
        // the month changes at the 节 (大雪 2023-12-07, 小寒 2024-01-06, 立春 2024-02-04), the year at 正月初一
        assertEquals("癸卯年 甲子月 癸亥日", Lunar.getLunar("2023", "12", "31"));
        // Day 干支 step once per day: from 癸亥 on 2023-12-31, five days on (甲子, 乙丑, 丙寅, 丁卯, 戊辰)
        // reaches 戊辰 on 2024-01-05.
        assertEquals("癸卯年 甲子月 戊辰日", Lunar.getLunar("2024", "1", "5"));
        assertEquals("癸卯年 乙丑月 己巳日", Lunar.getLunar("2024", "1", "6"));
        assertEquals("癸卯年 乙丑月 丁酉日", Lunar.getLunar("2024", "2", "3"));
        // 2024-02-04 already has the 丙寅 month but keeps the 癸卯 year, because the year only changes
        // on 2024-02-10.
        assertEquals("癸卯年 丙寅月 戊戌日", Lunar.getLunar("2024", "2", "4"));
        // hours of a 甲 day start at 甲子; on a 辰 day 寅辰巳申酉亥 are 黄道
        Date d = day(2024, 2, 10);
        List<String> hours = Lunar.getShiChenName(d);
        // Twelve consecutive 干支 pairs, 甲子 through 乙亥.
        assertEquals(Arrays.asList("甲子", "乙丑", "丙寅", "丁卯", "戊辰", "己巳", "庚午", "辛未", "壬申", "癸酉", "甲戌", "乙亥"), hours);
        StringBuilder luck = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            luck.append(Lunar.getJiXiong(d, i));
        }
        // Position i is hour i, so 吉 falls at indexes 2, 4, 5, 8, 9 and 11 (寅辰巳申酉亥): six in all,
        // as assertPage requires.
        assertEquals("凶凶吉凶吉吉凶凶吉吉凶吉", luck.toString());
    }

    @Test
    public void almanacOfAnyDay() {
        // 2024-02-10: 甲辰 day in 寅 month -> 满
        CalenderBen ben = DBUtils.searchDayCalendar(day(2024, 2, 10));
        assertEquals("祭祀 祈福 开市 交易 纳财 嫁娶 立券", ben.getYi());
        assertEquals("动土 栽种 安葬 服药 上任", ben.getJi());
        assertEquals("门鸡栖房内东", ben.getTaishen());
        assertEquals("冲狗(戊戌)", ben.getChong());
        assertEquals("煞南", ben.getSha());
        // the officer repeats on the 节 day (立春 2024-02-04), then moves on
        assertEquals(DBUtils.searchDayCalendar(day(2024, 2, 3)).getYi(), DBUtils.searchDayCalendar(day(2024, 2, 4)).getYi());
        // The 宜 text changes between 2024-02-04 and 2024-02-05, so the officer advances again
        // after the repeated day.
        assertFalse(DBUtils.searchDayCalendar(day(2024, 2, 4)).getYi().equals(DBUtils.searchDayCalendar(day(2024, 2, 5)).getYi()));
        // never null, never empty, all twelve officers within a season, also far from today
        Set<String> officers = new HashSet<>();
        List<Date> dates = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            // Days 1 to 40 of March roll over into April, so the last one is March 40, that is 9
            // April.
            dates.add(day(2024, 3, 1 + i));
        }
        dates.add(day(1901, 1, 1));
        // The two far dates check the lookup at 1901-01-01 and 2100-12-31.
        dates.add(day(2100, 12, 31));
        for (Date date : dates) {
            CalenderBen b = DBUtils.searchDayCalendar(date);
            assertNotNull(b);
            for (String s : new String[]{b.getYi(), b.getJi(), b.getTaishen(), b.getChong(), b.getSha()}) {
                // A string assembled from a null part would contain "null", and this rejects it as
                // well as null or empty.
                assertFalse(s == null || s.isEmpty() || s.contains("null"));
            }
            officers.add(b.getYi());
        }
        // 宜 text serves as the officer key: twelve distinct texts across these dates means each
        // officer maps to its own list.
        assertEquals(12, officers.size());
        // searchThisDayCalendar must agree with a lookup for the current date.
        assertEquals(DBUtils.searchDayCalendar(new Date()).getYi(), DBUtils.searchThisDayCalendar().getYi());
    }
}
