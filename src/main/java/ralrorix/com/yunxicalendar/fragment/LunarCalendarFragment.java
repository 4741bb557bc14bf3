/*
 * Hosts a pager of day-detail fragments under a header that shows the month, year and lunar-year
 * text. The adapter supplies the detail fragment list. The pager opens at index 51, and the day
 * icon jumps back to it. On each page change, the index is stored and the header is refilled from
 * that page's date. The share icon calls shard() on the fragment at the stored index.
 */
package ralrorix.com.yunxicalendar.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Date;
import java.util.List;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.adapter.HuangLiDetailViewPagerAdapter;
import ralrorix.com.yunxicalendar.base.LazyLoadFragment;
import ralrorix.com.yunxicalendar.utils.DateUtils;
import ralrorix.com.yunxicalendar.utils.Lunar;
import ralrorix.com.yunxicalendar.utils.TransformAdapter;

public class LunarCalendarFragment extends LazyLoadFragment {

    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.iv_select_pp)
    ImageView ivSelectPp;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.iv_day)
    ImageView ivDay;
    @BindView(R.id.tv_Str_day)
    TextView tvStrDay;
    @BindView(R.id.tv_shard)
    ImageView tvShard;
    /**
     * Matches the initial setCurrentItem(51), so a share tapped before any swipe uses page 51.
     */
    private int mPosition = 51;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_lunar_calendar;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        final HuangLiDetailViewPagerAdapter adapter = new HuangLiDetailViewPagerAdapter(getChildFragmentManager());
        final List<LunarCalendarDetailsFragment> detailFragmentList = adapter.getDetailFragmentList();
        tvStrDay.setVisibility(View.GONE);
        ivDay.setVisibility(View.VISIBLE);
        tvShard.setVisibility(View.VISIBLE);
        ivDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpPager.setCurrentItem(51);

            }
        });
        tvShard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shares from the fragment at the last selected index. Its text is empty until
                // that page's initView has run.
                detailFragmentList.get(mPosition).shard();

            }
        });
        vpPager.setAdapter(adapter);
        // The page listener is added after this jump, so the jump does not reach it. That is why
        // initView ends by filling the header explicitly.
        vpPager.setCurrentItem(51);
        vpPager.setPageTransformer(true, new TransformAdapter());
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                // mPosition is still updated above, but the header is skipped while the views are
                // unbound.
                if (tvMonth == null) {
                    return;
                }
                LunarCalendarDetailsFragment detailsFragment = detailFragmentList.get(position);
                setDate(detailsFragment.date);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first header comes from the current date, not from a page fragment.
        setDate(new Date());
    }

    private void setDate(Date date) {
        // Date.getMonth() is zero-based, and the addition happens before the concatenation. For
        // March, 2+1 gives 3, so the view shows "3月".
        setText(tvMonth, date.getMonth() + 1 + "月");
        setText(tvYear, DateUtils.getY(date));
        setText(tvDay, Lunar.getLunarYer(DateUtils.getY(date), DateUtils.getM(date), DateUtils.getD(date)));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void fetchData() {

    }
}
