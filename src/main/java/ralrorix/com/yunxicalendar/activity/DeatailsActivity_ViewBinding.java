/*
 * ButterKnife binding for DeatailsActivity: the constructor looks up the five text views and the
 * back, edit and delete views, and routes clicks on those three to onViewClicked. unbind clears
 * the fields and listeners and may run only once.
 */
package ralrorix.com.yunxicalendar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralrorix.com.yunxicalendar.R;

public class DeatailsActivity_ViewBinding implements Unbinder {
  private DeatailsActivity target;

  /**
   * The three clicked views are kept so unbind can detach their listeners.
   */
  private View view2131296393;

  private View view2131296379;

  private View view2131296378;

  @UiThread
  public DeatailsActivity_ViewBinding(DeatailsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeatailsActivity_ViewBinding(final DeatailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, with the
    // quoted field name in the message.
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvRemindDate = Utils.findRequiredViewAsType(source, R.id.tv_remind_date, "field 'tvRemindDate'", TextView.class);
    target.tvRepetition = Utils.findRequiredViewAsType(source, R.id.tv_repetition, "field 'tvRepetition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296393 = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the next frame, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeatailsActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleContent = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvRemindDate = null;
    target.tvRepetition = null;

    // Listeners are removed so the views no longer call back into the activity.
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
