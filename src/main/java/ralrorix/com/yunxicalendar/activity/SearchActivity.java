/*
 * Searches stored schedules by title as the user types. Each edit of the input runs search, which
 * queries DBUtils with the trimmed text and replaces all of the adapter's rows. Returning from a
 * screen started for a result reruns the same query, so the list shows any edit or deletion made
 * there.
 */
package ralrorix.com.yunxicalendar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.adapter.ScheduleAdapter;
import ralrorix.com.yunxicalendar.base.BaseActivity;
import ralrorix.com.yunxicalendar.db.DBUtils;

/**
 * 搜索: lists the schedules whose title holds the typed text. ScheduleAdapter opens
 * DeatailsActivity for a tapped row (request code 0, answered here).
 */
public class SearchActivity extends BaseActivity {

    private EditText etInput;
    private ScheduleAdapter adapter;

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        setImmerseLayout(findViewById(R.id.ll_bar));
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows. Rows only ever come from search().
        adapter = new ScheduleAdapter(this, new ArrayList<>());
        rvList.setAdapter(adapter);
        etInput = findViewById(R.id.et_input);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every change, including deleting down to nothing, so each keystroke makes
            // one database query or clears the list.
            @Override
            public void afterTextChanged(Editable s) {
                search();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * No text, no rows; otherwise every schedule whose title holds the text.
     */
    private void search() {
        // Trimming makes a query of only spaces count as empty. For example, "  " gives no rows
        // instead of matching titles that contain spaces.
        String text = etInput.getText().toString().trim();
        adapter.setData(text.length() == 0 ? new ArrayList<>() : DBUtils.findTitleSchedule(text));
    }

    /**
     * Neither requestCode nor resultCode is checked, so any return from a started screen, even a
     * cancelled one, reruns the query with the current text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The details screen may have edited or deleted the row: search again.
        search();
    }
}
