package ralrorix.com.yunxicalendar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.adapter.NewSchedulePagerAdapter;
import ralrorix.com.yunxicalendar.base.BaseActivity;
import ralrorix.com.yunxicalendar.db.DBUtils;
import ralrorix.com.yunxicalendar.db.ScheduleSQL;

/**
 * 新建/编辑日程: four tabs (日程, 生日, 纪念日, 倒数日), one form fragment each. When an entry
 * comes in under DATA it is being edited: its type's tab opens and that form fills itself from
 * data. A form saves through finish(ScheduleSQL, int).
 */
public class NewScheduleActivity extends BaseActivity {

    public ScheduleSQL data;
    private ViewPager vpContent;
    private LinearLayout llTab;

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_schedule;
    }

    @Override
    protected void initView() {
        setImmerseLayout(findViewById(R.id.ll_bar));
        // Read before the pages exist: each form looks at data in its initView.
        data = (ScheduleSQL) getIntent().getSerializableExtra(DeatailsActivity.DATA);
        ((TextView) findViewById(R.id.tv_title)).setText(data == null ? "新建" : "编辑");
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        NewSchedulePagerAdapter adapter = new NewSchedulePagerAdapter(getSupportFragmentManager());
        vpContent = findViewById(R.id.vp_content);
        vpContent.setAdapter(adapter);
        // One tab per page, titled by the adapter; a tab's index is its page's index.
        llTab = findViewById(R.id.ll_tab);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(this);
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setTextColor(ContextCompat.getColorStateList(this, R.color.tab_text_color));
            tab.setBackgroundResource(R.drawable.schedule_tab_bg);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vpContent.setCurrentItem(position);
                }
            });
            llTab.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The page index is the type: 0 日程, 1 生日, 2 纪念日, 3 倒数日.
        int type = data == null ? 0 : data.getType();
        vpContent.setCurrentItem(type, false);
        selectTab(type);
    }

    @Override
    protected void initData() {

    }

    private void selectTab(int position) {
        for (int i = 0; i < llTab.getChildCount(); i++) {
            llTab.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Saves the form's entry and returns it under DATA with RESULT_OK. When editing, the old row
     * (found by its getToString key) is removed first, so the saved entry takes its place instead
     * of being added beside it.
     */
    public void finish(ScheduleSQL scheduleSQL, int type) {
        scheduleSQL.setType(type);
        if (data != null) {
            DBUtils.delDataToString(data.getToString());
        }
        scheduleSQL.save();
        Intent intent = new Intent();
        intent.putExtra(DeatailsActivity.DATA, scheduleSQL);
        setResult(RESULT_OK, intent);
        finish();
    }
}
