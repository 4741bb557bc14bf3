// Stand-in for Android-PickerView: OnTimeSelectListener, told the date the wheels show when
// TimePickerView.returnData() runs.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
