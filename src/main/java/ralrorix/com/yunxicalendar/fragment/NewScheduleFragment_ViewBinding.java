/*
 * Connects a NewScheduleFragment to its layout. Seven required views are looked up by id, cast and
 * stored in the fragment's fields. Five clickable rows or buttons get listeners that all call the
 * fragment's single onViewClicked, which tells them apart by view id. Each clickable view is kept
 * in its own field so unbind() can detach its listener; unbind() also nulls the seven fields and
 * refuses a second call.
 */
package ralrorix.com.yunxicalendar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralrorix.com.yunxicalendar.R;

public class NewScheduleFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; a repeated unbind() is rejected on that basis.
   */
  private NewScheduleFragment target;

  /**
   * One field per clickable view, in the order they are bound below. They exist only so unbind()
   * can reach those views.
   */
  private View view2131296408;

  private View view2131296397;

  private View view2131296404;

  private View view2131296403;

  private View view2131296611;

  @UiThread
  public NewScheduleFragment_ViewBinding(final NewScheduleFragment target, View source) {
    this.target = target;

    View view;
    target.sSwitch = Utils.findRequiredViewAsType(source, R.id.s_switch, "field 'sSwitch'", Switch.class);
    target.tvRemindDate = Utils.findRequiredViewAsType(source, R.id.tv_remind_date, "field 'tvRemindDate'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvStarTime = Utils.findRequiredViewAsType(source, R.id.tv_star_time, "field 'tvStarTime'", TextView.class);
    target.tvEnterTime = Utils.findRequiredViewAsType(source, R.id.tv_enter_time, "field 'tvEnterTime'", TextView.class);
    target.tvRepetition = Utils.findRequiredViewAsType(source, R.id.tv_repetition, "field 'tvRepetition'", TextView.class);
    // These views are found but not cast or stored on the fragment, since only their clicks are
    // needed. A missing id still throws here.
    view = Utils.findRequiredView(source, R.id.ll_star_time, "method 'onViewClicked'");
    view2131296408 = view;
    // The debouncing listener ignores a tap that arrives before the previous one is handled, so a
    // picker or screen is not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enter_time, "method 'onViewClicked'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repetition, "method 'onViewClicked'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remind, "method 'onViewClicked'");
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The save button shares onViewClicked with the rows; the fragment's switch on the id sends it
    // to save().
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewScheduleFragment target = this.target;
    // Throws on a second call because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sSwitch = null;
    target.tvRemindDate = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvStarTime = null;
    target.tvEnterTime = null;
    target.tvRepetition = null;

    // Removing each listener drops the reference to the fragment that every anonymous listener
    // holds through target.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
  }
}
