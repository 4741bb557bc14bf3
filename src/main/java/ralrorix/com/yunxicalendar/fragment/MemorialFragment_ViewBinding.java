/*
 * Connects a MemorialFragment's form views and its three clickable areas to the fragment. The
 * constructor stores the three text views in the fragment's fields and routes clicks on ll_data,
 * ll_repetition and tv_save to onViewClicked. unbind clears those fields, detaches the listeners
 * and drops its own view references, and it can run only once.
 */
package ralrorix.com.yunxicalendar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralrorix.com.yunxicalendar.R;

public class MemorialFragment_ViewBinding implements Unbinder {
  private MemorialFragment target;

  /**
   * Each clickable view is kept here so that unbind can remove the listener set on it.
   */
  private View view2131296395;

  private View view2131296404;

  private View view2131296611;

  @UiThread
  public MemorialFragment_ViewBinding(final MemorialFragment target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRepetition = Utils.findRequiredViewAsType(source, R.id.tv_repetition, "field 'tvRepetition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_data, "method 'onViewClicked'");
    view2131296395 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repetition, "method 'onViewClicked'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemorialFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvTime = null;
    target.tvRepetition = null;

    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
  }
}
