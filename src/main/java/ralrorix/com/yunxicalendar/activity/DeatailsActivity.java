/*
 * Shows one saved schedule passed in the intent and lets the user edit or delete it. initData
 * reads the ScheduleSQL extra and init fills the text views from it. Editing sends the same object
 * to NewScheduleActivity, and on a RESULT_OK reply the returned copy replaces it and the views are
 * refilled. Deleting may first call WeatherModel remotely, then removes the local row and closes
 * if that succeeds.
 */
package ralrorix.com.yunxicalendar.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.base.BaseActivity;
import ralrorix.com.yunxicalendar.db.DBUtils;
import ralrorix.com.yunxicalendar.db.ScheduleSQL;
import ralrorix.com.yunxicalendar.model.CallBack;
import ralrorix.com.yunxicalendar.model.WeatherModel;
import ralrorix.com.yunxicalendar.utils.DateUtils;

/**
 * 日程详情
 */
public class DeatailsActivity extends BaseActivity {

    /**
     * Extra key used both for the schedule passed in and for the edited one sent back.
     */
    public static final String DATA = "DATA";
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_remind_date)
    TextView tvRemindDate;
    @BindView(R.id.tv_repetition)
    TextView tvRepetition;

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    /**
     * Current schedule, replaced after an edit and read by the edit and delete actions.
     */
    ScheduleSQL data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deatails;
    }

    @Override
    protected void initView() {
        setImmerseLayout(findViewById(R.id.tv_bar));
    }

    @Override
    protected void initData() {
        data = (ScheduleSQL) getIntent().getSerializableExtra(DATA);
        init();
    }

    private void init() {
        // Returns without drawing when no schedule arrived or the views are not bound yet.
        if (data == null || tvTitleContent == null) {
            return;
        }
        tvTitleContent.setText(data.getTitle());
        tvContent.setText(data.getContent());
        tvContent.setVisibility(TextUtils.isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);
        // Joins month, 月, day, 日, the weekday, a comma and the start time; only type 0 adds 至 and
        // the end time, so for month 3 and day 5 a type 0 entry reads 3月5日, the weekday, then
        // start至end.
        tvDate.setText(data.getStarMonth() + "月" + data.getStarDay() + "日" +
                DateUtils.getWeekOfDate(data.getStarStrTime()) + "," + data.getStarHM() + (
                data.getType() == 0 ? "至" + data.getEnterHM() : ""));
        // Type 0 shows the general reminder text; any other type shows the birthday reminder.
        tvRemindDate.setText(data.getType() == 0 ? data.getStringRemind() : data.getBirthdayRemind());
        tvRepetition.setText(data.getStringRepetition());
    }

    @OnClick({R.id.ll_back, R.id.iv_edit, R.id.iv_del,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_edit:
                Intent intent = new Intent(this, NewScheduleActivity.class);
                intent.putExtra(DATA, data);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_del:
                // Types 0 and 1 call the remote delete first and remove the local row on success
                // or failure alike; other types are only removed locally.
                if (data.getType() == 0) {
                    WeatherModel.getInstant().getDelBirThdaySchedule(data.getId(), new CallBack() {
                        @Override
                        public void onSuccess(Object data, boolean hasData, String msg) {
                            delData();
                        }

                        @Override
                        public void onFailure(String error) {
                            delData();
                        }
                    });
                } else if (data.getType() == 1) {
                    WeatherModel.getInstant().getDelBirThdaySchedule(data.getId(), new CallBack() {
                        @Override
                        public void onSuccess(Object data, boolean hasData, String msg) {
                            delData();
                        }

                        @Override
                        public void onFailure(String error) {
                            delData();
                        }
                    });
                } else {
                    delData();
                }
                break;
        }
    }

    private void delData() {
        // The local row is found by the schedule's getToString value; on failure a toast is shown
        // and the screen stays open.
        if (!DBUtils.delDataToString(data.getToString())) {
            showTT("删除失败");
            return;
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The parameter named data hides the field, hence this.data below; a RESULT_OK reply
            // without a schedule closes this screen.
            ScheduleSQL scheduleSQL = (ScheduleSQL) data.getSerializableExtra(DATA);
            if (scheduleSQL == null) {
                finish();
                return;
            }
            this.data = scheduleSQL;
            init();
        }
    }
}
