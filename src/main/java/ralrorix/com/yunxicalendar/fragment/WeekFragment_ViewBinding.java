/*
 * Implements Butter Knife's Unbinder for WeekFragment. Construct it with the fragment's inflated
 * view before calendarView is used, and call unbind() once to release the field.
 */
package ralrorix.com.yunxicalendar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.calendarview.CalendarView;

/**
 * Binds WeekFragment's calendarView to the view found under source; unbind() clears it again.
 */
public class WeekFragment_ViewBinding implements Unbinder {
  private WeekFragment target;

  @UiThread
  public WeekFragment_ViewBinding(WeekFragment target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.calendarView or that view is not a CalendarView; the quoted
    // text names the field in that error.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
  }
}
