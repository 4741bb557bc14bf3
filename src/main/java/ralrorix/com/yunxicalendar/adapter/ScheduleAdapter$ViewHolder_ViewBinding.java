/*
 * Binds the views of one schedule row into the fields of a ScheduleAdapter.ViewHolder and clears
 * them again. The constructor looks up each view under the row's source view by id and expected
 * type, and unbind drops all ten references so the holder no longer points at the views. Unbinding
 * may happen only once per binding.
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

public class ScheduleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.ViewHolder target;

  @UiThread
  public ScheduleAdapter$ViewHolder_ViewBinding(ScheduleAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The line view is bound as a TextView, matching the holder's field type.
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.llSubtitle = Utils.findRequiredViewAsType(source, R.id.ll_subtitle, "field 'llSubtitle'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivLable = Utils.findRequiredViewAsType(source, R.id.iv_lable, "field 'ivLable'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llLine = null;
    target.llTitle = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.llSubtitle = null;
    target.tvContent = null;
    target.ivLable = null;
    target.tvDate = null;
    target.llLayout = null;
  }
}
