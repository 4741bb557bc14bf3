/*
 * Fills the seven view fields of a HomeFragmentAdapter row holder by looking each id up under the
 * row's root view, and nulls them again on unbind. Every lookup is a required one, so a row layout
 * missing any of these ids fails when the holder is created rather than leaving a null field. No
 * listeners are attached here, so unbind only has fields to clear.
 */
package ralrorix.com.yunxicalendar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralrorix.com.yunxicalendar.R;

public class HomeFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeFragmentAdapter.ViewHolder target;

  @UiThread
  public HomeFragmentAdapter$ViewHolder_ViewBinding(HomeFragmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.ivLable = Utils.findRequiredViewAsType(source, R.id.iv_lable, "field 'ivLable'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The resource id is spelled ll_star_detalis; the lookup goes by this id, not by the field
    // name.
    target.llStarDetails = Utils.findRequiredViewAsType(source, R.id.ll_star_detalis, "field 'llStarDetails'", LinearLayout.class);
    target.topLine = Utils.findRequiredViewAsType(source, R.id.tv_top_line, "field 'topLine'", TextView.class);
    target.buttonLine = Utils.findRequiredViewAsType(source, R.id.tv_button_line, "field 'buttonLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise null already-cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvMonth = null;
    target.ivLable = null;
    target.tvTitle = null;
    target.llStarDetails = null;
    target.topLine = null;
    target.buttonLine = null;
  }
}
