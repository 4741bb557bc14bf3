/*
 * Form for creating or editing a type-2 schedule entry inside NewScheduleActivity. onAttach stores
 * the host activity, and initView either reuses the activity's record when its type is 2 or starts
 * a new one. The date picker and the remind screen write their choices into that shared
 * ScheduleSQL object. Saving checks that a name and a date text are present, then hands the record
 * back through activity.finish with type 2.
 */
package ralrorix.com.yunxicalendar.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Calendar;
import java.util.Date;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.activity.NewScheduleActivity;
import ralrorix.com.yunxicalendar.activity.RemindActivity;
import ralrorix.com.yunxicalendar.base.LazyLoadFragment;
import ralrorix.com.yunxicalendar.db.ScheduleSQL;
import ralrorix.com.yunxicalendar.utils.DateUtils;

public class MemorialFragment extends LazyLoadFragment {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_repetition)
    TextView tvRepetition;
    private TimePickerView pvStarTime;
    /**
     * Set in onAttach by casting the context, so the fragment can only be attached to a
     * NewScheduleActivity; any other host throws ClassCastException.
     */
    private NewScheduleActivity activity;//父窗口
    /**
     * The record being edited; the picker and result callbacks write into it, and it goes back to
     * the activity only on save.
     */
    ScheduleSQL scheduleSQL;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_memorial;
    }

    @Override
    protected void initView() {
        // Only a record of type 2 is taken over and shown. Otherwise a fresh type-2 record with
        // remind value 0 is created, so a record of another type leaves the form blank.
        if (activity.data != null && activity.data.getType() == 2){
            scheduleSQL = activity.data;
            initContent();
        }else {
            scheduleSQL = new ScheduleSQL();
            scheduleSQL.setType(2);
            scheduleSQL.setmRemind(0);
        }

        // Built after scheduleSQL is chosen, because the picker's callback writes into that
        // object.
        initStarTimePicker();
    }

    private void initContent() {
        etName.setText(scheduleSQL.getTitle());
        // Shown as year年month月day日 followed by the weekday computed from the stored date string,
        // e.g. year 2020, month 5, day 1 gives 2020年5月1日 plus the weekday.
        tvTime.setText(scheduleSQL.getStarYear() + "年" + scheduleSQL.getStarMonth() + "月" + scheduleSQL.getStarDay() + "日" + DateUtils.getWeekOfDate(scheduleSQL.getStarStrTime()));
        tvRepetition.setText(scheduleSQL.getBirthdayRemind());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @OnClick({R.id.ll_data, R.id.ll_repetition, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_data:
                pvStarTime.show();
                break;
            case R.id.ll_repetition:
                Intent intent = new Intent(getActivity(), RemindActivity.class);
                // Passes the current remind value; request code 1 is what onActivityResult matches
                // to read the choice back.
                intent.putExtra("dataString", scheduleSQL.getmRemind());
                intent.putExtra("TYPE", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_save:
                // The name is trimmed first, so input of only spaces counts as empty and blocks
                // the save.
                String nameStr = etName.getText().toString().trim();
                if (TextUtils.isEmpty(nameStr)) {
                    showTT("请输入纪念日内容");
                    return;
                }
                scheduleSQL.setTitle(nameStr);

                // This check reads the label rather than the record, so an edited record, whose
                // label initContent fills, passes without a new date being picked.
                String starTime = tvTime.getText().toString().trim();
                if (TextUtils.isEmpty(starTime)) {
                    showTT("尚未设置开始时间");
                    return;
                }

                activity.finish(scheduleSQL, 2);
                break;
        }

    }

    //Fragment和Activity建立关联的时候调用的方法
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (NewScheduleActivity) context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only an OK result changes anything; the remind value falls back to 0 if the int
                // extra is missing, and the label shows the returned text.
                if (resultCode == Activity.RESULT_OK) {
                    scheduleSQL.setmRemind(data.getIntExtra("data", 0));
                    tvRepetition.setText(data.getStringExtra("dataString"));
                }
                break;
        }
    }

    /**
     * 开始时间
     */
    private void initStarTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);
        // Only the year, month and day wheels are shown, since the boolean array enables the first
        // three of year, month, day, hour, minute and second. The range runs from startDate to
        // endDate, and the picker opens as a dialog at the current date.
        pvStarTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTime.setText(DateUtils.getYMdC(date) + DateUtils.getWeekOfDate(date));
                scheduleSQL.setStarDay(DateUtils.getD(date));//日
                // Date.getMonth is zero-based and getYear counts from 1900, hence the +1 and
                // +1900; picking 1 March 2021 stores month 3 and year 2021.
                scheduleSQL.setStarMonth(date.getMonth() + 1);//月
                scheduleSQL.setStarYear(date.getYear() + 1900);//年
                scheduleSQL.setStarStrTime(DateUtils.getYMd(date));
                // Both the millisecond time and the hour-minute text are stored alongside the date
                // string.
                scheduleSQL.setStarTime(date.getTime());
                scheduleSQL.setStarHM(DateUtils.getHM(date));
            }
        }).setLineSpacingMultiplier(3f).setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(14).setOutSideCancelable(true)
                .isCyclic(true).setTitleColor(Color.BLACK)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvTitle = v.findViewById(R.id.tv_title);
                        tvTitle.setText("设置时间");
                        v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheels' current date
                                // before the dialog is closed.
                                pvStarTime.returnData();
                                pvStarTime.dismiss();
                            }
                        });
                    }
                }).setDate(selectedDate).setRangDate(startDate, endDate).setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(true).build();

        Dialog mDialog = pvStarTime.getDialog();
        // Styling applies only when the picker was built as a dialog; the container is stretched
        // to full width with no side margins and pinned to the bottom.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvStarTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
            dialogWindow.setBackgroundDrawableResource(R.color.white);
        }
    }
}
