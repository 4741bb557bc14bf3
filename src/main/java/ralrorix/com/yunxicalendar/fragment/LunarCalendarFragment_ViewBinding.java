/*
 * Wires the views of a LunarCalendarFragment's layout into its fields and later releases them. The
 * constructor looks up each view by id in the given root view and assigns it to the fragment.
 * unbind sets every one of those fields back to null, and each of the two may run only once, in
 * that order.
 */
package ralrorix.com.yunxicalendar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralrorix.com.yunxicalendar.R;

public class LunarCalendarFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value marks the bindings as already released.
   */
  private LunarCalendarFragment target;

  @UiThread
  public LunarCalendarFragment_ViewBinding(LunarCalendarFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different class, so the layout must contain all eight views.
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvStrDay = Utils.findRequiredViewAsType(source, R.id.tv_Str_day, "field 'tvStrDay'", TextView.class);
    target.ivSelectPp = Utils.findRequiredViewAsType(source, R.id.iv_select_pp, "field 'ivSelectPp'", ImageView.class);
    target.ivDay = Utils.findRequiredViewAsType(source, R.id.iv_day, "field 'ivDay'", ImageView.class);
    target.tvShard = Utils.findRequiredViewAsType(source, R.id.tv_shard, "field 'tvShard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LunarCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPager = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvDay = null;
    target.tvStrDay = null;
    target.ivSelectPp = null;
    target.ivDay = null;
    target.tvShard = null;
  }
}
