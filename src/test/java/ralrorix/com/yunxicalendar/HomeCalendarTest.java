/*
 * Robolectric tests that start the whole app through AppStart.launch against the sample API
 * server, then drive MainActivity as a user would. Taps and swipes go through the window as real
 * touch events, and results are read back from view texts, list rows and the circles the calendar
 * page draws. Tests save their schedules before launching, so the app loads them at start. Days
 * are picked relative to today, so the tests run on any date.
 */
package ralrorix.com.yunxicalendar;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import ralrorix.com.yunxicalendar.activity.DeatailsActivity;
import ralrorix.com.yunxicalendar.activity.MainActivity;
import ralrorix.com.yunxicalendar.activity.NewScheduleActivity;
import ralrorix.com.yunxicalendar.activity.SettingActivity;
import ralrorix.com.yunxicalendar.calendarview.BaseView;
import ralrorix.com.yunxicalendar.calendarview.CalendarLayout;
import ralrorix.com.yunxicalendar.db.ADDataSQL;
import ralrorix.com.yunxicalendar.db.ScheduleSQL;
import ralrorix.com.yunxicalendar.fragment.MonthFragment;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static ralrorix.com.yunxicalendar.AppStart.frames;
import static ralrorix.com.yunxicalendar.AppStart.swipe;
import static ralrorix.com.yunxicalendar.AppStart.text;

/** The tab bar, the home header and the month calendar, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class, qualifiers = "w360dp-h720dp")
public class HomeCalendarTest {
    private static final int MARK = 0xFF40db25; //MonthFragment 的标记色
    /**
     * Read once per test instance. y, m and d are today's year, 1-based month and day, and
     * header(...) adds 今天 only for that day.
     */
    private final java.util.Calendar now = java.util.Calendar.getInstance();
    private final int y = now.get(YEAR), m = now.get(MONTH) + 1, d = now.get(DAY_OF_MONTH);
    /**
     * The values stay in 1..28, so the days exist in every month, and they never equal d. For
     * example, d = 28 gives dayA 1 and dayB 2, and d = 5 gives 6 and 7.
     */
    private final int dayA = d % 28 + 1, dayB = (d + 1) % 28 + 1; //本月里不是今天的两天
    @Rule
    public final AppStart.Api api = new AppStart.Api();
    private MainActivity main;

    /**
     * Taps the tabs from right to left, so the home page's view is destroyed and rebuilt before it
     * is checked again. Each tap must move the pager, put that page on screen and select only its
     * tab.
     */
    @Test
    public void tabsShowTheirPagesAndMarkTheirTab() {
        launch();
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.vp_pager);
        assertEquals("首页万年历日程", texts(tabs));
        for (int i : new int[]{2, 1, 0}) {
            tap(tabs.getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
            assertTrue(i + " on screen", onScreen(main.adapter.getItem(i).getView()));
            for (int j = 0; j < tabs.getChildCount(); j++) {
                assertEquals(j == i, tabs.getChildAt(j).isSelected());
            }
        }
        // 日程页让首页的 view 销毁过一次、万年历页时在屏外重建，回来后首页标题照样是选中的日子，能选日、回今天
        assertEquals(header(y, m, d), header());
        tapDay(dayA);
        assertEquals(header(y, m, dayA), header());
        tap(homeView().findViewById(R.id.tv_goback_day));
        assertEquals(header(y, m, d), header());
    }

    @Test
    public void rebuiltScreenHoldsEachPageOnceAndItsHeaderFollowsTheChosenDay() {
        launch();
        // A second screen built from the first one's intent, so recreate() runs on a controller
        // the test owns.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        screen.recreate();   // 如转屏后重建
        main = screen.get();
        frames(main.getWindow().getDecorView());
        // List equality also checks order and that no extra fragment is attached, so each page is
        // held exactly once.
        assertEquals(List.of(main.adapter.getItem(0), main.adapter.getItem(1)), main.getSupportFragmentManager().getFragments());
        assertEquals(header(y, m, d), header());
        tapDay(dayA);
        assertEquals(header(y, m, dayA), header());
    }

    /**
     * The first Back only warns. After waiting past two seconds, Back warns again, and only a Back
     * right after that one calls System.exit(0).
     */
    @Test
    public void backOnceWarnsAndOnlyASecondBackWithinTwoSecondsExits() throws Exception {
        launch();
        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // 2.1 s is past the two-second window, so the next Back counts as a first press again.
        Thread.sleep(2100);
        // Clears the recorded toast so the next assert sees the new warning.
        ShadowToast.reset();
        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        SecurityManager old = System.getSecurityManager();
        try {
            // Allows everything except exit, which becomes a SecurityException carrying the
            // status, so the exit is seen without the JVM stopping.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
        } catch (UnsupportedOperationException noTrap) {
            return; //拦不住 System.exit 时不试第二下
        }
        try {
            // This Back comes within two seconds of the previous warning, so it must reach
            // System.exit.
            back();
            fail("a second Back within two seconds exits");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests run without the exit trap.
            System.setSecurityManager(old);
        }
    }

    /**
     * With an ad row whose typeHome is 2, the tab bar is expected to show 发现 third, loading the
     * row's clickurl. Back there must go back in the web history instead of warning.
     */
    @Test
    public void backOnTheFindPageGoesBackInThePage() {
        ADDataSQL ad = new ADDataSQL();
        ad.setTypeHome(2);
        ad.setClickurl(api.server.url() + "/files/find.html");
        ad.save();
        launch();
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        assertEquals("首页万年历发现日程", texts(tabs));
        tap(tabs.getChildAt(2));
        assertTrue(onScreen(main.adapter.getFindFragment().getView()));
        WebView web = find(main.adapter.getFindFragment().getView(), WebView.class, false);
        assertEquals(api.server.url() + "/files/find.html", web.getUrl());
        // The WebView shadow keeps its own history; two entries give the page somewhere to go back
        // to.
        shadowOf(web).pushEntryToHistory(web.getUrl());
        shadowOf(web).pushEntryToHistory(api.server.url() + "/files/find.png"); //页面里点了一个链接
        back();
        assertEquals(api.server.url() + "/files/find.html", web.getUrl());
        // No toast means the page used Back and the exit warning never appeared.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Today's header ends in 今天 and the back-to-today button is hidden. Choosing another day shows
     * the button and moves the selection disc, and tapping the button restores both.
     */
    @Test
    public void headerShowsTheChosenDayAndBackToTodayReturns() {
        launch();
        View goBack = homeView().findViewById(R.id.tv_goback_day);
        assertEquals(m + "月" + d + "日" + y + "今天", header());
        assertFalse(goBack.isShown());
        tapDay(dayA);
        assertEquals(header(y, m, dayA), header());
        assertTrue(goBack.isShown());
        assertEquals(List.of(cell(y, m, dayA)), drawn(page(), selectedColor()));
        tap(goBack);
        assertEquals(header(y, m, d), header());
        assertFalse(goBack.isShown());
        assertEquals(List.of(cell(y, m, d)), drawn(page(), selectedColor()));
    }

    /**
     * Both entry points are checked only by the intent MainActivity starts; the target screens are
     * never created.
     */
    @Test
    public void settingsAndAddScheduleOpenTheirScreens() {
        launch();
        tap(homeView().findViewById(R.id.tv_setting));
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ViewGroup frame = (ViewGroup) homeView().findViewById(R.id.vp_pager).getParent();
        tap(frame.getChildAt(1)); // 首页右下角的 +
        assertEquals(NewScheduleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Schedules for dayA and today are saved before launch, so the first drawing already knows
     * about both.
     */
    @Test
    public void daysWithSchedulesAreMarkedAndTodaysAreListedAtStart() {
        save("A", y, m, dayA);
        save("今天的", y, m, d);
        launch();
        // 今天是选中的那天：它的点画成选中色，别的有日程的日子画标记色
        assertEquals(List.of(cell(y, m, dayA)), drawn(page(), MARK));
        // 第一次报告日期在 MonthFragment 建好列表之后：列出今天的日程
        assertEquals(List.of("今天的"), rows());
        assertEquals(header(y, m, d), header());
    }

    /**
     * dayA has two schedules and dayB none. The list shows both titles in saved order, the second
     * row opens DeatailsActivity with that schedule, and an empty day swaps the list for the add
     * prompt.
     */
    @Test
    public void tappingADayListsItsSchedulesOrOffersToAddOne() {
        save("A1", y, m, dayA);
        save("A2", y, m, dayA);
        launch();
        View month = monthView();
        tapDay(dayA);
        assertEquals(List.of("A1", "A2"), rows());
        assertTrue(month.findViewById(R.id.ll_schedule).isShown());
        assertFalse(month.findViewById(R.id.ll_add_schedule).isShown());
        RecyclerView list = month.findViewById(R.id.rv_list);
        // Row 1 is A2, the second one saved; the intent carries it as a Serializable extra under
        // DeatailsActivity.DATA.
        tap(list.getChildAt(1).findViewById(R.id.ll_star_detalis));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DeatailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("A2", ((ScheduleSQL) details.getSerializableExtra(DeatailsActivity.DATA)).getTitle());
        tapDay(dayB);
        assertFalse(month.findViewById(R.id.ll_schedule).isShown());
        assertTrue(month.findViewById(R.id.ll_add_schedule).isShown());
        tap(month.findViewById(R.id.tv_add_schedule));
        assertEquals(NewScheduleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A leftward drag across the month page must move to the next month with its 1st selected, and
     * the page height must stay the same.
     */
    @Test
    public void swipingPagesMonthsAndBackToTodayPagesBack() {
        launch();
        View page = page();
        int height = page.getHeight();
        // Runs from 90 % of the width to 10 %, 40 px down, inside the first row.
        swipe(page, page.getWidth() * 0.9f, 40, page.getWidth() * 0.1f, 40);
        // Next month with the year roll-over: m = 12 gives nm = 1 in year y + 1, and m = 5 gives 6
        // in the same year.
        int ny = m == 12 ? y + 1 : y, nm = m % 12 + 1;
        assertEquals(header(ny, nm, 1), header());
        assertEquals(List.of(cell(ny, nm, 1)), drawn(page(), selectedColor()));
        assertEquals(height, page().getHeight()); //固定 6 行
        tap(homeView().findViewById(R.id.tv_goback_day));
        assertEquals(header(y, m, d), header());
        assertEquals(List.of(cell(y, m, d)), drawn(page(), selectedColor()));
    }

    /**
     * Selects dayA, opens NewScheduleActivity from the + button, finishes it with a dayB schedule
     * and resumes the main screen. dayB must then be marked while the list still shows dayA's
     * schedule.
     */
    @Test
    public void returningFromAddingAScheduleMarksItsDayAndListsTheChosenDay() {
        save("A", y, m, dayA);
        launch();
        // dayA is not selected yet, so its dot is drawn in the mark colour.
        assertEquals(List.of(cell(y, m, dayA)), drawn(page(), MARK));
        tapDay(dayA);
        ViewGroup frame = (ViewGroup) homeView().findViewById(R.id.vp_pager).getParent();
        tap(frame.getChildAt(1));
        NewScheduleActivity add = Robolectric.buildActivity(NewScheduleActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Pausing and resuming by hand gives MainActivity the lifecycle it would get while the
        // other screen is open.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        // The schedule built here is never saved by the test; it is handed only to finish.
        add.finish(schedule("B", y, m, dayB), 0);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        frames(main.getWindow().getDecorView());
        // dayA is now selected, so its dot uses the selected text colour and only dayB shows in
        // MARK.
        assertEquals(List.of(cell(y, m, dayB)), drawn(page(), MARK));
        assertTrue(monthView().findViewById(R.id.ll_schedule).isShown()); //列的仍是选中那天的
        assertEquals(List.of("A"), rows());
    }

    /**
     * Drags the content up to collapse the calendar to the selected week, pages one week on, then
     * drags down to expand. The selection must move seven days on and survive expanding.
     */
    @Test
    public void calendarShrinksToTheChosenWeekAndExpandsAgain() {
        launch();
        CalendarLayout layout = (CalendarLayout) monthView();
        // Child 1 of the CalendarLayout is the content below the calendar; vertical drags on it
        // collapse or expand the calendar.
        View content = layout.getChildAt(1);
        int monthHeight = page().getHeight();
        // From y 5 to y -200 is a 205 px upward drag; the matching downward drag later reopens the
        // month.
        swipe(content, 100, 5, 100, -200);
        assertFalse(layout.isExpand());
        View week = page();
        assertTrue(week.getHeight() < monthHeight);
        // In the one-row week page the cell index is the column, which is DAY_OF_WEEK minus one:
        // Sunday gives 0 and Saturday 6.
        assertEquals(List.of(now.get(DAY_OF_WEEK) - 1), drawn(week, selectedColor()));
        // 收起时翻周选中下周同一天（展开时翻到本月才会回到今天）
        swipe(week, week.getWidth() * 0.9f, 20, week.getWidth() * 0.1f, 20);
        // Clones now so adding seven days crosses month and year ends correctly; for example, the
        // 28th of a 30-day month becomes the 5th of the next month.
        java.util.Calendar next = (java.util.Calendar) now.clone();
        next.add(DAY_OF_MONTH, 7);
        int ny = next.get(YEAR), nm = next.get(MONTH) + 1, nd = next.get(DAY_OF_MONTH);
        assertEquals(header(ny, nm, nd), header());
        swipe(content, 100, 5, 100, 200);
        assertTrue(layout.isExpand());
        assertEquals(monthHeight, page().getHeight());
        assertEquals(header(ny, nm, nd), header());
        assertEquals(List.of(cell(ny, nm, nd)), drawn(page(), selectedColor()));
    }

    // ---------------------------------------------------------------------------------------

    private void launch() {
        // Launches through the splash screen, then runs 40 frames so layout and pending drawing
        // finish.
        main = AppStart.launch(RuntimeEnvironment.getApplication());
        frames(main.getWindow().getDecorView());
        // Each call removes one started intent. Draining them means later getNextStartedActivity
        // calls see only what the test triggers.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // 启动途中开过的页面不算
        }
    }

    private View homeView() {
        // Null while that fragment's view is destroyed.
        return main.adapter.getItem(0).getView();
    }

    /** The MonthFragment the home page's child FragmentManager holds (its view: CalendarLayout). */
    private View monthView() {
        for (Object f : main.adapter.getItem(0).getChildFragmentManager().getFragments()) {
            if (f instanceof MonthFragment) {
                return ((MonthFragment) f).getView();
            }
        }
        // Reached when the home page holds no MonthFragment.
        return null;
    }

    /** The calendar page (month or week) on screen. */
    private View page() {
        // shown = true skips the pager's off-screen pages, so the visible month or week page is
        // returned.
        return find(monthView().findViewById(R.id.calendarView), BaseView.class, true);
    }

    private void tapDay(int day) {
        View page = page();
        int cell = cell(y, m, day);
        // Taps the cell centre on a grid of seven columns and six equal rows: cell 12 lands at
        // 5.5/7 of the width and 1.5/6 of the height.
        tap(page, (cell % 7 + 0.5f) * page.getWidth() / 7, (cell / 7 + 0.5f) * page.getHeight() / 6);
    }

    /** The month page's cell of a day of its own month: Sunday first. */
    private static int cell(int year, int month, int day) {
        // Sunday-first offset of the 1st plus the day. If the 1st is a Wednesday (DAY_OF_WEEK 4)
        // the offset is 3, so day 10 is cell 12, in row 1, column 5.
        return new GregorianCalendar(year, month - 1, 1).get(DAY_OF_WEEK) - 1 + day - 1;
    }

    /** Cells in which the page draws a dot or disc of the colour. */
    private List<Integer> drawn(View page, int color) {
        // Columns are a seventh of the page width, and rows use the calendar_item_height
        // dimension.
        int w = page.getWidth() / 7, h = main.getResources().getDimensionPixelSize(R.dimen.calendar_item_height);
        List<Integer> cells = new ArrayList<>();
        // A recording Canvas that renders nothing and only intercepts drawCircle, which catches
        // both the selection disc and the schedule dots.
        page.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                if (paint.getColor() == color) {
                    // The cast binds before the division. cy 150 with h 56 gives row 2, and cx 280
                    // with w 51 gives column 5, so cell 19.
                    cells.add((int) cy / h * 7 + (int) cx / w);
                }
            }
        });
        return cells;
    }

    private int selectedColor() {
        return main.getResources().getColor(R.color.calendar_selected);
    }

    private String header() {
        View home = homeView();
        // Joins month, day, year and the 今天 label, in the same order header(year, month, day)
        // builds.
        return text(home, R.id.tv_month) + text(home, R.id.tv_day) + text(home, R.id.tv_year) + text(home, R.id.tv_Str_day);
    }

    private String header(int year, int month, int day) {
        // For example, month 3, day 7 of this year, when that is not today, gives 3月7日 followed by
        // the year and no 今天.
        return month + "月" + day + "日" + year + (year == y && month == m && day == d ? "今天" : "");
    }

    private List<String> rows() {
        // Only the RecyclerView's attached children are read, so rows outside the list's view are
        // not listed.
        RecyclerView list = monthView().findViewById(R.id.rv_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.tv_title));
        }
        return titles;
    }

    private static String texts(ViewGroup group) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Labels are joined without separators, for example 首页万年历日程 for three tabs.
            s.append(((TextView) group.getChildAt(i)).getText());
        }
        return s.toString();
    }

    private static ScheduleSQL schedule(String title, int year, int month, int day) {
        ScheduleSQL s = new ScheduleSQL();
        s.setTitle(title);
        s.setStarYear(year);
        s.setStarMonth(month);
        // The start day is a string while year and month are ints, matching what ScheduleSQL's
        // setters take.
        s.setStarDay(String.valueOf(day));
        s.setStarHM("09:00");
        return s;
    }

    private static void save(String title, int year, int month, int day) {
        schedule(title, year, month, day).save();
    }

    private static boolean onScreen(View view) {
        // isShown checks every ancestor's visibility, and getGlobalVisibleRect is false when no
        // part of the view is visible.
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The first view of the type under the view (only among those on screen, when asked). */
    private static <T extends View> T find(View view, Class<T> type, boolean shown) {
        // Depth-first, with a parent tested before its children. When shown is false, hidden views
        // count too.
        if (type.isInstance(view) && (!shown || onScreen(view))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, shown);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void back() {
        // Key down then key up, as a hardware key press arrives; the frames afterwards let toasts
        // and posted work run.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(main.getWindow().getDecorView());
    }

    private void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true); //先滚到看得见
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    private void tap(View view, float x, float y) {
        // A tap is a swipe with the same start and end, so only DOWN and UP are sent and the move
        // loop is skipped.
        swipe(view, x, y, x, y);
    }

}
