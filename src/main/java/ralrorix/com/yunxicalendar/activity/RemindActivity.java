package ralrorix.com.yunxicalendar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.adapter.RemindAdapter;
import ralrorix.com.yunxicalendar.baen.RemindModel;
import ralrorix.com.yunxicalendar.base.BaseActivity;
import ralrorix.com.yunxicalendar.db.ScheduleSQL;

/**
 * 提醒: lists the reminder choices for the entry's kind (TYPE 0 日程, 1 生日/纪念日/倒数日) with the
 * current one (the int under "dataString") checked. A tap returns the choice's index under "data"
 * and its title under "dataString".
 */
public class RemindActivity extends BaseActivity {

    private List<RemindModel> list = new ArrayList<>();
    private RemindAdapter adapter;

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remind;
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
        adapter = new RemindAdapter(this, new RemindAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String title) {
                Intent intent = new Intent();
                intent.putExtra("data", position);
                intent.putExtra("dataString", title);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, list);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        String[] titles = getIntent().getIntExtra("TYPE", 0) == 0 ? ScheduleSQL.REMIND_TITLES : ScheduleSQL.BIRTHDAY_REMIND_TITLES;
        // The value is an index into the titles; the all-day value 100 checks no row.
        int current = getIntent().getIntExtra("dataString", 0);
        for (int i = 0; i < titles.length; i++) {
            list.add(new RemindModel(titles[i], i == current));
        }
        // The adapter starts with taps off; setSwitch also redraws the filled list.
        adapter.setSwitch(true);
    }
}
