/*
 * Binds HomeFragment's annotated fields to the views in its inflated layout and routes their
 * clicks to onViewClicked, then undoes both in unbind. The constructor looks up each view by id in
 * source and casts it to the field's type. The five clickable views also get a debouncing listener
 * and are kept in the view fields so unbind can detach the listeners. After unbind the fragment's
 * view fields are null, which is the state that HomeFragment.setTitle checks before touching the
 * header.
 */
package ralrorix.com.yunxicalendar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.utils.NoSlideViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    private HomeFragment target;

    /**
     * Each holds one view that is given a click listener below, so unbind can clear that listener.
     */
    private View view7f090075;
    private View view7f0900cf;
    private View view7f090073;
    private View view7f090071;
    private View view7f090076;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw an IllegalStateException naming the field when the id is
        // missing from source, so the layout must contain every bound id.
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", NoSlideViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_select_pp, "field 'ivSelectPp' and method 'onViewClicked'");
        target.ivSelectPp = Utils.castView(view, R.id.iv_select_pp, "field 'ivSelectPp'", ImageView.class);
        view7f090075 = view;
        // All five listeners forward to the same onViewClicked, which tells them apart by view id.
        // The debouncing base drops further clicks until the main thread has run again, so a rapid
        // double tap acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "field 'imgSetting' and method 'onViewClicked'");
        target.imgSetting = Utils.castView(view, R.id.tv_setting, "field 'imgSetting'", ImageView.class);
        view7f0900cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_goback_day, "field 'tvGobackDay' and method 'onViewClicked'");
        target.tvGobackDay = Utils.castView(view, R.id.tv_goback_day, "field 'tvGobackDay'", TextView.class);
        view7f090073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStrDay = Utils.findRequiredViewAsType(source, R.id.tv_Str_day, "field 'tvStrDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.animation_view, "field 'animationView' and method 'onViewClicked'");
        target.animationView = Utils.castView(view, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        view7f090071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_add_schedule has no field in the fragment, so only its listener is attached and the
        // view kept.
        view = Utils.findRequiredView(source, R.id.tv_add_schedule, "method 'onViewClicked'");
        view7f090076 = view;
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
        HomeFragment target = this.target;
        // target is cleared before anything else, so a second unbind fails here instead of working
        // on nulled state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpPager = null;
        target.ivSelectPp = null;
        target.imgSetting = null;
        target.tvMonth = null;
        target.tvYear = null;
        target.tvDay = null;
        target.tvGobackDay = null;
        target.tvStrDay = null;
        target.animationView = null;

        // Listeners are removed so the views no longer reach the fragment through the anonymous
        // listener classes.
        view7f090075.setOnClickListener(null);
        view7f090075 = null;
        view7f0900cf.setOnClickListener(null);
        view7f0900cf = null;
        view7f090073.setOnClickListener(null);
        view7f090073 = null;
        view7f090071.setOnClickListener(null);
        view7f090071 = null;
        view7f090076.setOnClickListener(null);
        view7f090076 = null;
    }
}
