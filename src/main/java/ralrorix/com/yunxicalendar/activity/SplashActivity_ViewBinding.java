/*
 * Wires SplashActivity's container, holder image and skip text from its layout, and sends clicks
 * on the holder image and the skip text to the activity's onViewClicked. The one-argument
 * constructor searches the window's decor view, and the two-argument one looks up each required
 * view by id, casts it and stores it on the target. Each clickable view is also kept in a field of
 * this binding. That lets unbind detach its listener after the target's fields are nulled.
 */
package ralrorix.com.yunxicalendar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralrorix.com.yunxicalendar.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view7f080113;
  private View view7f0800ff;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // The decor view is the window's root, so every view in the activity's content is found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.ivSplashContainer = Utils.findRequiredViewAsType(source, R.id.iv_splash_container, "field 'ivSplashContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_splash_holder, "field 'ivSplashHolder' and method 'onViewClicked'");
    target.ivSplashHolder = Utils.castView(view, R.id.iv_splash_holder, "field 'ivSplashHolder'", ImageView.class);
    // Kept here because unbind nulls target.ivSplashHolder, yet still needs this view to remove
    // its listener.
    view7f080113 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_skip_view, "field 'ivSkipView' and method 'onViewClicked'");
    target.ivSkipView = Utils.castView(view, R.id.iv_skip_view, "field 'ivSkipView'", TextView.class);
    view7f0800ff = view;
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
    SplashActivity target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplashContainer = null;
    target.ivSplashHolder = null;
    target.ivSkipView = null;

    // Listeners are cleared so the views no longer hold the anonymous listeners, which reference
    // the activity.
    view7f080113.setOnClickListener(null);
    view7f080113 = null;
    view7f0800ff.setOnClickListener(null);
    view7f0800ff = null;
  }
}
