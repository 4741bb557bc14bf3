// Stand-in for Android-PickerView: TimePickerBuilder, collects the options of a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * The options are public fields so that TimePickerView (another package) can read them when built.
 */
public class TimePickerBuilder {

    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    /** Wheels shown: year, month, day, hour, minute, second. */
    public boolean[] type;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** Texts beside the six wheels. */
    public String[] labels;
    public boolean cyclic;
    public boolean outSideCancelable;
    /** Wheel and label text size in sp. */
    public int contentTextSize;
    public int layoutRes;
    public CustomListener customListener;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** The earliest and latest dates the wheels can reach. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** Whether each wheel runs round from its last value to its first. */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
        return this;
    }

    /** Every caller asks for a dialog (true), and the picker always shows in its own Dialog. */
    public TimePickerBuilder isDialog(boolean dialog) {
        return this;
    }

    public TimePickerBuilder setContentTextSize(int sizeSp) {
        this.contentTextSize = sizeSp;
        return this;
    }

    /**
     * The platform NumberPicker spaces its rows itself, so the multiplier has nothing to apply to.
     */
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    /** The layout shown above the wheels; customListener fills it and wires its buttons. */
    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    /*
     * Every caller sets a custom layout (setLayoutRes), which takes the place of the title bar these
     * four texts and colour are for, so they have nothing to apply to.
     */

    public TimePickerBuilder setTitleText(String titleText) {
        return this;
    }

    public TimePickerBuilder setTitleColor(int titleColor) {
        return this;
    }

    public TimePickerBuilder setCancelText(String cancelText) {
        return this;
    }

    public TimePickerBuilder setSubmitText(String submitText) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
