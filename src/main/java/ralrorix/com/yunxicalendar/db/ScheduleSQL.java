/*
 * LitePal model for one calendar entry. It is also Serializable, so the whole object can be
 * written into a Bundle or Intent extra. save assigns the toString key before the first insert.
 * The text getters turn stored indexes into labels by looking them up in the static arrays, and
 * getImageDrawable does the same for the type icon. The star fields hold the start as year, month,
 * day, time text, date text and milliseconds; the enter fields follow the same pattern.
 */
package ralrorix.com.yunxicalendar.db;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import org.litepal.LitePalApplication;
import org.litepal.LitePalSupport;

import java.io.Serializable;
import java.util.UUID;

import ralrorix.com.yunxicalendar.R;

/**
 * 一条日程（type 0 日程，1 生日，2 纪念日，3 倒数日），LitePal 表 schedulesql。
 * toString 是这条记录的唯一键：第一次保存时生成，编辑后保存时不变。
 */
public class ScheduleSQL extends LitePalSupport implements Serializable {

    /** 日程（type 0）的提醒选项，下标即 mRemind。 */
    public static final String[] REMIND_TITLES = {"不提醒", "准时提醒", "提前5分钟", "提前15分钟",
            "提前30分钟", "提前1小时", "提前1天"};
    /** 生日、纪念日、倒数日（type 1–3）的提醒选项，下标即 mRemind。 */
    public static final String[] BIRTHDAY_REMIND_TITLES = {"不提醒", "当天(09:00)", "提前1天(09:00)",
            "提前3天(09:00)", "提前1周(09:00)"};
    /** 重复选项（RepetitionAdapter 的列表），下标即 repetition。 */
    public static final String[] REPETITION_TITLES = {"不重复", "每天", "每个工作日(周一至周五)", "每周的今天",
            "每月最后一周的今天", "每月月底", "每年今天"};
    /** 全天提醒时 mRemind 的值。 */
    public static final int ALL_DAY_REMIND = 100;

    /**
     * Indexed by type, so type must be 0–3 for getImageDrawable to work.
     */
    private static final int[] TYPE_DRAWABLES = {R.drawable.ic_type_schedule, R.drawable.ic_type_birthday,
            R.drawable.ic_type_memorial, R.drawable.ic_type_countdown};

    /** 行 id（LitePal 的 id 列）。 */
    private long id;
    /**
     * Unique key, null until the first save; delDataToString matches rows on it.
     */
    private String toString;
    private int type;
    private String title;
    private String content;
    /** 提醒下标的 JSON 列表，如 "[2]"。 */
    private String remind;
    /**
     * The single chosen reminder index, read by both label getters; 0 means no reminder and is
     * also the value of a new object.
     */
    private int mRemind;
    /**
     * Indexes REPETITION_TITLES, so it must be 0–6.
     */
    private int repetition;
    /**
     * starMonth is 1–12; BirthdayFragment adds 1 to Date.getMonth().
     */
    private int starYear;
    private int starMonth;
    private int starDay;
    /**
     * Time of day stored as text; DBUtils sorts on it as a string.
     */
    private String starHM;
    private String starStrTime;
    /**
     * Start time as epoch milliseconds; BirthdayFragment sets it from Date.getTime().
     */
    private long starTime;
    private int enterYear;
    private int enterMonth;
    private int enterDay;
    private String enterHM;
    private String enterStrTime;
    private long enterTime;

    @Override
    public boolean save() {
        // Only a null key is replaced, so saving an edited entry that already has a key keeps the
        // same UUID, and delDataToString still finds it.
        if (toString == null) {
            toString = UUID.randomUUID().toString();
        }
        return super.save();
    }

    /** 日程的提醒文字。 */
    public String getStringRemind() {
        // 100 is checked first because REMIND_TITLES has only seven entries; any other value
        // outside 0–6 throws ArrayIndexOutOfBoundsException.
        return mRemind == ALL_DAY_REMIND ? "全天提醒" : REMIND_TITLES[mRemind];
    }

    /** 生日、纪念日、倒数日的提醒文字。 */
    public String getBirthdayRemind() {
        // There is no all-day case here: mRemind must be 0–4, so 100 or 5 throws.
        return BIRTHDAY_REMIND_TITLES[mRemind];
    }

    public String getStringRepetition() {
        return REPETITION_TITLES[repetition];
    }

    /** 类型图标。 */
    public Drawable getImageDrawable() {
        return ContextCompat.getDrawable(LitePalApplication.getContext(), TYPE_DRAWABLES[type]);
    }

    public String getId() {
        // The numeric id returned as text, for example 12 gives "12".
        return String.valueOf(id);
    }

    public String getToString() {
        return toString;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public int getmRemind() {
        return mRemind;
    }

    public void setmRemind(int mRemind) {
        this.mRemind = mRemind;
    }

    public int getRepetition() {
        return repetition;
    }

    public void setRepetition(int repetition) {
        this.repetition = repetition;
    }

    public int getStarYear() {
        return starYear;
    }

    public void setStarYear(int starYear) {
        this.starYear = starYear;
    }

    public int getStarMonth() {
        return starMonth;
    }

    public void setStarMonth(int starMonth) {
        this.starMonth = starMonth;
    }

    public int getStarDay() {
        return starDay;
    }

    /**
     * Parses text, so "05" stores 5 and non-digits throw NumberFormatException.
     */
    public void setStarDay(String starDay) {
        this.starDay = Integer.parseInt(starDay);
    }

    public String getStarHM() {
        return starHM;
    }

    public void setStarHM(String starHM) {
        this.starHM = starHM;
    }

    public String getStarStrTime() {
        return starStrTime;
    }

    public void setStarStrTime(String starStrTime) {
        this.starStrTime = starStrTime;
    }

    public long getStarTime() {
        return starTime;
    }

    public void setStarTime(long starTime) {
        this.starTime = starTime;
    }

    public void setEnterYear(int enterYear) {
        this.enterYear = enterYear;
    }

    public int getEnterMonth() {
        return enterMonth;
    }

    public void setEnterMonth(int enterMonth) {
        this.enterMonth = enterMonth;
    }

    public int getEnterDay() {
        return enterDay;
    }

    /**
     * Parses the same way as setStarDay.
     */
    public void setEnterDay(String enterDay) {
        this.enterDay = Integer.parseInt(enterDay);
    }

    public String getEnterHM() {
        return enterHM;
    }

    public void setEnterHM(String enterHM) {
        this.enterHM = enterHM;
    }

    public void setEnterStrTime(String enterStrTime) {
        this.enterStrTime = enterStrTime;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }
}
