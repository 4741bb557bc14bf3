/*
 * Reuses CustomMonthView's cell drawing unchanged for the one-row week view.
 */
package ralrorix.com.yunxicalendar.utils.custom;

import android.content.Context;

/**
 * 周视图（日历收起时的一行）：格子画法与月视图相同。
 */
public class CustomWeekView extends CustomMonthView {

    public CustomWeekView(Context context) {
        super(context);
    }
}
