/*
 * Wires a MonthFragment to its inflated layout. The constructor looks up each required view in the
 * source hierarchy by id, casts it and stores it straight into the matching fragment field, and it
 * routes clicks on the add-schedule text to the fragment's onViewClicked. unbind() undoes that
 * work: it nulls every field and detaches the one click listener, and it may run only once per
 * binding. The fields are assigned directly, so they must be visible from this package.
 */
package ralrorix.com.yunxicalendar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x5web.X5WebView;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.calendarview.CalendarLayout;
import ralrorix.com.yunxicalendar.calendarview.CalendarView;

public class MonthFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); this is how a second unbind() call is detected.
   */
  private MonthFragment target;

  /**
   * Kept so unbind() can take the click listener off the add-schedule view. It is the only view
   * here that gets a listener.
   */
  private View view2131296545;

  @UiThread
  public MonthFragment_ViewBinding(final MonthFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent from the layout or the view has
    // another type, and the quoted description goes into that message. A layout that no longer
    // matches therefore fails at bind time instead of leaving a null field.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.tvTheDay = Utils.findRequiredViewAsType(source, R.id.tv_the_day, "field 'tvTheDay'", TextView.class);
    target.tvLunarMonth = Utils.findRequiredViewAsType(source, R.id.tv_lunar_month, "field 'tvLunarMonth'", TextView.class);
    target.tvLunarWeek = Utils.findRequiredViewAsType(source, R.id.tv_lunar_week, "field 'tvLunarWeek'", TextView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llSchedule = Utils.findRequiredViewAsType(source, R.id.ll_schedule, "field 'llSchedule'", LinearLayout.class);
    // The view is found once and used twice: it is cast into tvAddSchedule and given the click
    // listener, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.tv_add_schedule, "field 'tvAddSchedule' and method 'onViewClicked'");
    target.tvAddSchedule = Utils.castView(view, R.id.tv_add_schedule, "field 'tvAddSchedule'", TextView.class);
    view2131296545 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llAddSchedule = Utils.findRequiredViewAsType(source, R.id.ll_add_schedule, "field 'llAddSchedule'", LinearLayout.class);
    target.tvJi = Utils.findRequiredViewAsType(source, R.id.tv_ji, "field 'tvJi'", TextView.class);
    target.tvYi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'tvYi'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDifference = Utils.findRequiredViewAsType(source, R.id.tv_difference, "field 'tvDifference'", TextView.class);
    target.tvFengxiang = Utils.findRequiredViewAsType(source, R.id.tv_fengxiang, "field 'tvFengxiang'", TextView.class);
    target.tvAirQuality = Utils.findRequiredViewAsType(source, R.id.tv_air_quality, "field 'tvAirQuality'", TextView.class);
    target.llWeather = Utils.findRequiredViewAsType(source, R.id.ll_weather, "field 'llWeather'", LinearLayout.class);
    target.llGetWeather = Utils.findRequiredViewAsType(source, R.id.ll_get_weather, "field 'llGetWeather'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", X5WebView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthFragment target = this.target;
    // A repeated unbind() throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.tvTheDay = null;
    target.tvLunarMonth = null;
    target.tvLunarWeek = null;
    target.calendarLayout = null;
    target.rvList = null;
    target.llSchedule = null;
    target.tvAddSchedule = null;
    target.llAddSchedule = null;
    target.tvJi = null;
    target.tvYi = null;
    target.tvWeather = null;
    target.tvTemperature = null;
    target.tvAddress = null;
    target.tvDifference = null;
    target.tvFengxiang = null;
    target.tvAirQuality = null;
    target.llWeather = null;
    target.llGetWeather = null;
    target.webview = null;
    target.tvLoadMore = null;

    // Detaching the listener removes the view's path to the fragment, since the anonymous listener
    // captured target.
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
  }
}
