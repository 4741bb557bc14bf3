/*
 * ButterKnife binding for MainActivity that looks up the pager and tab bar from the window's decor
 * view, failing if either is missing or has another type; unbind clears both fields.
 */
package ralrorix.com.yunxicalendar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.utils.CustomTabLayout;
import ralrorix.com.yunxicalendar.utils.NoSlideViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The NoSlideViewPager and CustomTabLayout types must match the layout's views or binding
    // throws.
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", NoSlideViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CustomTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPager = null;
    target.tabLayout = null;
  }
}
