/*
 * Converts dp to pixels; adding 0.5 rounds, e.g. 10dp at density 2.75 gives 28.
 */
package ralrorix.com.yunxicalendar.utils;

import android.content.Context;

/**
 * 尺寸换算。
 */
public class DisplayUtils {

    /** dp 转为像素（四舍五入）。 */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
