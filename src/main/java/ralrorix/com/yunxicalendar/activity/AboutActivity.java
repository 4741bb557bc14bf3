/*
 * Static about screen that supplies its layout, hands the bar view to the inset helper, sets the
 * title text and closes when the back row is tapped; its broadcast and data hooks do nothing.
 */
package ralrorix.com.yunxicalendar.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.base.BaseActivity;

//关于
public class AboutActivity extends BaseActivity {
    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Hands the bar view to the base class's immersive-layout helper.
        setImmerseLayout(findViewById(R.id.tv_bar));
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.tv_title)).setText("关于");
    }
}
