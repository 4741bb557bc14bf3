/*
 * Robolectric checks that drive the schedule screens only by clicks and typed text, then compare
 * what the screens and the database show. Each click that starts an activity is followed by open,
 * which builds the started activity from the intent the app really sent and pauses the parent.
 * Each finished child is followed by back, which delivers any result and resumes the parent. The
 * requests map is the state shared between open and back. The helpers fall into two groups: the
 * user's moves (form, save, pick, create, choose, tap) and readers that flatten rows, details and
 * calendar marks into comparable strings.
 */
package ralrorix.com.yunxicalendar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import calendarapi.ApiServer;
import ralrorix.com.yunxicalendar.activity.DeatailsActivity;
import ralrorix.com.yunxicalendar.activity.MainActivity;
import ralrorix.com.yunxicalendar.activity.NewScheduleActivity;
import ralrorix.com.yunxicalendar.activity.RemindActivity;
import ralrorix.com.yunxicalendar.activity.RepetitionActivity;
import ralrorix.com.yunxicalendar.activity.SearchActivity;
import ralrorix.com.yunxicalendar.calendarview.CalendarView;
import ralrorix.com.yunxicalendar.db.DBUtils;
import ralrorix.com.yunxicalendar.db.ScheduleSQL;
import ralrorix.com.yunxicalendar.fragment.MonthFragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralrorix.com.yunxicalendar.AppStart.idle;
import static ralrorix.com.yunxicalendar.AppStart.text;

/** The schedule screens, used as a new user would, from MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class SchedulesTest {

    /**
     * Gives each test its own empty directory, used as the root of the second ApiServer in the
     * delete check.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Its server's url is the one the delete check points types 0 and 2 at.
     */
    @Rule
    public final AppStart.Api api = new AppStart.Api();
    /**
     * Replaced in every start, so addButton and create always work against a fresh home screen.
     */
    private MainActivity main;
    /**
     * Holds each activity opened for a result, keyed to the intent that started it, until back
     * removes it to deliver that result; activities started without a request never enter.
     */
    private final Map<Activity, Intent> requests = new HashMap<>();

    @Before
    public void start() throws Exception {
        // ButterKnife turns clicks off until a posted runnable turns them on again: a test that
        // failed between the two must not leave them off for the next test.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        // The field is static, so the write below takes a null target; setAccessible lets the
        // reflective write go through whatever its visibility.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Launched only after the click reset, so the first click of every test is handled.
        main = AppStart.launch(RuntimeEnvironment.getApplication());
    }

    @Test
    public void createsScheduleThenDetailsShowIt() throws Exception {
        addButton().performClick();
        NewScheduleActivity a = open(main, NewScheduleActivity.class);
        // form taps tab 0 (日程) first, so the returned page is the one on screen.
        View f = form(a, 0);
        ((EditText) f.findViewById(R.id.et_title)).setText("开会");
        ((EditText) f.findViewById(R.id.et_content)).setText("三楼会议室");
        // The values go to the dialog's wheels in layout order: year, month, day, hour, minute;
        // 2026,3,5,9,30 shows as 3-5 09:30.
        pick(f.findViewById(R.id.ll_star_time), 2026, 3, 5, 9, 30);
        pick(f.findViewById(R.id.ll_enter_time), 2026, 3, 5, 11, 0);
        assertEquals("3-5 09:30|3-5 11:00", text(f, R.id.tv_star_time) + "|" + text(f, R.id.tv_enter_time));
        // Position 3 of the 日程 reminder list is 提前15分钟, and position 1 of the repetition list is
        // 每天, as the lists checked below show.
        choose(a, f.findViewById(R.id.ll_remind), RemindActivity.class, 3);
        choose(a, f.findViewById(R.id.ll_repetition), RepetitionActivity.class, 1);
        assertEquals("提前15分钟|每天", text(f, R.id.tv_remind_date) + "|" + text(f, R.id.tv_repetition));
        f.findViewById(R.id.s_switch).performClick();
        TextView remind = f.findViewById(R.id.tv_remind_date);
        // Turning the switch on empties the reminder text and leaves 全天提醒 only as the hint, hence
        // the empty part before the bar.
        assertEquals("|全天提醒", remind.getText() + "|" + remind.getHint());
        // Saving must finish the form, because back asserts that the child is finishing.
        save(f);
        back(main, a);

        // One row built by rows(): month header, day, title, then the start–end range.
        assertEquals(asList("2026年3月 5日 开会 09:30 ~ 11:00"), rows(list(main)));
        assertTrue(marks(main).contains("20260305"));
        // ll_layout is the clickable area inside a list row, not the row view itself.
        list(main).getChildAt(0).findViewById(R.id.ll_layout).performClick();
        DeatailsActivity d = open(main, DeatailsActivity.class);
        // Details joins title, content, date, reminder and repetition with bars; 全天提醒 now shows as
        // real text.
        assertEquals("开会|三楼会议室|3月5日星期四,09:30至11:00|全天提醒|每天", details(d));

        d.findViewById(R.id.iv_edit).performClick();   // 改：关掉全天提醒
        NewScheduleActivity e = open(d, NewScheduleActivity.class);
        // page rather than form: the edit screen already opens on the entry's own tab, so no tab
        // tap is needed.
        View g = page(e, 0);
        g.findViewById(R.id.s_switch).performClick();
        // Turning all-day off falls back to 提前5分钟, the choice the 日程 reminder list has checked by
        // default.
        assertEquals("提前5分钟", text(g, R.id.tv_remind_date));
        save(g);
        back(d, e);
        // The same DeatailsActivity shows the new reminder once back has delivered the result and
        // resumed it.
        assertEquals("开会|三楼会议室|3月5日星期四,09:30至11:00|提前5分钟|每天", details(d));
    }

    @Test
    public void createsBirthdayMemorialAndCountdownFromHome() throws Exception {
        // HomeFragment's own add button (a month page below it holds one of that id too)
        View pager = main.adapter.getItem(0).getView().findViewById(R.id.vp_pager);
        // The add button sits next to the pager in HomeFragment's layout, so it is taken by
        // position and then checked by id.
        View add = ((ViewGroup) pager.getParent()).getChildAt(1);
        assertEquals(R.id.tv_add_schedule, add.getId());
        // Only three values are given, so pick turns just the year, month and day wheels of the
        // date-only dialog.
        create(add, 1, "妈妈生日", 2026, 3, 5);
        create(add, 2, "结婚纪念日", 2026, 3, 5);
        create(add, 3, "考试", 2026, 4, 1);
        assertTrue(marks(main).containsAll(asList("20260305", "20260401")));
        // Entries on the same day share one header: the second row has no month or day, and
        // day-only entries show 00:00.
        assertEquals(asList("2026年3月 5日 妈妈生日 00:00", "结婚纪念日 00:00", "2026年4月 1日 考试 00:00"),
                rows(list(main)));
        List<ScheduleSQL> all = DBUtils.findAllSchedule();
        // The stored types are 1, 2 and 3, the same as the tab index each entry was created from.
        assertEquals("123", "" + all.get(0).getType() + all.get(1).getType() + all.get(2).getType());
    }

    @Test
    public void formsCheckTheirFields() {
        addButton().performClick();
        NewScheduleActivity a = open(main, NewScheduleActivity.class);
        View f = form(a, 0);
        // save returns the toast text; the checks come in order: title, then start time, then end
        // time.
        assertEquals("请输入标题", save(f));
        ((EditText) f.findViewById(R.id.et_title)).setText("开会");
        assertEquals("尚未设置开始时间", save(f));
        pick(f.findViewById(R.id.ll_star_time), 2026, 3, 5, 10, 0);
        assertEquals("尚未设置结束时间", save(f));
        // An end before the start is refused with a toast and the end field stays empty.
        assertEquals("结束时间不能在开始时间之前", pick(f.findViewById(R.id.ll_enter_time), 2026, 3, 5, 9, 0));
        assertEquals("", text(f, R.id.tv_enter_time));
        pick(f.findViewById(R.id.ll_enter_time), 2026, 3, 5, 11, 0);
        // A start after the already chosen 11:00 end is also refused, and the start keeps its
        // 10:00.
        assertEquals("结束时间不能在开始时间之前", pick(f.findViewById(R.id.ll_star_time), 2026, 3, 5, 12, 0));
        assertEquals("3-5 10:00", text(f, R.id.tv_star_time));
        // Indexed by tab; slot 0 is never read because the loop starts at tab 1.
        String[] empty = {null, "请输入生日内容", "请输入纪念日内容", "请输入倒数日内容"};
        for (int tab = 1; tab < 4; tab++) {
            View g = form(a, tab);
            assertEquals(empty[tab], save(g));
            ((EditText) g.findViewById(R.id.et_name)).setText("某日");
            assertEquals("尚未设置开始时间", save(g));
        }
        // Every refused save leaves the form open and writes nothing.
        assertFalse(a.isFinishing());
        assertEquals(0, DBUtils.findAllSchedule().size());
    }

    @Test
    public void remindListsTheKindsChoicesAndReturnsOne() {
        addButton().performClick();
        NewScheduleActivity a = open(main, NewScheduleActivity.class);
        View f = form(a, 0);
        f.findViewById(R.id.ll_remind).performClick();
        RemindActivity r = open(a, RemindActivity.class);
        // The ✓ marks the default checked row; position 6 is 提前1天.
        assertEquals(asList("不提醒", "准时提醒", "提前5分钟✓", "提前15分钟", "提前30分钟", "提前1小时", "提前1天"), items(r));
        tap(r, 6);
        back(a, r);
        assertEquals("提前1天", text(f, R.id.tv_remind_date));

        View g = form(a, 1);
        g.findViewById(R.id.ll_remind).performClick();
        r = open(a, RemindActivity.class);
        // The birthday tab gets its own list with 09:00 times and 不提醒 checked; position 2 is
        // 提前1天(09:00).
        assertEquals(asList("不提醒✓", "当天(09:00)", "提前1天(09:00)", "提前3天(09:00)", "提前1周(09:00)"), items(r));
        tap(r, 2);
        back(a, r);
        assertEquals("提前1天(09:00)", text(g, R.id.tv_remind_date));
        ((EditText) g.findViewById(R.id.et_name)).setText("妈妈生日");
        pick(g.findViewById(R.id.ll_data), 2026, 3, 5);
        save(g);
        // The chosen reminder is stored in the birthday reminder column.
        assertEquals("提前1天(09:00)", DBUtils.findAllSchedule().get(0).getBirthdayRemind());
    }

    @Test
    public void repetitionListsSevenChoicesAndReturnsOne() {
        addButton().performClick();
        NewScheduleActivity a = open(main, NewScheduleActivity.class);
        View f = form(a, 0);
        f.findViewById(R.id.ll_repetition).performClick();
        RepetitionActivity r = open(a, RepetitionActivity.class);
        // Position 6 is 每年今天, and reopening the list shows the check moved to it.
        assertEquals(asList("不重复✓", "每天", "每个工作日(周一至周五)", "每周的今天", "每月最后一周的今天", "每月月底", "每年今天"), items(r));
        tap(r, 6);
        back(a, r);
        assertEquals("每年今天", text(f, R.id.tv_repetition));
        f.findViewById(R.id.ll_repetition).performClick();
        assertTrue(items(open(a, RepetitionActivity.class)).contains("每年今天✓"));
    }

    @Test
    public void scheduleTabListsInStartOrderAndSearchFindsTitles() {
        // Created out of date order; create gives start and end the same values, so each range
        // shows one time twice.
        create(addButton(), 0, "周会", 2026, 5, 2, 9, 0);
        create(addButton(), 0, "看牙", 2026, 3, 1, 15, 0);
        create(addButton(), 0, "周报", 2026, 3, 1, 8, 0);
        // Listed by start: 3-1 08:00, 3-1 15:00, then 5-2, and 看牙 shares the 3-1 header.
        assertEquals(asList("2026年3月 1日 周报 08:00 ~ 08:00", "看牙 15:00 ~ 15:00", "2026年5月 2日 周会 09:00 ~ 09:00"),
                rows(list(main)));
        View search = scheduleTab(main).findViewById(R.id.img_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.performClick();
        SearchActivity s = open(main, SearchActivity.class);
        ((EditText) s.findViewById(R.id.et_input)).setText("周");
        // Drains the main looper so the result list reflects the typed text before it is read.
        idle();
        RecyclerView found = s.findViewById(R.id.rv_list);
        // 看牙 has no 周 in its title and drops out; each remaining row is a different day, so each
        // keeps its header.
        assertEquals(asList("2026年3月 1日 周报 08:00 ~ 08:00", "2026年5月 2日 周会 09:00 ~ 09:00"), rows(found));
        // Child 1 is 周会, the second match.
        found.getChildAt(1).findViewById(R.id.ll_layout).performClick();
        assertEquals("周会", text(open(s, DeatailsActivity.class).getWindow().getDecorView(), R.id.tv_title_content));
    }

    @Test
    public void editOpensTheEntrysTabAndReplacesIt() throws Exception {
        create(addButton(), 2, "结婚纪念日", 2026, 3, 5);
        // Kept so the edit can be shown to replace this record rather than add one.
        String key = DBUtils.findAllSchedule().get(0).getToString();
        list(main).getChildAt(0).findViewById(R.id.ll_layout).performClick();
        DeatailsActivity d = open(main, DeatailsActivity.class);
        d.findViewById(R.id.iv_edit).performClick();
        NewScheduleActivity e = open(d, NewScheduleActivity.class);
        // The edit screen opens on tab 2, the tab the entry was created from, and selects that tab
        // header.
        assertEquals(2, ((ViewPager) e.findViewById(R.id.vp_content)).getCurrentItem());
        assertTrue(((ViewGroup) e.findViewById(R.id.ll_tab)).getChildAt(2).isSelected());
        View f = page(e, 2);
        assertEquals("结婚纪念日|2026年3月5日星期四|不提醒",
                text(f, R.id.et_name) + "|" + text(f, R.id.tv_time) + "|" + text(f, R.id.tv_repetition));
        ((EditText) f.findViewById(R.id.et_name)).setText("银婚纪念日");
        pick(f.findViewById(R.id.ll_data), 2026, 3, 6);
        save(f);
        back(d, e);
        // The content part is empty because this tab has no content field; a day-only entry shows
        // 00:00.
        assertEquals("银婚纪念日||3月6日星期五,00:00|不提醒|不重复", details(d));
        List<ScheduleSQL> all = DBUtils.findAllSchedule();
        assertEquals(1, all.size());
        // The same key with the new title proves the record was changed in place.
        assertEquals(key + "银婚纪念日", all.get(0).getToString() + all.get(0).getTitle());
        // ll_back finishes the details screen, so back can return to main.
        d.findViewById(R.id.ll_back).performClick();
        back(main, d);
        assertEquals(asList("2026年3月 6日 银婚纪念日 00:00"), rows(list(main)));
    }

    @Test
    public void deleteAsksTheServerForTypes0And1AndAlwaysRemovesTheRow() throws Exception {
        create(addButton(), 0, "开会", 2026, 3, 5, 9, 0);
        create(addButton(), 1, "妈妈生日", 2026, 3, 6);
        create(addButton(), 2, "结婚纪念日", 2026, 3, 7);
        ApiServer broken = ApiServer.start(tmp.getRoot(), 0); // answers 404: the failure path
        // Indexed by type: type 1 (the birthday) goes to the server that answers 404.
        String[] urls = {api.server.url(), broken.url(), api.server.url()};
        for (int type = 0; type < 3; type++) {
            // Each pass points calendar.api.url at urls[type] before that type's delete.
            System.setProperty("calendar.api.url", urls[type]);
            // The list is sorted by date, so row 0 is always the earliest remaining entry: 3-5
            // (type 0), then 3-6 (type 1), then 3-7 (type 2).
            list(main).getChildAt(0).findViewById(R.id.ll_layout).performClick();
            DeatailsActivity d = open(main, DeatailsActivity.class);
            d.findViewById(R.id.iv_del).performClick();
            assertEquals(type == 2, d.isFinishing()); // types 0 and 1 wait for the server's answer
            // Polls until the details screen closes, which must happen even for the 404 answer.
            AppStart.waitFor(d::isFinishing);
            back(main, d);
            // After deleting type t, 2 − t rows remain: 2, then 1, then 0.
            assertEquals(2 - type, DBUtils.findAllSchedule().size());
            assertEquals(2 - type, rows(list(main)).size());
        }
        broken.stop();
        // With every row gone, the empty view shows and rows() reads the hidden list as empty.
        assertEquals(View.VISIBLE, scheduleTab(main).findViewById(R.id.ll_empty).getVisibility());
        assertFalse(marks(main).contains("20260305"));
    }

    @Test
    public void savedScheduleIsListedAfterRestart() throws Exception {
        create(addButton(), 0, "开会", 2026, 3, 5, 9, 0);
        // A second launch reads from the database, so the entry must have been stored, not just
        // held in memory.
        MainActivity again = AppStart.launch(RuntimeEnvironment.getApplication());
        assertEquals(asList("2026年3月 5日 开会 09:00 ~ 09:00"), rows(list(again)));
        assertTrue(marks(again).contains("20260305"));
    }

    // ---- the user's moves ----

    /** Shows the 日程 tab (the last one) and returns its view. */
    static View scheduleTab(MainActivity m) {
        ViewGroup tabs = m.findViewById(R.id.tab_layout);
        // Clicks the last tab header, then idles so the tab's fragment has its view.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        idle();
        return m.adapter.getItem(m.adapter.getCount() - 1).getView();
    }

    View addButton() {
        return scheduleTab(main).findViewById(R.id.tv_add_schedule);
    }

    static RecyclerView list(MainActivity m) {
        return scheduleTab(m).findViewById(R.id.rv_list);
    }

    /** The activity `from` just started, as Android starts it (pausing `from`). */
    <T extends Activity> T open(Activity from, Class<T> cls) {
        // Takes the next intent the app started; a negative requestCode means no result was asked
        // for.
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), r.intent.getComponent().getClassName());
        // Pauses the parent before building the child, the order Android uses.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        // setup runs create, start and resume, so the child is on screen when returned.
        T a = Robolectric.buildActivity(cls, r.intent).setup().get();
        idle();
        if (r.requestCode >= 0) {
            requests.put(a, r.intent);
        }
        return a;
    }

    /** `child` has finished: `from` gets its result, if it asked for one, and resumes. */
    void back(Activity from, Activity child) {
        // The child must already have called finish; back never finishes it.
        assertTrue(child.isFinishing());
        Intent request = requests.remove(child);
        if (request != null) {
            // Calls the parent's onActivityResult with the child's result code and data.
            shadowOf(from).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        }
        // Resumes only after the result is delivered, matching Android's order of onActivityResult
        // before onResume.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(from);
        idle();
    }

    static View page(NewScheduleActivity a, int tab) {
        ViewPager pager = a.findViewById(R.id.vp_content);
        // The returned fragment's view is read, so getItem must hand back the instance the pager
        // shows.
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return f.getView();
    }

    /** Taps the tab and returns its form. */
    static View form(NewScheduleActivity a, int tab) {
        ((ViewGroup) a.findViewById(R.id.ll_tab)).getChildAt(tab).performClick();
        idle();
        return page(a, tab);
    }

    /** Taps 保存; returns the toast it showed (null for none). */
    static String save(View form) {
        // Cleared so a toast from an earlier step is not taken for this one.
        ShadowToast.reset();
        form.findViewById(R.id.tv_save).performClick();
        idle();
        // Null when the save raised no toast.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the time picker, turns its wheels to the values and taps 完成; returns the toast. */
    static String pick(View row, int... values) {
        ShadowToast.reset();
        row.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>();
        // Depth-first collection puts the wheels in layout order, so values[i] reaches the i-th
        // wheel.
        collect(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = (NumberPicker) wheels.get(i);
            ((ShadowNumberPicker) Shadow.extract(wheel)).getOnValueChangeListener()
                    .onValueChange(wheel, wheel.getValue(), values[i]);
        }
        // 完成 confirms the dialog, so the form receives the chosen time or shows its toast.
        dialog.findViewById(R.id.tv_finish).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static void collect(View view, List<View> wheels) {
        // NumberPicker is itself a ViewGroup, so it is matched first and its inner children are
        // not searched.
        if (view instanceof NumberPicker) {
            wheels.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** From an add button: fills tab's form with title and date (for 日程 also the same end) and saves. */
    void create(View add, int tab, String title, int... date) {
        add.performClick();
        NewScheduleActivity a = open(main, NewScheduleActivity.class);
        View f = form(a, tab);
        ((EditText) f.findViewById(tab == 0 ? R.id.et_title : R.id.et_name)).setText(title);
        pick(f.findViewById(tab == 0 ? R.id.ll_star_time : R.id.ll_data), date);
        if (tab == 0) {
            // The end gets the same values as the start, giving ranges such as 09:00 ~ 09:00.
            pick(f.findViewById(R.id.ll_enter_time), date);
        }
        save(f);
        back(main, a);
    }

    void choose(Activity from, View row, Class<? extends Activity> cls, int position) {
        row.performClick();
        // Idles before open so the click's posted work has started the list activity.
        idle();
        Activity list = open(from, cls);
        tap(list, position);
        back(from, list);
    }

    static void tap(Activity list, int position) {
        ((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(position).findViewById(R.id.ll_item).performClick();
        idle();
    }

    // ---- what the user sees ----

    /** Reminder/repetition rows: the title, ✓ on the checked one. */
    static List<String> items(Activity list) {
        RecyclerView rv = list.findViewById(R.id.rv_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // ✓ is appended when the row's img_right mark is visible.
            out.add(text(row, R.id.tv_item) + (row.findViewById(R.id.img_right).getVisibility() == View.VISIBLE ? "✓" : ""));
        }
        return out;
    }

    /** Schedule rows: month header and day when shown, title, time. */
    static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Checking visibility in the loop condition makes a hidden list read as an empty list.
        for (int i = 0; rv.getVisibility() == View.VISIBLE && i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Header and day appear only on the first row of a month or day; later rows give just
            // title and time, such as 看牙 15:00 ~ 15:00.
            out.add((shown(row, R.id.ll_title) ? text(row, R.id.tv_title) + " " : "")
                    + (shown(row, R.id.ll_subtitle) ? text(row, R.id.tv_day) + "日 " : "")
                    + text(row, R.id.tv_content) + " " + text(row, R.id.tv_date));
        }
        return out;
    }

    static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String details(DeatailsActivity d) {
        View v = d.getWindow().getDecorView();
        // Hidden content becomes an empty part, such as 银婚纪念日||….
        String content = shown(v, R.id.tv_content) ? text(v, R.id.tv_content) : "";
        return text(v, R.id.tv_title_content) + "|" + content + "|" + text(v, R.id.tv_date) + "|"
                + text(v, R.id.tv_remind_date) + "|" + text(v, R.id.tv_repetition);
    }

    /** The days marked on the home month grid (yyyyMMdd). */
    static Set<String> marks(MainActivity m) throws Exception {
        // The month grid lives in a child fragment of the home tab; the first MonthFragment found
        // is used.
        for (Fragment f : m.adapter.getItem(0).getChildFragmentManager().getFragments()) {
            if (f instanceof MonthFragment) {
                // CalendarView keeps its marked days in the schemes field, whose keys are read as
                // yyyyMMdd strings.
                Field schemes = CalendarView.class.getDeclaredField("schemes");
                schemes.setAccessible(true);
                return ((Map<String, ?>) schemes.get(f.getView().findViewById(R.id.calendarView))).keySet();
            }
        }
        // Reached only when the home tab holds no MonthFragment.
        throw new AssertionError("no month page");
    }
}
