package ralrorix.com.yunxicalendar.fragment;

import ralrorix.com.yunxicalendar.R;

/**
 * Form for a countdown-day entry (倒数日), stored as a ScheduleSQL of type 3: BirthdayFragment's
 * form with its own layout, type and texts.
 */
public class CountDownFragment extends BirthdayFragment {

    @Override
    protected int scheduleType() {
        return 3;
    }

    @Override
    protected String emptyNameHint() {
        return "请输入倒数日内容";
    }

    @Override
    protected String pickerTitle() {
        return "设置日期";
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_count_down;
    }
}
