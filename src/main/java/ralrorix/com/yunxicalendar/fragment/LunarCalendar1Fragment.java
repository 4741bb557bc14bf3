/*
 * Shows a lunar calendar page: a header with the Gregorian month, the year and a lunar year string
 * for a chosen date. The page also has an icon that calls initDay on the embedded
 * LunarDetailsFragment and a share icon that sends the date's lunar details with its 宜 and 忌
 * entries as plain text. initView wires the embedded fragment's date callback to setDate, then
 * calls setDate with the current date, so date is set before any share click. shard reads date and
 * looks up that day's record through DBUtils.
 */
package ralrorix.com.yunxicalendar.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Date;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.adapter.HuangLiDetailViewPagerAdapter;
import ralrorix.com.yunxicalendar.base.LazyLoadFragment;
import ralrorix.com.yunxicalendar.db.CalenderBen;
import ralrorix.com.yunxicalendar.db.DBUtils;
import ralrorix.com.yunxicalendar.utils.DateUtils;
import ralrorix.com.yunxicalendar.utils.Lunar;

public class LunarCalendar1Fragment extends LazyLoadFragment {
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_Str_day)
    TextView tvStrDay;
    @BindView(R.id.iv_select_pp)
    ImageView ivSelectPp;
    @BindView(R.id.iv_day)
    ImageView ivDay;
    @BindView(R.id.tv_shard)
    ImageView tvShard;
    /**
     * The date last shown in the header; shard builds its text from it.
     */
    private Date date = null;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_lunar_calendar1;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        HuangLiDetailViewPagerAdapter pagerAdapter = new HuangLiDetailViewPagerAdapter(getChildFragmentManager());
        pagerAdapter.getDetailFragmentList();

        // This layout swaps the text day label for the day and share icons.
        tvStrDay.setVisibility(View.GONE);
        ivDay.setVisibility(View.VISIBLE);
        tvShard.setVisibility(View.VISIBLE);
        tvShard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shard();
            }
        });
        FragmentManager fm = getChildFragmentManager();
        // The details fragment must be declared in this layout under flip_text_view_fragment,
        // since the lookup result is used directly.
        LunarDetailsFragment fragment = (LunarDetailsFragment)
                fm.findFragmentById(R.id.flip_text_view_fragment);
        fm.beginTransaction().show(fragment).commit();
        fragment.setListener(new LunarDetailsFragment.OnSelectDate() {
            @Override
            public void select(Date date) {

                setDate(date);
            }
        });

        ivDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.initDay();
            }
        });
        // The first header shows today, which also gives shard a date before the user picks one.
        setDate(new Date());
    }

    @Override
    public void fetchData() {

    }

    private int mPosition = 51;

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
    }

    private void setDate(Date date) {
        this.date = date;
        // Date.getMonth is 0-based and the addition runs before the concatenation, so May gives 4
        // + 1 = 5 and shows 5月.
        setText(tvMonth, date.getMonth() + 1 + "月");
        setText(tvYear, DateUtils.getY(date));
        setText(tvDay, Lunar.getLunarYer(DateUtils.getY(date), DateUtils.getM(date), DateUtils.getD(date)));

    }


    private void shard() {
        String oneLunar = Lunar.getLunarDetails(DateUtils.getY(date),
                DateUtils.getM(date),
                DateUtils.getD(date));
        // The record is used without a null check, so the lookup must return one for this date.
        CalenderBen cb = DBUtils.searchDayCalendar(date);
        String yi = cb.getYi();
        String ji = cb.getJi();

        StringBuilder builder = new StringBuilder();
        builder.append(oneLunar);
        // The shared text is the lunar details followed by the 宜 and 忌 entries, with the app name
        // in 【】 put in front of it.
        builder.append("  宜：").append(yi);
        builder.append("  忌：").append(ji);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "日历分享");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "【" + getString(R.string.app_name) + "】" + builder.toString());
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The chooser wraps the send intent so the user picks the app that receives it.
        startActivity(Intent.createChooser(shareIntent, "分享APP给好友"));
    }
}
