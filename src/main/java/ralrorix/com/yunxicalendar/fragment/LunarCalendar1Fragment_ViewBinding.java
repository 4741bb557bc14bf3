/*
 * Binds LunarCalendar1Fragment's seven annotated view fields from its inflated layout and clears
 * them again in unbind. No click listeners are attached here, because the fragment sets its own in
 * initView, so unbind only nulls fields.
 */
package ralrorix.com.yunxicalendar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralrorix.com.yunxicalendar.R;

public class LunarCalendar1Fragment_ViewBinding implements Unbinder {
    private LunarCalendar1Fragment target;

    @UiThread
    public LunarCalendar1Fragment_ViewBinding(LunarCalendar1Fragment target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing from source, so the layout must contain all
        // seven ids.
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
        LunarCalendar1Fragment target = this.target;
        // target is cleared first, so a second unbind fails here rather than nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are nulled, setDate and initView must not run until the fragment is
        // bound again, because they use the fields directly.
        target.tvMonth = null;
        target.tvYear = null;
        target.tvDay = null;
        target.tvStrDay = null;
        target.ivSelectPp = null;
        target.ivDay = null;
        target.tvShard = null;
    }
}
