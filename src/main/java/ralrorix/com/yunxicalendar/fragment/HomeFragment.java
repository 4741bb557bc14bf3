/*
 * Runs the home screen: a pager of pages from HomePagerAdapter, under a header showing a year,
 * month and day, with buttons to go back to the current day, open settings, add a schedule and
 * open a web page from an animation. initData records today's date before initView builds the
 * pager. onPageSelected keeps the current page index, which the go-back button hands to the
 * adapter. setTitle fills the header and, through day, compares the shown date with today to label
 * it and toggle the go-back button. While the views are unbound, setTitle parks the date in title
 * for fetchData to replay.
 */
package ralrorix.com.yunxicalendar.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Calendar;

import x5web.X5WebActivity;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.activity.NewScheduleActivity;
import ralrorix.com.yunxicalendar.activity.SettingActivity;
import ralrorix.com.yunxicalendar.adapter.HomePagerAdapter;
import ralrorix.com.yunxicalendar.base.LazyLoadFragment;
import ralrorix.com.yunxicalendar.utils.NoSlideViewPager;
import ralrorix.com.yunxicalendar.utils.custom.SelectMonthPopupWindow;

public class HomeFragment extends LazyLoadFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_pager)
    NoSlideViewPager vpPager;
    @BindView(R.id.iv_select_pp)
    ImageView ivSelectPp;
    @BindView(R.id.tv_setting)
    ImageView imgSetting;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_goback_day)
    TextView tvGobackDay;
    @BindView(R.id.tv_Str_day)
    TextView tvStrDay;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    HomePagerAdapter pagerAdapter;
    SelectMonthPopupWindow popupWindow;
    /**
     * Today's date as taken in initData, with the month 1-based, and the index of the page last
     * selected in the pager.
     */
    private int day, month, year, position;
    /**
     * Holds the pending header date as {year, month, day, w}; it is written by setTitle only while
     * the views are unbound.
     */
    private int[] title;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        Calendar c = Calendar.getInstance();
        day = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so May reads 4 and is stored as 5, matching the 1-based
        // month that setTitle receives.
        month = c.get(Calendar.MONTH) + 1;
        year = c.get(Calendar.YEAR);
    }

    @Override
    protected void initView() {
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), getArguments());
        vpPager.setAdapter(pagerAdapter);
        vpPager.addOnPageChangeListener(this);
        animationView.playAnimation();
        imgSetting.setVisibility(View.VISIBLE);
        // getArguments must be non-null here; a missing AddAdvertising key reads as false, which
        // hides the animation.
        boolean addAdvertising = getArguments().getBoolean("AddAdvertising");
        Log.d("addAdvertising: ---- ", "" + addAdvertising);
        animationView.setVisibility(addAdvertising ? View.VISIBLE : View.GONE);
    }

    @Override
    public void fetchData() {
        // Replays a date that arrived while the views were unbound; title is never cleared, so
        // each later call shows that same date again.
        if (title != null) {
            setTitle(title[0], title[1], title[2], title[3]);
        }
    }

    @OnClick({R.id.iv_select_pp, R.id.tv_setting, R.id.tv_goback_day, R.id.animation_view, R.id.tv_add_schedule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.animation_view:
                X5WebActivity.startWebActivity(getActivity());
                break;
            case R.id.tv_goback_day:
                // The adapter gets the page index recorded by onPageSelected, which is 0 until a
                // page has been selected.
                pagerAdapter.goBackDay(position);
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_add_schedule:
                startActivity(new Intent(getActivity(), NewScheduleActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        pagerAdapter.initTitle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * When the views are not bound (before binding, or after unbind has nulled them: the month page
     * can report while this page is rebuilt off screen), the date is kept and fetchData shows it
     * once they are. Month and day are 1-based, so (2024, 5, 3) shows "2024", "5月", "3日".
     */
    public void setTitle(int y, int m, int d, int w) {
        if (tvYear == null) { title = new int[]{y, m, d, w}; return; }
        tvYear.setText(String.valueOf(y));
        tvMonth.setText(String.valueOf(m).concat("月"));
        tvDay.setText(String.valueOf(d).concat("日"));
        tvStrDay.setText(day(y, m, d));
    }

    public String day(int y, int m, int d) {
        // Both lines compare against the date taken in initData: if today is 2024-5-3, (2024, 5,
        // 3) hides the go-back button and returns 今天, while (2024, 5, 4) shows the button and
        // returns an empty string.
        tvGobackDay.setVisibility((year == y && m == month && d == day) ? View.GONE : View.VISIBLE);
        return (year == y && m == month && d == day) ? "今天" : "";
    }

}
