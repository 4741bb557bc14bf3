/*
 * Shows a CalendarView that initView puts into fixed mode and gives custom week, month and
 * week-bar view classes; the data, refresh and fetch hooks do nothing.
 */
package ralrorix.com.yunxicalendar.fragment;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.base.LazyLoadFragment;
import ralrorix.com.yunxicalendar.calendarview.CalendarView;
import ralrorix.com.yunxicalendar.utils.custom.CustomMonthView;
import ralrorix.com.yunxicalendar.utils.custom.CustomWeekBar;
import ralrorix.com.yunxicalendar.utils.custom.CustomWeekView;

public class WeekFragment extends LazyLoadFragment {

    /**
     * Bound from R.id.calendarView in fragment_week.
     */
    @BindView(R.id.calendarView)
    CalendarView calendarView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_week;
    }

    @Override
    protected void initView() {
        calendarView.setFixMode();
        calendarView.setWeekView(CustomWeekView.class);
        calendarView.setMonthView(CustomMonthView.class);
        calendarView.setWeekBar(CustomWeekBar.class);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void fetchData() {

    }

    /**
     * initTitle and goBack have empty bodies, so calling them changes nothing.
     */
    public void initTitle() {

    }

    public void goBack() {

    }

}
