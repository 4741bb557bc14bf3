/*
 * Builds one day's detail page from a Date passed in the fragment arguments. It fills the weekday,
 * day and lunar text, a 3x3 number grid derived from the year's last two digits, the yi, ji,
 * taishen and chong entries looked up in the database, and twelve rows of shichen names with their
 * ji/xiong values. initView also builds one share string. shard() sends that string through the
 * system share chooser, and initView pushes the same string to the listener if one is set. The
 * hosting pager reads the public date field to update its header.
 */
package ralrorix.com.yunxicalendar.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Date;
import java.util.List;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.base.LazyLoadFragment;
import ralrorix.com.yunxicalendar.db.CalenderBen;
import ralrorix.com.yunxicalendar.db.DBUtils;
import ralrorix.com.yunxicalendar.utils.DateUtils;
import ralrorix.com.yunxicalendar.utils.Lunar;
import ralrorix.com.yunxicalendar.utils.MyTextView;

public class LunarCalendarDetailsFragment extends LazyLoadFragment {

    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_day)
    MyTextView tvDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_yi)
    TextView tvYi;
    @BindView(R.id.tv_ji)
    TextView tvJi;
    @BindView(R.id.tv_jishen)
    TextView tvJishen;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.tv_8)
    TextView tv8;
    @BindView(R.id.tv_9)
    TextView tv9;
    @BindView(R.id.tv_baiji)
    TextView tvBaiji;
    @BindView(R.id.tv_hour_1_1)
    TextView tvHour11;
    @BindView(R.id.tv_hour_2_1)
    TextView tvHour21;
    @BindView(R.id.tv_hour_3_1)
    TextView tvHour31;
    @BindView(R.id.tv_hour_1_2)
    TextView tvHour12;
    @BindView(R.id.tv_hour_2_2)
    TextView tvHour22;
    @BindView(R.id.tv_hour_3_2)
    TextView tvHour32;
    @BindView(R.id.tv_hour_1_3)
    TextView tvHour13;
    @BindView(R.id.tv_hour_2_3)
    TextView tvHour23;
    @BindView(R.id.tv_hour_3_3)
    TextView tvHour33;
    @BindView(R.id.tv_hour_1_4)
    TextView tvHour14;
    @BindView(R.id.tv_hour_2_4)
    TextView tvHour24;
    @BindView(R.id.tv_hour_3_4)
    TextView tvHour34;
    @BindView(R.id.tv_hour_1_5)
    TextView tvHour15;
    @BindView(R.id.tv_hour_2_5)
    TextView tvHour25;
    @BindView(R.id.tv_hour_3_5)
    TextView tvHour35;
    @BindView(R.id.tv_hour_1_6)
    TextView tvHour16;
    @BindView(R.id.tv_hour_2_6)
    TextView tvHour26;
    @BindView(R.id.tv_hour_3_6)
    TextView tvHour36;
    @BindView(R.id.tv_hour_1_7)
    TextView tvHour17;
    @BindView(R.id.tv_hour_2_7)
    TextView tvHour27;
    @BindView(R.id.tv_hour_3_7)
    TextView tvHour37;
    @BindView(R.id.tv_hour_1_8)
    TextView tvHour18;
    @BindView(R.id.tv_hour_2_8)
    TextView tvHour28;
    @BindView(R.id.tv_hour_3_8)
    TextView tvHour38;
    @BindView(R.id.tv_hour_1_9)
    TextView tvHour19;
    @BindView(R.id.tv_hour_2_9)
    TextView tvHour29;
    @BindView(R.id.tv_hour_3_9)
    TextView tvHour39;
    @BindView(R.id.tv_hour_1_10)
    TextView tvHour110;
    @BindView(R.id.tv_hour_2_10)
    TextView tvHour210;
    @BindView(R.id.tv_hour_3_10)
    TextView tvHour310;
    @BindView(R.id.tv_hour_1_11)
    TextView tvHour111;
    @BindView(R.id.tv_hour_2_11)
    TextView tvHour211;
    @BindView(R.id.tv_hour_3_11)
    TextView tvHour311;
    @BindView(R.id.tv_hour_1_12)
    TextView tvHour112;
    @BindView(R.id.tv_hour_2_12)
    TextView tvHour212;
    @BindView(R.id.tv_hour_3_12)
    TextView tvHour312;
    @BindView(R.id.ll_yout)
    LinearLayout llYout;
    /**
     * Lunar text for the date, computed once in initView and reused for the month view and the
     * share string.
     */
    String lunarDetails;
    /**
     * Null until initView runs. The pager fragment reads it when this page is selected.
     */
    public Date date;
    /**
     * Only notified if it is set before initView runs, because onShardData is called only from
     * there.
     */
    public OnSetDateListener listener;
    /**
     * Starts empty, so calling shard() before initView shares only the bracketed app name.
     */
    private String shardContent="";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_lunar_calendar_details;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // The arguments must hold a Serializable Date under "DATE". If the fragment was created
        // without arguments, getArguments() returns null and this line throws.
        date = (Date) getArguments().getSerializable("DATE");
        setText(tvWeek, DateUtils.getWeekOfDate(date));
        setText(tvDay, DateUtils.getD(date));
        lunarDetails = Lunar.getLunarDetails(DateUtils.getY(date), DateUtils.getM(date), DateUtils.getD(date));
        setText(tvMonth, lunarDetails);
        String year = DateUtils.getY(date);
        // Takes the last character of the year string, and the next line takes the one before it.
        // For "2019", units is "9" and tens is "1". The year string needs at least two digit
        // characters, or substring or parseInt throws.
        String units = year.substring(year.length() - 1,year.length());
        String tens = year.substring(year.length() - 2, year.length() - 1);
        // Center value of the grid, derived from the last two digits of the year
        int center=9-Integer.parseInt(units)-Integer.parseInt(tens);
            // Wrapped until center lies in 1..9: a year ending in 99 gives 9-9-9 = -9, which becomes
            // 9, and 2019 gives 9-9-1 = -1, which becomes 8.
            while(center<=0) center+=9;

        // Each cell shows center plus a fixed offset, wrapped once by subtracting 9. The offsets
        // are tv1 +1, tv2 +5, tv3 +3, tv4 +2, tv5 +0, tv6 +7, tv7 +6, tv8 +4 and tv9 +8. Because
        // center ≤ 9 and the offset ≤ 8, one subtraction is always enough. With center = 8 the cells
        // read 9,4,2,1,8,6,5,3,7.
        setText(tv1,(center+1)>9?(center + 1-9):(center+1));
        setText(tv2,(center+5)>9?(center + 5-9):(center+5));
        setText(tv3,(center+3)>9?(center + 3-9):(center+3));
        setText(tv4,(center+2)>9?(center + 2-9):(center+2));
        setText(tv5,center>9?(center-9):center);
        setText(tv6,(center+7)>9?(center + 7-9):(center+7));
        setText(tv7,(center+6)>9?(center + 6-9):(center+6));
        setText(tv8,(center+4)>9?(center + 4-9):(center+4));
        // The nine offsets are 0 to 8 with no repeats, so the nine cells always hold each value
        // from 1 to 9 exactly once.
        setText(tv9,(center+8)>9?(center + 8-9):(center+8));

        // Every view below reads from this one row, so each date shown needs a matching calendar
        // entry.
        CalenderBen calenderBen = DBUtils.searchDayCalendar(date);
        // TextUtils.isEmpty treats null and "" alike, so a missing entry shows "无". The jishen
        // view shows the taishen field and the baiji view shows the chong field.
        setText(tvYi, TextUtils.isEmpty(calenderBen.getYi()) ? "无" : (calenderBen.getYi()));
        setText(tvJi, TextUtils.isEmpty(calenderBen.getJi()) ? "无" : calenderBen.getJi());
        setText(tvJishen, TextUtils.isEmpty(calenderBen.getTaishen()) ? "无" : calenderBen.getTaishen());
        setText(tvBaiji, TextUtils.isEmpty(calenderBen.getChong()) ? "无" : calenderBen.getChong());


        // The list needs at least 12 entries. Indices 0 to 11 go in order to the first-column hour
        // views tvHour11 to tvHour112.
        List<String> shiChenName = Lunar.getShiChenName(date);
        setText(tvHour11, shiChenName.get(0));
        setText(tvHour12, shiChenName.get(1));
        setText(tvHour13, shiChenName.get(2));
        setText(tvHour14, shiChenName.get(3));
        setText(tvHour15, shiChenName.get(4));
        setText(tvHour16, shiChenName.get(5));
        setText(tvHour17, shiChenName.get(6));
        setText(tvHour18, shiChenName.get(7));
        setText(tvHour19, shiChenName.get(8));
        setText(tvHour110, shiChenName.get(9));
        setText(tvHour111, shiChenName.get(10));
        setText(tvHour112, shiChenName.get(11));

        // Slot indices 0 to 11 match the name rows above, so each third-column view tvHour3n shows
        // the ji/xiong value for the same shichen as tvHour1n.
        setText(tvHour31, Lunar.getJiXiong(date,0));
        setText(tvHour32, Lunar.getJiXiong(date,1));
        setText(tvHour33, Lunar.getJiXiong(date,2));
        setText(tvHour34, Lunar.getJiXiong(date,3));
        setText(tvHour35, Lunar.getJiXiong(date,4));
        setText(tvHour36, Lunar.getJiXiong(date,5));
        setText(tvHour37, Lunar.getJiXiong(date,6));
        setText(tvHour38, Lunar.getJiXiong(date,7));
        setText(tvHour39, Lunar.getJiXiong(date,8));
        setText(tvHour310, Lunar.getJiXiong(date,9));
        setText(tvHour311, Lunar.getJiXiong(date,10));
        setText(tvHour312, Lunar.getJiXiong(date,11));

        // The layout's selected state follows Lunar.isWeek for this date.
        llYout.setSelected(Lunar.isWeek(date));

        // This uses the raw getYi/getJi values, not the "无" fallbacks. An empty entry shares as
        // nothing, and a null one becomes the text "null" through string concatenation.
        shardContent = lunarDetails + "  宜：" + calenderBen.getYi() + "  忌：" + calenderBen.getJi();

        if (listener != null) {
            listener.onShardData(lunarDetails + "  宜：" + calenderBen.getYi() + "  忌：" + calenderBen.getJi());
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    /**
     * Shares "【app name】" plus shardContent as plain text through a chooser. getString and
     * startActivity need the fragment to be attached to an activity.
     */
    public void shard() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT,"日历分享");//分享的主题
        intent.putExtra(Intent.EXTRA_TEXT, "【"+getString(R.string.app_name)+"】"+ shardContent);//分享的内容
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "分享APP给好友"));
    }

    @Override
    public void fetchData() {

    }

    /**
     * Callback for the hosting screen. onShardData receives the same text that is stored in
     * shardContent.
     */
    public interface OnSetDateListener {
        void onDate(Date date);
        void onShardData(String shardContent);
    }

    public OnSetDateListener getListener() {
        return listener;
    }

    /**
     * Must be called before initView runs, or the share text is never delivered to the listener.
     */
    public void setListener(OnSetDateListener listener) {
        this.listener = listener;
    }
}
