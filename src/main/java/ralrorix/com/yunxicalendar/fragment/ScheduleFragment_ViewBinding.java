/*
 * Connects ScheduleFragment to its layout. The constructor looks up each bound view by id in
 * source, stores it in the fragment's fields, and routes clicks on the search icon and the add
 * button to onViewClicked through debouncing listeners. unbind reverses this by nulling the fields
 * and detaching both listeners, and it may run only once per binding.
 */
package ralrorix.com.yunxicalendar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralrorix.com.yunxicalendar.R;

public class ScheduleFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private ScheduleFragment target;

    /**
     * The two click sources are kept so unbind can remove their listeners.
     */
    private View viewImgSearch;
    private View viewTvAddSchedule;

    @UiThread
    public ScheduleFragment_ViewBinding(final ScheduleFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        View view;
        // img_search is both a field and a click source, so it is looked up once and then cast to
        // ImageView.
        view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
        target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
        viewImgSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_add_schedule only receives clicks and is not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.tv_add_schedule, "method 'onViewClicked'");
        viewTvAddSchedule = view;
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
        ScheduleFragment target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etInput = null;
        target.llSearch = null;
        target.rvList = null;
        target.llEmpty = null;
        target.imgSearch = null;

        viewImgSearch.setOnClickListener(null);
        viewImgSearch = null;
        viewTvAddSchedule.setOnClickListener(null);
        viewTvAddSchedule = null;
    }
}
