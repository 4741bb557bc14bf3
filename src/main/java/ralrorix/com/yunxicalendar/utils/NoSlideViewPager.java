/*
 * A ViewPager with touch handling switched off. It neither intercepts nor consumes events, so
 * drags never move it, taps reach the page's own views, and pages change only through code.
 */
package ralrorix.com.yunxicalendar.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 手指滑动不翻页的 ViewPager，只能由代码 setCurrentItem 切换；触摸事件都交给页面里的 View。
 */
public class NoSlideViewPager extends ViewPager {

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
