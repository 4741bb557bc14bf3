/*
 * Builds its tabs lazily on the first setSelectTab call, reading MainActivity's adapter to decide
 * whether 发现 exists, and afterwards only toggles the children's selected state. A click selects
 * first, then notifies; selecting from code does not notify.
 */
package ralrorix.com.yunxicalendar.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.activity.MainActivity;

/**
 * 主页底部的 Tab 栏，与 MainActivity 的 MainViewPagerAdapter 的页面一一对应：首页、万年历、发现（仅当
 * 适配器有这一页时）、日程。Tab 的序号就是页面的序号；点击时选中并回调 onSelect。
 */
public class CustomTabLayout extends LinearLayout {

    public interface OnSelectTabListener {
        void onSelect(int position);
    }

    private OnSelectTabListener listener;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    private void addTab(String title, int icon) {
        // The index is the child count at the time of adding, so numbers follow add order: 日程 is 2
        // without 发现 and 3 with it.
        final int position = getChildCount();
        // 5dp in pixels; half of it separates icon from text.
        int padding = (int) (5 * getResources().getDisplayMetrics().density);
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setTextSize(11);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_text_color));
        tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        tab.setCompoundDrawablePadding(padding / 2);
        tab.setPadding(0, padding, 0, padding);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectTab(position);
                if (listener != null) {
                    listener.onSelect(position);
                }
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the bar.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** 只改变选中样式（图标和文字变色），不回调 */
    public void setSelectTab(int position) {
        // The cast throws ClassCastException unless this view sits in a MainActivity.
        if (getChildCount() == 0) { //第一次调用时 MainActivity 已设好适配器：按它的页面建出 Tab
            addTab("首页", R.drawable.tab_home);
            addTab("万年历", R.drawable.tab_calendar);
            // E.g. setSelectTab(3) highlights 日程 only when 发现 exists; without it no tab is
            // selected.
            if (((MainActivity) getContext()).adapter.getFindFragment() != null) {
                addTab("发现", R.drawable.tab_find);
            }
            addTab("日程", R.drawable.tab_schedule);
        }
        for (int i = 0; i < getChildCount(); i++) {
            // setSelected drives tab_text_color's state list; a position outside 0..count-1 leaves
            // every tab unselected.
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setListener(OnSelectTabListener listener) {
        this.listener = listener;
    }
}
