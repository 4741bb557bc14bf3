/*
 * Feeds a list of day rows, one per date, and each row shows its date's weekday, day number, lunar
 * text, a nine-cell number grid, four texts from a per-day database record, twelve names from
 * Lunar.getShiChenName and twelve values from Lunar.getJiXiong. The constructor builds a fixed
 * list of 102 dates around today. getView takes the date for a position, inflates a row or
 * recycles one through ViewHolder, and fills it from DateUtils, Lunar and a DBUtils lookup.
 * Callers map a position back to its date with getDate, because getItem returns only the position.
 */
package ralrorix.com.yunxicalendar.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.db.CalenderBen;
import ralrorix.com.yunxicalendar.db.DBUtils;
import ralrorix.com.yunxicalendar.utils.DateUtils;
import ralrorix.com.yunxicalendar.utils.Lunar;
import ralrorix.com.yunxicalendar.utils.MyTextView;

public class LunarDetailsAdapter extends BaseAdapter {

    /**
     * Fixed once the constructor has run. Index 51 is today, indices 0 to 50 are the 51 days
     * before it, and 52 to 101 are the 50 days after it. Each entry keeps the time of day at which
     * the adapter was built.
     */
    private List<Date> dates = new ArrayList<>();

    private FragmentActivity activity;

    /**
     * Two separate Calendar instances are used. The first starts 51 days back and steps forward,
     * so its last entry is yesterday, not today.
     */
    public LunarDetailsAdapter(FragmentActivity activity) {
        this.activity = activity;
        dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();//之前的天
        calendar.setTime(new Date());
        // Example: built on day D, this adds D-51, and the loop then adds D-50 through D-1.
        calendar.add(Calendar.DATE, -51);
        dates.add(calendar.getTime());
        for (int i = 1; i <= 50; i++) {
            calendar.add(Calendar.DATE, 1);
            dates.add(calendar.getTime());
        }
        Calendar calendarMonth = Calendar.getInstance();//今天及之后的天
        calendarMonth.setTime(new Date());
        // Today is added before any step, so the second loop adds D+1 through D+50.
        dates.add(calendarMonth.getTime());
        for (int i = 1; i <= 50; i++) {
            calendarMonth.add(Calendar.DATE, 1);
            dates.add(calendarMonth.getTime());
        }


    }

    /**
     * position must lie in 0..101, or ArrayList.get throws IndexOutOfBoundsException.
     */
    public Date getDate(int position) {
        return dates.get(position);
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stored as the row's tag, so recycled rows skip the id lookups. Its fields are filled by the
     * generated binding when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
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


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Logs on every bind, so fast scrolling writes one line for each row shown.
        Log.d(" -------------  adapter :", "position :" + position);
        View view;
        ViewHolder vh;
        // A null convertView means no recycled row is available. The row is then inflated with
        // attachToRoot set to false, so the list adds the view itself, and a new holder is
        // attached as its tag. Otherwise the tag set on first inflation is reused.
        if (convertView == null) {
            view = activity.getLayoutInflater().inflate(
                    R.layout.item_lunar_detalis, parent, false);

            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            view = convertView;
            vh = (ViewHolder) view.getTag();
        }
        // Every view below is set on each call, so nothing from the date a recycled row showed
        // before survives.
        Date date = dates.get(position);
        //左上星期
        setText(vh.tvWeek, DateUtils.getWeekOfDate(date));
        //左侧日期
        setText(vh.tvDay, DateUtils.getD(date));
        //左侧月历
        String y = DateUtils.getY(date);
        String m = DateUtils.getM(date);
        String d = DateUtils.getD(date);
        String lunarDetails = Lunar.getLunarDetails(y, m, d);
        setText(vh.tvMonth, lunarDetails);
        //九宫格
        String units = y.substring(y.length() - 1, y.length());
        String tens = y.substring(y.length() - 2, y.length() -1);
        // For 2024: 9 - 4 - 2 = 3. A result of zero or less is raised by 9 until it lies in 1..9.
        int center = 9 - Integer.parseInt(units) - Integer.parseInt(tens);
        while (center <= 0) {
            center += 9;
        }
        // Each cell is center plus its offset, reduced by 9 when it goes over 9. With center = 3 the
        // cells read 4, 8, 6, 5, 3, 1, 9, 7, 2.
        setText(vh.tv1, center + 1 > 9 ? center + 1 - 9 : center + 1);//1
        setText(vh.tv2, center + 5 > 9 ? center + 5 - 9 : center + 5);//5
        setText(vh.tv3, center + 3 > 9 ? center + 3 - 9 : center + 3);//3
        setText(vh.tv4, center + 2 > 9 ? center + 2 - 9 : center + 2);//2
        // After the loop, center already lies in 1..9, so this cell shows center itself.
        setText(vh.tv5, center > 9 ? center - 9 : center);//0
        setText(vh.tv6, center + 7 > 9 ? center + 7 - 9 : center + 7);//7
        setText(vh.tv7, center + 6 > 9 ? center + 6 - 9 : center + 6);//6
        setText(vh.tv8, center + 4 > 9 ? center + 4 - 9 : center + 4);//4
        setText(vh.tv9, center + 8 > 9 ? center + 8 - 9 : center + 8);//8
        //宜忌
        CalenderBen calendar = DBUtils.searchDayCalendar(date);
        // TextUtils.isEmpty treats both null and the empty string as empty, and either case shows
        // 无.
        setText(vh.tvYi, TextUtils.isEmpty(calendar.getYi()) ? "无" : calendar.getYi());
        setText(vh.tvJi, TextUtils.isEmpty(calendar.getJi()) ? "无" : calendar.getJi());
        setText(vh.tvJishen, TextUtils.isEmpty(calendar.getTaishen()) ? "无" : calendar.getTaishen());
        setText(vh.tvBaiji, TextUtils.isEmpty(calendar.getChong()) ? "无" : calendar.getChong());
        //时辰
        List<String> shiChen = Lunar.getShiChenName(date);
        setText(vh.tvHour11, shiChen.get(0));
        setText(vh.tvHour12, shiChen.get(1));
        setText(vh.tvHour13, shiChen.get(2));
        setText(vh.tvHour14, shiChen.get(3));
        setText(vh.tvHour15, shiChen.get(4));
        setText(vh.tvHour16, shiChen.get(5));
        setText(vh.tvHour17, shiChen.get(6));
        setText(vh.tvHour18, shiChen.get(7));
        setText(vh.tvHour19, shiChen.get(8));
        setText(vh.tvHour110, shiChen.get(9));
        setText(vh.tvHour111, shiChen.get(10));
        setText(vh.tvHour112, shiChen.get(11));


        setText(vh.tvHour31, Lunar.getJiXiong(date, 0));
        setText(vh.tvHour32, Lunar.getJiXiong(date, 1));
        setText(vh.tvHour33, Lunar.getJiXiong(date, 2));
        setText(vh.tvHour34, Lunar.getJiXiong(date, 3));
        setText(vh.tvHour35, Lunar.getJiXiong(date, 4));
        setText(vh.tvHour36, Lunar.getJiXiong(date, 5));
        setText(vh.tvHour37, Lunar.getJiXiong(date, 6));
        setText(vh.tvHour38, Lunar.getJiXiong(date, 7));
        setText(vh.tvHour39, Lunar.getJiXiong(date, 8));
        setText(vh.tvHour310, Lunar.getJiXiong(date, 9));
        setText(vh.tvHour311, Lunar.getJiXiong(date, 10));
        setText(vh.tvHour312, Lunar.getJiXiong(date, 11));

        // The state is set on every bind, true or false, so a recycled row does not keep the
        // selected state of the date it showed before.
        vh.llYout.setSelected(Lunar.isWeek(date));

        return view;
    }

    /**
     * String.valueOf lets the grid's ints and the strings share one path, and a null text shows as
     * the word null. A null view is skipped.
     */
    protected void setText(TextView txt, Object text) {
        if (txt != null)
            txt.setText(String.valueOf(text));
    }

}
