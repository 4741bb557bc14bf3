/*
 * Backs the form that creates or edits one schedule entry inside NewScheduleActivity. initView
 * builds two bottom-anchored date-time pickers and hooks the all-day switch. It then either loads
 * activity.data into the form, when that is an entry of type 0, or starts a fresh ScheduleSQL with
 * default reminder and repetition. Picker choices, the reminder and repetition screens (through
 * startActivityForResult and onActivityResult) and the switch all write into that one scheduleSQL
 * object. save() checks the title and both times, then hands the object back through
 * activity.finish.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.activity.NewScheduleActivity;
import ralrorix.com.yunxicalendar.activity.RemindActivity;
import ralrorix.com.yunxicalendar.activity.RepetitionActivity;
import ralrorix.com.yunxicalendar.base.LazyLoadFragment;
import ralrorix.com.yunxicalendar.db.ScheduleSQL;
import ralrorix.com.yunxicalendar.utils.DateUtils;

public class NewScheduleFragment extends LazyLoadFragment {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.s_switch)
    Switch sSwitch;
    @BindView(R.id.tv_remind_date)
    TextView tvRemindDate;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_star_time)
    TextView tvStarTime;
    @BindView(R.id.tv_enter_time)
    TextView tvEnterTime;
    @BindView(R.id.tv_repetition)
    TextView tvRepetition;
    /**
     * Set in onAttach by casting the host, so attaching to any other activity throws
     * ClassCastException. initView and save both depend on it.
     */
    private NewScheduleActivity activity;
    /**
     * Built in initView and shown from onViewClicked. Each one stores a pick only after checking
     * it against the time already chosen on the other picker.
     */
    private TimePickerView pvStarTime, pvEnterTime;
    /**
     * The entry being edited or created. Every input writes into this object, and save() passes it
     * to the activity as is.
     */
    private ScheduleSQL scheduleSQL;
    /**
     * Mirrors the all-day switch; save() turns true into ALL_DAY_REMIND on the entry.
     */
    private boolean isAllHint = false;

    @Override
    protected void initView() {
        // The pickers are built before scheduleSQL is assigned below. Their listeners read
        // scheduleSQL only when a time is picked, and by then it is set.
        initEnterTimePicker();
        initStarTimePicker();

        // The switch is the all-day reminder. Checking it clears the reminder text and shows a
        // hint. Unchecking shows the entry's reminder text again; an entry saved as all-day (100)
        // falls back to the new-entry reminder, 2.
        sSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAllHint = isChecked;

                if (isChecked) {
                    tvRemindDate.setText("");
                    tvRemindDate.setHint("全天提醒");
                } else {
                    if (scheduleSQL.getmRemind() == ScheduleSQL.ALL_DAY_REMIND) {
                        scheduleSQL.setmRemind(2);
                    }
                    tvRemindDate.setText(scheduleSQL.getStringRemind());
                }
            }
        });

        // Only an entry of type 0 is edited. A null activity.data, or one of another type, starts
        // a new entry instead.
        if (activity.data != null && activity.data.getType() == 0) {
            // The form edits activity.data itself, not a copy, so title and content changes land
            // on it even when save() stops at a later check.
            scheduleSQL = activity.data;

            // initContent must run after scheduleSQL is assigned, because its setChecked call can
            // fire the switch listener, which reads scheduleSQL.
            initContent();
        } else {
            scheduleSQL = new ScheduleSQL();
            // Gson turns the one-element list into the JSON text "[2]". A new entry therefore
            // starts with the same single reminder value 2 that setmRemind stores below.
            scheduleSQL.setRemind(new Gson().toJson(Collections.singletonList(2)));
            scheduleSQL.setType(0);
            scheduleSQL.setRepetition(0);
            scheduleSQL.setmRemind(2);

            // isAllHint is still false here, so the switch ends up unchecked. If it was already
            // unchecked, no change event fires.
            sSwitch.setChecked(isAllHint);
        }

    }

    @OnClick({R.id.ll_star_time, R.id.ll_enter_time, R.id.ll_repetition, R.id.ll_remind, R.id.tv_save})
    public void onViewClicked(View view) {
        // The request codes pair with onActivityResult: 1 is the reminder screen and 2 is the
        // repetition screen.
        switch (view.getId()) {
            case R.id.ll_star_time:
                pvStarTime.show();
                break;
            case R.id.ll_enter_time:
                pvEnterTime.show();
                break;
            case R.id.ll_repetition:
                Intent intent = new Intent(getActivity(), RepetitionActivity.class);
                intent.putExtra("dataString", scheduleSQL.getRepetition());
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_remind:
                Intent remindIntent = new Intent(getActivity(), RemindActivity.class);
                remindIntent.putExtra("dataString", scheduleSQL.getmRemind());
                remindIntent.putExtra("TYPE", 0);
                startActivityForResult(remindIntent, 1);
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void initContent() {
        etTitle.setText(scheduleSQL.getTitle());
        etContent.setText(scheduleSQL.getContent());
        // ALL_DAY_REMIND marks an all-day reminder. save() writes the same value.
        sSwitch.setChecked(scheduleSQL.getmRemind() == ScheduleSQL.ALL_DAY_REMIND);
        // Built from the stored parts as month-day, then the StarHM text. For example, month 3 and
        // day 7 give "3-7 " followed by the stored hour-minute text.
        tvStarTime.setText(scheduleSQL.getStarMonth() + "-" + scheduleSQL.getStarDay() + " " + scheduleSQL.getStarHM());
        tvEnterTime.setText(scheduleSQL.getEnterMonth() + "-" + scheduleSQL.getEnterDay() + " " + scheduleSQL.getEnterHM());
        tvRemindDate.setText(scheduleSQL.getStringRemind());
        tvRepetition.setText(scheduleSQL.getStringRepetition());
    }

    private void save() {
        // Checks run in a fixed order and stop at the first failure with a toast. Nothing is
        // handed back to the activity until every check passes.
        String name = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showTT("请输入标题");
            return;
        } else {
            scheduleSQL.setTitle(name);
        }

        scheduleSQL.setContent(etContent.getText().toString().trim());

        // Whether a time exists is judged by the label text, not by the stored millisecond value.
        // An edited entry passes because initContent filled both labels.
        if (TextUtils.isEmpty(tvStarTime.getText().toString().trim())) {
            showTT("尚未设置开始时间");
            return;
        }

        if (TextUtils.isEmpty(tvEnterTime.getText().toString().trim())) {
            showTT("尚未设置结束时间");
            return;
        }

        // When the switch is off, mRemind keeps whatever the reminder screen or the default last
        // set.
        if (isAllHint) {
            scheduleSQL.setmRemind(ScheduleSQL.ALL_DAY_REMIND);
        }

        activity.finish(scheduleSQL, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (NewScheduleActivity) context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and any result other than RESULT_OK leave the form unchanged. The
        // data intent is read only on RESULT_OK.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    scheduleSQL.setmRemind(data.getIntExtra("data", 0));
                    tvRemindDate.setText(data.getStringExtra("dataString"));
                    // This fires the switch listener only if the switch was checked. That listener
                    // then rewrites the label from getStringRemind(), replacing the text just set
                    // from the result.
                    sSwitch.setChecked(false);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra defaults to 0, the same repetition a new entry starts with.
                    scheduleSQL.setRepetition(data.getIntExtra("data", 0));
                    tvRepetition.setText(data.getStringExtra("dataString"));
                }
                break;
        }
    }

    @Override
    public void fetchData() {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_new_schedule;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    private void initStarTimePicker() {
        Calendar selectedDate = Calendar.getInstance(); // 系统当前时间
        // The wheels are limited to the range between these two calendars, and the picker opens on
        // the current time.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);
        pvStarTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Zero means no end time has been picked yet. A start later than the chosen end is
                // refused and nothing is stored; an equal start is accepted. For example, with the
                // end at 1,000 ms, a start of 2,000 ms only shows the toast.
                if (scheduleSQL.getEnterTime() != 0 && scheduleSQL.getEnterTime() < date.getTime()) {
                    showTT("结束时间不能在开始时间之前");
                } else {
                    tvStarTime.setText(DateUtils.getMdHm(date));
                    scheduleSQL.setStarDay(DateUtils.getD(date));
                    // Date.getMonth() counts from 0 and getYear() counts from 1900, so January is
                    // stored as month 1 and the year is stored in full.
                    scheduleSQL.setStarMonth(date.getMonth() + 1);
                    scheduleSQL.setStarYear(date.getYear() + 1900);
                    scheduleSQL.setStarStrTime(DateUtils.getYMd(date));
                    // The millisecond value is what the end picker compares against; the split-out
                    // parts feed the labels built in initContent.
                    scheduleSQL.setStarTime(date.getTime());
                    scheduleSQL.setStarHM(DateUtils.getHM(date));
                }
            }
        }).setLineSpacingMultiplier(3f)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setContentTextSize(14)
                .setOutSideCancelable(true)
                .isCyclic(true)// 是否循环滚动
                .setTitleColor(Color.BLACK)// 标题文字颜色
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvTitle = v.findViewById(R.id.tv_title);
                        tvTitle.setText("设置开始时间");

                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData() passes the wheels' current value to the
                                // OnTimeSelectListener above, so the check and the storing happen
                                // before the dialog closes.
                                pvStarTime.returnData();
                                pvStarTime.dismiss();
                            }
                        });
                    }
                })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(true)//是否显示为对话框样式
                .build();

        Dialog mDialog = pvStarTime.getDialog();
        if (mDialog != null) {

            // The picker's container is stretched to full width and pinned to the bottom of the
            // dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvStarTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // The slide animation and bottom gravity make the dialog rise from the screen's
                // lower edge.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
            dialogWindow.setBackgroundDrawableResource(R.color.white);
        }
    }

    private void initEnterTimePicker() {

        Calendar selectedDate = Calendar.getInstance(); // 系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);
        pvEnterTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Mirrors the start check: zero means no start is set yet. An end earlier than the
                // start is refused, and an equal one is kept.
                if (scheduleSQL.getStarTime() != 0 && scheduleSQL.getStarTime() > date.getTime()) {
                    showTT("结束时间不能在开始时间之前");
                } else {
                    tvEnterTime.setText(DateUtils.getMdHm(date));
                    scheduleSQL.setEnterDay(DateUtils.getD(date));
                    scheduleSQL.setEnterMonth(date.getMonth() + 1);
                    scheduleSQL.setEnterYear(date.getYear() + 1900);
                    scheduleSQL.setEnterStrTime(DateUtils.getYMd(date));
                    // Stored in milliseconds for the start picker's comparison.
                    scheduleSQL.setEnterTime(date.getTime());
                    scheduleSQL.setEnterHM(DateUtils.getHM(date));
                }
            }
        }).setLineSpacingMultiplier(3f)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentTextSize(14)//滚轮文字大小
                .setTitleText("设置时间")//标题文字
                .setOutSideCancelable(true)
                .isCyclic(true)// 是否循环滚动
                .setTitleColor(Color.BLACK)// 标题文字颜色
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvTitle = v.findViewById(R.id.tv_title);
                        tvTitle.setText("设置结束时间");

                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same finish handling as the start picker: the selection goes
                                // through onTimeSelect before the dialog is dismissed.
                                pvEnterTime.returnData();
                                pvEnterTime.dismiss();
                            }
                        });
                    }
                })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(true)//是否显示为对话框样式
                .build();

        Dialog mDialog = pvEnterTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            // Gives this dialog the same full-width, bottom placement as the start picker's.
            pvEnterTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
            dialogWindow.setBackgroundDrawableResource(R.color.white);
        }
    }
}
