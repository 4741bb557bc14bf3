/*
 * A TextView subclass that adds no behaviour; only the constructor used for layout inflation is
 * declared.
 */
package ralrorix.com.yunxicalendar.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 布局里用的 TextView（黄历页的大号日期）。
 */
public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
