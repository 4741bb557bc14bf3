/*
 * Reads and deletes ScheduleSQL rows through LitePal and builds one day's almanac entry. Each
 * schedule lookup loads the whole table and filters it in memory; findDaySchedule and
 * findTitleSchedule filter the output of findAllSchedule, so they keep its start-time order.
 * searchDayCalendar turns a date into three row ids for a single DBHelper query.
 */
package ralrorix.com.yunxicalendar.db;

import org.litepal.LitePal;
import org.litepal.LitePalApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import ralrorix.com.yunxicalendar.utils.Lunar;

/**
 * 日程表的查询和删除，以及每天的黄历（宜忌、胎神、冲煞）。
 */
public class DBUtils {

    /** 按开始的年、月、日、时分排序（ScheduleAdapter 按年月日分组）。 */
    private static final Comparator<ScheduleSQL> BY_START = new Comparator<ScheduleSQL>() {
        @Override
        public int compare(ScheduleSQL a, ScheduleSQL b) {
            int c = Integer.compare(a.getStarYear(), b.getStarYear());
            if (c == 0) {
                c = Integer.compare(a.getStarMonth(), b.getStarMonth());
            }
            if (c == 0) {
                c = Integer.compare(a.getStarDay(), b.getStarDay());
            }
            if (c == 0) {
                // Times compare as text, so "09:30" sorts before "10:00" but an unpadded "9:30"
                // sorts after it; String.valueOf turns a null time into "null" instead of
                // throwing.
                c = String.valueOf(a.getStarHM()).compareTo(String.valueOf(b.getStarHM()));
            }
            return c;
        }
    };

    /** 全部日程，按开始时间先后。 */
    public static List<ScheduleSQL> findAllSchedule() {
        List<ScheduleSQL> list = LitePal.findAll(ScheduleSQL.class);
        Collections.sort(list, BY_START);
        return list;
    }

    /** 在 year 年 month 月（1–12）day 日开始的日程，按开始时间先后。 */
    public static List<ScheduleSQL> findDaySchedule(int year, int month, int day) {
        List<ScheduleSQL> list = new ArrayList<>();
        for (ScheduleSQL schedule : findAllSchedule()) {
            if (schedule.getStarYear() == year && schedule.getStarMonth() == month && schedule.getStarDay() == day) {
                list.add(schedule);
            }
        }
        return list;
    }

    /** 最近添加的 5 条日程，新的在前。 */
    public static List<ScheduleSQL> findLast5Schedule() {
        List<ScheduleSQL> all = LitePal.findAll(ScheduleSQL.class);
        List<ScheduleSQL> list = new ArrayList<>();
        // Walks findAll's list from its end and stops at five entries; with three rows, all three
        // come back, last first.
        for (int i = all.size() - 1; i >= 0 && list.size() < 5; i--) {
            list.add(all.get(i));
        }
        return list;
    }

    /** 标题含 text 的日程，按开始时间先后。 */
    public static List<ScheduleSQL> findTitleSchedule(String text) {
        List<ScheduleSQL> list = new ArrayList<>();
        for (ScheduleSQL schedule : findAllSchedule()) {
            // Entries without a title never match; an empty text matches every entry that has a
            // title.
            if (schedule.getTitle() != null && schedule.getTitle().contains(text)) {
                list.add(schedule);
            }
        }
        return list;
    }

    /** 删除键为 key（getToString）的日程；删掉了一行以上时为 true。 */
    public static boolean delDataToString(String key) {
        boolean deleted = false;
        for (ScheduleSQL schedule : LitePal.findAll(ScheduleSQL.class)) {
            // A null key deletes nothing and returns false; every row carrying the key is removed,
            // not just the first one.
            if (key != null && key.equals(schedule.getToString())) {
                schedule.delete();
                deleted = true;
            }
        }
        return deleted;
    }

    /** 今天的黄历。 */
    public static CalenderBen searchThisDayCalendar() {
        return searchDayCalendar(new Date());
    }

    /**
     * date 那天的黄历：宜忌取自当天的建除值星（日支对节月的月建：建、除、满……闭），
     * 胎神按日干支，冲按日支（所冲生肖及其干支：干进四位、支对冲），煞按日支（申子辰煞南，
     * 巳酉丑煞东，寅午戌煞北，亥卯未煞西）。
     */
    public static CalenderBen searchDayCalendar(Date date) {
        int ganZhi = Lunar.getDayGanZhiIndex(date);
        // The day branch is taken as ganZhi % 12, and the stem below as ganZhi % 10.
        int dayZhi = ganZhi % 12;
        // Distance from the month branch, kept in 0–11: day branch 1 with month branch 10 gives (1
        // − 10 + 12) % 12 = 3, and equal branches give 0.
        int officer = (dayZhi - Lunar.getMonthZhiIndex(date) + 12) % 12;
        // Each id selects one row; the five columns come back in the order CalenderBen's
        // constructor takes them.
        String[] row = new DBHelper(LitePalApplication.getContext(), DBHelper.ALMANAC).queryFirst(
                "SELECT officer.yi, officer.ji, taishen.taishen, zhi.chong, zhi.sha FROM officer, taishen, zhi"
                        + " WHERE officer.id = ? AND taishen.id = ? AND zhi.id = ?",
                String.valueOf(officer), String.valueOf(ganZhi), String.valueOf(dayZhi));
        // The opposite stem is four places on and the opposite branch six: ganZhi 54 has stem 4
        // and branch 6, which gives GAN[8] + ZHI[0].
        String chongGanZhi = Lunar.GAN[(ganZhi % 10 + 4) % 10] + Lunar.ZHI[(dayZhi + 6) % 12];
        return new CalenderBen(row[0], row[1], row[2], "冲" + row[3] + "(" + chongGanZhi + ")", "煞" + row[4]);
    }
}
