// Stand-in for Android-PickerView: TimePickerView, a Dialog with the custom layout above one
// NumberPicker wheel per field that setType enables, kept within setRangDate and starting at
// setDate.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimePickerView {

    /** The six wheels in order: year, month, day, hour, minute, second. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /** Lowest and highest value of each field when no range limits it. */
    private static final int[] MIN = {1900, 0, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 11, 31, 23, 59, 59};
    /** Added for display: Calendar months run from 0, the month wheel from 1. */
    private static final int[] SHOWN_OFFSET = {0, 1, 0, 0, 0, 0};

    private final TimePickerBuilder options;
    private final FrameLayout rootView;
    private final LinearLayout container;
    private final NumberPicker[] wheels = new NumberPicker[6];
    /** The chosen value of every field, shown or not (Calendar numbering). */
    private final int[] values = new int[6];
    private final Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        Calendar date = options.date;
        // Fields finer than the finest wheel shown start at their lowest value, so the chosen date
        // is exactly what the wheels show (two pickers set to the same minute give the same time).
        int finest = -1;
        for (int i = 0; i < FIELDS.length; i++) {
            if (shown(i)) {
                finest = i;
            }
        }
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = i > finest ? MIN[i] : date.get(FIELDS[i]);
        }

        rootView = new FrameLayout(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        rootView.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        View custom = LayoutInflater.from(context).inflate(options.layoutRes, container, false);
        container.addView(custom);
        options.customListener.customLayout(custom);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!shown(i)) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = new NumberPicker(context);
            // Values are picked by turning the wheel, not typed.
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        options.contentTextSize, context.getResources().getDisplayMetrics()));
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[index] = newVal - SHOWN_OFFSET[index];
                    refresh();
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView label = new TextView(context);
            label.setText(options.labels[i]);
            label.setTextColor(Color.BLACK);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize);
            row.addView(label);
        }
        container.addView(row);
        refresh();

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private boolean shown(int field) {
        return options.type[field];
    }

    /**
     * Keeps every field within the range and the month's length, and gives each wheel the limits
     * that follow from the fields before it (e.g. at the range's first year the months start at the
     * range's month).
     */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int min = MIN[i];
            int max = i == 2 ? new GregorianCalendar(values[0], values[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH) : MAX[i];
            if (atStart) {
                min = Math.max(min, options.startDate.get(FIELDS[i]));
            }
            if (atEnd) {
                max = Math.min(max, options.endDate.get(FIELDS[i]));
            }
            values[i] = Math.max(min, Math.min(max, values[i]));
            atStart = atStart && values[i] == options.startDate.get(FIELDS[i]);
            atEnd = atEnd && values[i] == options.endDate.get(FIELDS[i]);
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                wheel.setMinValue(min + SHOWN_OFFSET[i]);
                wheel.setMaxValue(max + SHOWN_OFFSET[i]);
                wheel.setValue(values[i] + SHOWN_OFFSET[i]);
                wheel.setWrapSelectorWheel(options.cyclic);
            }
        }
    }

    /** Hands the date the wheels show to the OnTimeSelectListener. */
    public void returnData() {
        Date date = new GregorianCalendar(values[0], values[1], values[2], values[3], values[4], values[5]).getTime();
        options.timeSelectListener.onTimeSelect(date, rootView);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** The Dialog the picker shows in. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The picker's own panel (custom layout and wheels) inside the root FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
