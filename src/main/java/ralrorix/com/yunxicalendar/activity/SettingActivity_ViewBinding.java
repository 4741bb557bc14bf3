/*
 * Connects SettingActivity to its layout. It looks up three views into the activity's fields and
 * routes clicks on five views to onViewClicked. It keeps the clicked views so unbind can detach
 * their listeners and drop every reference. Constructing it binds; unbind must then be called
 * exactly once.
 */
package ralrorix.com.yunxicalendar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralrorix.com.yunxicalendar.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View llBackView;

  private View llUpdateView;

  private View tvEvaluateView;

  private View tvAboutView;

  private View llRecommendFriendView;

  /**
   * With no source view, lookups search the activity's whole window through its decor view.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception when the id is missing from the layout or has the
    // wrong type; the description string names the field in that message.
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'llMenu'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersionsCode = Utils.findRequiredViewAsType(source, R.id.tv_versions_code, "field 'tvVersionsCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked, so a
    // double tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onViewClicked'");
    llUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "method 'onViewClicked'");
    tvEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend_friend, "method 'onViewClicked'");
    llRecommendFriendView = view;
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
    SettingActivity target = this.target;
    // A second unbind finds target already null and throws, which makes double unbinding visible
    // instead of silent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMenu = null;
    target.tvTitle = null;
    target.tvVersionsCode = null;

    // Listeners are removed before the view references are dropped, because each anonymous
    // listener holds the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    llRecommendFriendView.setOnClickListener(null);
    llRecommendFriendView = null;
  }
}
