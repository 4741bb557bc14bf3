/*
 * Edits one birthday-style entry inside NewScheduleActivity. onAttach stores the host; initView
 * then binds the views, takes the host's entry or a new one, and builds the date picker. Clicks
 * open the picker, open RemindActivity to choose a reminder, or validate the form and pass the
 * entry back through activity.finish. Overriding the three hooks and getLayoutResourceId changes
 * the type, texts and layout.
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

/**
 * Form for a birthday entry, stored as a ScheduleSQL of type 1 and handed back to
 * NewScheduleActivity on save; built like MemorialFragment (name, date, reminder). CountDownFragment
 * is the same form for type 3, with its own layout and texts.
 */
public class BirthdayFragment extends LazyLoadFragment implements View.OnClickListener {
    /**
     * These hold the name, the date label and the reminder label; save checks that tvTime is
     * non-empty to know a date was chosen.
     */
    EditText etName;
    TextView tvTime;
    TextView tvRemindDate;
    private TimePickerView pvStarTime;
    private NewScheduleActivity activity;//父窗口
    /**
     * The entry being edited; the picker and the reminder result write into it directly, so when
     * editing, changes land on activity.data itself.
     */
    ScheduleSQL scheduleSQL;

    /**
     * The entry type this form writes.
     */
    protected int scheduleType() {
        // Also the type passed to activity.finish and compared with activity.data in initView.
        return 1;
    }

    /**
     * Toast when the name is empty.
     */
    protected String emptyNameHint() {
        return "请输入生日内容";
    }

    /**
     * Title of the date picker.
     */
    protected String pickerTitle() {
        return "设置生日";
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_birthday;
    }

    @Override
    protected void initView() {
        View view = getView();
        etName = view.findViewById(R.id.et_name);
        tvTime = view.findViewById(R.id.tv_time);
        tvRemindDate = view.findViewById(R.id.tv_remind_date);
        view.findViewById(R.id.ll_data).setOnClickListener(this);
        view.findViewById(R.id.ll_remind).setOnClickListener(this);
        view.findViewById(R.id.tv_save).setOnClickListener(this);

        // Only an entry already of this type is edited in place; anything else starts a fresh one.
        if (activity.data != null && activity.data.getType() == scheduleType()) {
            // Editing shares the host's object rather than copying it; the date label is filled
            // here, so save passes its date check without the picker being opened again.
            scheduleSQL = activity.data;
            etName.setText(scheduleSQL.getTitle());
            tvTime.setText(scheduleSQL.getStarYear() + "年" + scheduleSQL.getStarMonth() + "月" + scheduleSQL.getStarDay() + "日" + DateUtils.getWeekOfDate(scheduleSQL.getStarStrTime()));
        } else {
            // Reminder 0 (不提醒) until one is chosen; NewScheduleActivity.finish sets the type.
            scheduleSQL = new ScheduleSQL();
        }
        // Runs in both branches, so mRemind must already be 0–4; a new entry shows index 0.
        tvRemindDate.setText(scheduleSQL.getBirthdayRemind());

        initStarTimePicker();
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

    @Override
    public void onClick(View view) {
        // ll_data, ll_remind and tv_save are the only views registered with this listener.
        switch (view.getId()) {
            case R.id.ll_data:
                pvStarTime.show();
                break;
            case R.id.ll_remind:
                Intent intent = new Intent(getActivity(), RemindActivity.class);
                // Request code 1 ties the reply to onActivityResult; TYPE is the fixed value 1
                // whatever scheduleType returns.
                intent.putExtra("dataString", scheduleSQL.getmRemind());
                intent.putExtra("TYPE", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_save:
                String nameStr = etName.getText().toString().trim();
                if (TextUtils.isEmpty(nameStr)) {
                    showTT(emptyNameHint());
                    return;
                }
                // The title is stored before the date check, so a save rejected for a missing date
                // still keeps the typed name on the entry.
                scheduleSQL.setTitle(nameStr);
                // The label is only filled from the entry or by the picker.
                if (TextUtils.isEmpty(tvTime.getText().toString().trim())) {
                    showTT("尚未设置开始时间");
                    return;
                }
                // Reached only with a non-empty title and a filled date label.
                activity.finish(scheduleSQL, scheduleType());
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a NewScheduleActivity or this cast throws ClassCastException; it runs
        // before initView reads activity.data.
        activity = (NewScheduleActivity) context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel or back gives another result code and leaves the reminder unchanged; a reply
        // without the data extra sets index 0.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            scheduleSQL.setmRemind(data.getIntExtra("data", 0));
            // The label is taken from the reply's text rather than looked up from the index.
            tvRemindDate.setText(data.getStringExtra("dataString"));
        }
    }

    /**
     * 日期: year, month and day wheels, 1 February 2010 to 1 February 2030, as in MemorialFragment.
     */
    private void initStarTimePicker() {
        // selectedDate is now, so the picker opens on today and its Date carries the current time
        // of day.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);
        pvStarTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Fills every start field from the one picked Date; getMonth counts from 0 and
                // getYear from 1900, hence the + 1 and + 1900.
                tvTime.setText(DateUtils.getYMdC(date) + DateUtils.getWeekOfDate(date));
                scheduleSQL.setStarDay(DateUtils.getD(date));//日
                scheduleSQL.setStarMonth(date.getMonth() + 1);//月
                scheduleSQL.setStarYear(date.getYear() + 1900);//年
                scheduleSQL.setStarStrTime(DateUtils.getYMd(date));
                scheduleSQL.setStarTime(date.getTime());
                // The hour and minute wheels are hidden, so starHM is whatever time of day the
                // picked Date carries.
                scheduleSQL.setStarHM(DateUtils.getHM(date));
            }
        }).setLineSpacingMultiplier(3f).setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(14).setOutSideCancelable(true)
                .isCyclic(true).setTitleColor(Color.BLACK)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvTitle = v.findViewById(R.id.tv_title);
                        tvTitle.setText(pickerTitle());
                        v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel values to onTimeSelect; dismiss then
                                // closes the dialog.
                                pvStarTime.returnData();
                                pvStarTime.dismiss();
                            }
                        });
                    }
                }).setDate(selectedDate).setRangDate(startDate, endDate).setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(true).build();

        Dialog mDialog = pvStarTime.getDialog();
        // Layout and window changes are applied only when a dialog and its window exist.
        if (mDialog != null) {
            // Full width, at the bottom of the screen.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvStarTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setBackgroundDrawableResource(R.color.white);
            }
        }
    }
}
