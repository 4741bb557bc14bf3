/*
 * Shows the repetition choices and sends the tapped one back to the caller with RESULT_OK, then
 * closes. initView only wires the title bar. The list and its adapter are built in initData, which
 * BaseActivity runs right after initView, from the current index the caller passed under
 * "dataString".
 */
package ralrorix.com.yunxicalendar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.adapter.RepetitionAdapter;
import ralrorix.com.yunxicalendar.base.BaseActivity;

/**
 * 重复: the seven repetitions with the current one (the int under "dataString") checked. A tap
 * returns its position under "data" and its title under "dataString".
 */
public class RepetitionActivity extends BaseActivity {

    private RepetitionAdapter adapter;

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repetition;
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
    }

    @Override
    protected void initData() {
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The third argument is the caller's current choice, read as an int under "dataString",
        // and it is 0 when the extra is absent. The listener reads adapter, which is already
        // assigned by the time any tap can arrive.
        adapter = new RepetitionAdapter(this, new RepetitionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("data", position);
                // The title comes from the adapter's item list at the tapped position, so the
                // "dataString" sent back is text while the "dataString" received is an int index.
                intent.putExtra("dataString", adapter.item.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        }, getIntent().getIntExtra("dataString", 0));
        rvList.setAdapter(adapter);
    }
}
