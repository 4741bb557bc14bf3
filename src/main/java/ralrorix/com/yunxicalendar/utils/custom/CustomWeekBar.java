/*
 * Builds the seven-column weekday header in code, Sunday first, with equal-width centred labels.
 * The two weekend columns use the today colour.
 */
package ralrorix.com.yunxicalendar.utils.custom;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ralrorix.com.yunxicalendar.R;

/**
 * 日历顶部的星期栏：日 一 二 三 四 五 六（周日开始，与日历格子一致），周末用红字。
 */
public class CustomWeekBar extends LinearLayout {

    public CustomWeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // 8 dp converted to pixels for the vertical padding, truncated to an int.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
        for (int i = 0; i < weeks.length; i++) {
            TextView textView = new TextView(context);
            textView.setText(weeks[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            // Index 0 is Sunday and index 6 is Saturday, so only these two labels get the today
            // colour.
            textView.setTextColor(getResources().getColor(i == 0 || i == 6 ? R.color.calendar_today : R.color.calendar_week_bar_text));
            textView.setPadding(0, padding, 0, padding);
            // Zero width with weight 1 splits the bar into seven equal columns, matching the grid
            // below.
            addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
