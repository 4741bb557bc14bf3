/*
 * Connects each view field of LunarCalendarDetailsFragment to the view with the matching id inside
 * an inflated layout, and later clears those fields. The constructor does every lookup at once
 * against the given root view, so the layout must contain all listed ids. unbind() nulls the same
 * fields and drops the fragment reference, and it may run only once per binding.
 */
package ralrorix.com.yunxicalendar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.utils.MyTextView;

public class LunarCalendarDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind() can reach the fields it must clear. Set to null by unbind(), which marks
     * the bindings as cleared.
     */
    private LunarCalendarDetailsFragment target;

    /**
     * Each Utils.findRequiredViewAsType call searches source for the id and casts the view to the
     * given class. A missing id or a wrong view type throws IllegalStateException, and the quoted
     * field description appears in that message to name the culprit.
     */
    @UiThread
    public LunarCalendarDetailsFragment_ViewBinding(LunarCalendarDetailsFragment target, View source) {
        this.target = target;

        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        // Cast to MyTextView, so the tv_day view in the layout must be a MyTextView or a subclass
        // of it. A plain TextView there fails the whole binding.
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", MyTextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvYi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'tvYi'", TextView.class);
        target.tvJi = Utils.findRequiredViewAsType(source, R.id.tv_ji, "field 'tvJi'", TextView.class);
        target.tvJishen = Utils.findRequiredViewAsType(source, R.id.tv_jishen, "field 'tvJishen'", TextView.class);
        // tv_1 to tv_9 are the nine number-grid cells that the fragment fills from the
        // year-derived center value.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
        target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv8'", TextView.class);
        target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv9'", TextView.class);
        target.tvBaiji = Utils.findRequiredViewAsType(source, R.id.tv_baiji, "field 'tvBaiji'", TextView.class);
        // The hour views are bound row by row, three columns per row: field tvHourCR takes id
        // tv_hour_C_R. Column 1 holds shichen names and column 3 holds ji/xiong values.
        target.tvHour11 = Utils.findRequiredViewAsType(source, R.id.tv_hour_1_1, "field 'tvHour11'", TextView.class);
        target.tvHour21 = Utils.findRequiredViewAsType(source, R.id.tv_hour_2_1, "field 'tvHour21'", TextView.class);
        target.tvHour31 = Utils.findRequiredViewAsType(source, R.id.tv_hour_3_1, "field 'tvHour31'", TextView.class);
        target.tvHour12 = Utils.findRequiredViewAsType(source, R.id.tv_hour_1_2, "field 'tvHour12'", TextView.class);
        target.tvHour22 = Utils.findRequiredViewAsType(source, R.id.tv_hour_2_2, "field 'tvHour22'", TextView.class);
        target.tvHour32 = Utils.findRequiredViewAsType(source, R.id.tv_hour_3_2, "field 'tvHour32'", TextView.class);
        target.tvHour13 = Utils.findRequiredViewAsType(source, R.id.tv_hour_1_3, "field 'tvHour13'", TextView.class);
        target.tvHour23 = Utils.findRequiredViewAsType(source, R.id.tv_hour_2_3, "field 'tvHour23'", TextView.class);
        target.tvHour33 = Utils.findRequiredViewAsType(source, R.id.tv_hour_3_3, "field 'tvHour33'", TextView.class);
        target.tvHour14 = Utils.findRequiredViewAsType(source, R.id.tv_hour_1_4, "field 'tvHour14'", TextView.class);
        target.tvHour24 = Utils.findRequiredViewAsType(source, R.id.tv_hour_2_4, "field 'tvHour24'", TextView.class);
        target.tvHour34 = Utils.findRequiredViewAsType(source, R.id.tv_hour_3_4, "field 'tvHour34'", TextView.class);
        target.tvHour15 = Utils.findRequiredViewAsType(source, R.id.tv_hour_1_5, "field 'tvHour15'", TextView.class);
        target.tvHour25 = Utils.findRequiredViewAsType(source, R.id.tv_hour_2_5, "field 'tvHour25'", TextView.class);
        target.tvHour35 = Utils.findRequiredViewAsType(source, R.id.tv_hour_3_5, "field 'tvHour35'", TextView.class);
        target.tvHour16 = Utils.findRequiredViewAsType(source, R.id.tv_hour_1_6, "field 'tvHour16'", TextView.class);
        target.tvHour26 = Utils.findRequiredViewAsType(source, R.id.tv_hour_2_6, "field 'tvHour26'", TextView.class);
        target.tvHour36 = Utils.findRequiredViewAsType(source, R.id.tv_hour_3_6, "field 'tvHour36'", TextView.class);
        target.tvHour17 = Utils.findRequiredViewAsType(source, R.id.tv_hour_1_7, "field 'tvHour17'", TextView.class);
        target.tvHour27 = Utils.findRequiredViewAsType(source, R.id.tv_hour_2_7, "field 'tvHour27'", TextView.class);
        target.tvHour37 = Utils.findRequiredViewAsType(source, R.id.tv_hour_3_7, "field 'tvHour37'", TextView.class);
        target.tvHour18 = Utils.findRequiredViewAsType(source, R.id.tv_hour_1_8, "field 'tvHour18'", TextView.class);
        target.tvHour28 = Utils.findRequiredViewAsType(source, R.id.tv_hour_2_8, "field 'tvHour28'", TextView.class);
        target.tvHour38 = Utils.findRequiredViewAsType(source, R.id.tv_hour_3_8, "field 'tvHour38'", TextView.class);
        target.tvHour19 = Utils.findRequiredViewAsType(source, R.id.tv_hour_1_9, "field 'tvHour19'", TextView.class);
        target.tvHour29 = Utils.findRequiredViewAsType(source, R.id.tv_hour_2_9, "field 'tvHour29'", TextView.class);
        target.tvHour39 = Utils.findRequiredViewAsType(source, R.id.tv_hour_3_9, "field 'tvHour39'", TextView.class);
        // For rows 10 to 12, the field names run the digits together: tvHour110 is column 1, row
        // 10, not row 11 followed by 0. Use the id to tell them apart.
        target.tvHour110 = Utils.findRequiredViewAsType(source, R.id.tv_hour_1_10, "field 'tvHour110'", TextView.class);
        target.tvHour210 = Utils.findRequiredViewAsType(source, R.id.tv_hour_2_10, "field 'tvHour210'", TextView.class);
        target.tvHour310 = Utils.findRequiredViewAsType(source, R.id.tv_hour_3_10, "field 'tvHour310'", TextView.class);
        target.tvHour111 = Utils.findRequiredViewAsType(source, R.id.tv_hour_1_11, "field 'tvHour111'", TextView.class);
        target.tvHour211 = Utils.findRequiredViewAsType(source, R.id.tv_hour_2_11, "field 'tvHour211'", TextView.class);
        target.tvHour311 = Utils.findRequiredViewAsType(source, R.id.tv_hour_3_11, "field 'tvHour311'", TextView.class);
        target.tvHour112 = Utils.findRequiredViewAsType(source, R.id.tv_hour_1_12, "field 'tvHour112'", TextView.class);
        target.tvHour212 = Utils.findRequiredViewAsType(source, R.id.tv_hour_2_12, "field 'tvHour212'", TextView.class);
        target.tvHour312 = Utils.findRequiredViewAsType(source, R.id.tv_hour_3_12, "field 'tvHour312'", TextView.class);
        // Bound last. Its selected state is toggled by the fragment according to Lunar.isWeek.
        target.llYout = Utils.findRequiredViewAsType(source, R.id.ll_yout, "field 'llYout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LunarCalendarDetailsFragment target = this.target;
        // A second unbind() finds target already null and throws. Clearing this.target on the next
        // line, before touching any field, is what makes the second call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the fragment's references to the views. Any fragment code
        // that runs after this and touches a view field will see null.
        target.tvWeek = null;
        target.tvDay = null;
        target.tvMonth = null;
        target.tvYi = null;
        target.tvJi = null;
        target.tvJishen = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tv8 = null;
        target.tv9 = null;
        target.tvBaiji = null;
        // The hour fields are cleared in the same row-by-row, column 1 to 3 order in which the
        // constructor bound them.
        target.tvHour11 = null;
        target.tvHour21 = null;
        target.tvHour31 = null;
        target.tvHour12 = null;
        target.tvHour22 = null;
        target.tvHour32 = null;
        target.tvHour13 = null;
        target.tvHour23 = null;
        target.tvHour33 = null;
        target.tvHour14 = null;
        target.tvHour24 = null;
        target.tvHour34 = null;
        target.tvHour15 = null;
        target.tvHour25 = null;
        target.tvHour35 = null;
        target.tvHour16 = null;
        target.tvHour26 = null;
        target.tvHour36 = null;
        target.tvHour17 = null;
        target.tvHour27 = null;
        target.tvHour37 = null;
        target.tvHour18 = null;
        target.tvHour28 = null;
        target.tvHour38 = null;
        target.tvHour19 = null;
        target.tvHour29 = null;
        target.tvHour39 = null;
        target.tvHour110 = null;
        target.tvHour210 = null;
        target.tvHour310 = null;
        target.tvHour111 = null;
        target.tvHour211 = null;
        target.tvHour311 = null;
        target.tvHour112 = null;
        target.tvHour212 = null;
        target.tvHour312 = null;
        // This is the last field, so after it the fragment holds none of the views this binding
        // set.
        target.llYout = null;
    }
}
