/*
 * Shows every stored schedule in a RecyclerView and filters it by title as the user types,
 * querying DBUtils again on each text change. After each full load, the empty placeholder and the
 * list are switched, and the search icon is hidden when no schedule exists. The add button opens
 * NewScheduleActivity for a result and the search icon opens SearchActivity. On return,
 * onActivityResult or onResume reload all schedules into the same adapter, so changes made on
 * those screens appear without rebuilding the view.
 */
package ralrorix.com.yunxicalendar.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.activity.NewScheduleActivity;
import ralrorix.com.yunxicalendar.activity.SearchActivity;
import ralrorix.com.yunxicalendar.adapter.ScheduleAdapter;
import ralrorix.com.yunxicalendar.base.LazyLoadFragment;
import ralrorix.com.yunxicalendar.db.DBUtils;
import ralrorix.com.yunxicalendar.db.ScheduleSQL;

public class ScheduleFragment extends LazyLoadFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    ScheduleAdapter adapter;
    @BindView(R.id.img_search)
    ImageView imgSearch;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_schedule;
    }

    @Override
    protected void initView() {

        tvTitle.setText("日程");
        // The search row is hidden here, and nothing in this class makes it visible again.
        llSearch.setVisibility(View.GONE);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        List<ScheduleSQL> list = DBUtils.findAllSchedule();
        // With no schedules the search icon is hidden; onResume and onActivityResult show it again
        // once there are some.
        if (list.size() == 0) {
            imgSearch.setVisibility(View.GONE);
        }
        // Placeholder and list are always set opposite to each other: with 0 schedules llEmpty is
        // VISIBLE and rvList GONE, and with 3 schedules it is the reverse.
        llEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        rvList.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        adapter = new ScheduleAdapter(getActivity(), list);
        rvList.setAdapter(adapter);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query reloads every schedule rather than searching titles for an empty
                // string, so clearing the box restores the full list.
                if (s.toString().length() == 0) {
                    adapter.setData(DBUtils.findAllSchedule());
                } else {
                    adapter.setData(DBUtils.findTitleSchedule(s.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void fetchData() {

    }

    @OnClick({R.id.tv_add_schedule, R.id.img_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_schedule:
                Intent add = new Intent(getActivity(), NewScheduleActivity.class);
                // Request code 0 is not checked on return; onActivityResult reloads the list for
                // any request or result code.
                startActivityForResult(add, 0);
                break;
            case R.id.img_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Started without a result, so the list is refreshed by onResume when this screen
                // comes back.
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while the views or adapter are not set yet, since every line below uses
        // them.
        if (imgSearch == null || adapter == null) return;
        List<ScheduleSQL> list = DBUtils.findAllSchedule();
        imgSearch.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
        adapter.setData(list);
        llEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        rvList.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same reload as onResume, run whether the new schedule screen returned a result or was
        // cancelled.
        List<ScheduleSQL> list = DBUtils.findAllSchedule();
        imgSearch.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
        adapter.setData(list);
        llEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        rvList.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
    }
}
