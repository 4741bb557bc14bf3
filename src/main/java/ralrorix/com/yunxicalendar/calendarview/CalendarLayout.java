/*
 * Turns vertical swipes into collapsing the calendar to one week and expanding it back to a month.
 * The intercept and touch paths both feed swipe. swipe records the DOWN point and, once a mostly
 * vertical move passes the touch slop, switches the mode once for that gesture. After that,
 * intercept returns true, so the children stop getting the gesture. Expanding waits until the
 * lower content can no longer scroll up.
 */
package ralrorix.com.yunxicalendar.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 日历（第一个子 View）在上、内容（第二个子 View）在下。向上滑动收起为选中日所在的一周（周视图），
 * 内容已滚到顶部时向下滑动再展开为整月。
 */
public class CalendarLayout extends LinearLayout {
    private final int touchSlop;
    private boolean expand = true;
    /**
     * True once this gesture has switched the mode. Cleared on every DOWN, so one swipe switches
     * the mode at most once.
     */
    private boolean swiped;
    private float downX, downY;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 展开（月视图）时为 true，收起（周视图）时为 false */
    public boolean isExpand() {
        return expand;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipe(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even when nothing was switched, so the rest of a gesture that fell through
        // to this layout keeps arriving here.
        swipe(event);
        return true;
    }

    /** 竖向滑动超过 touchSlop 时收起/展开，之后这次手势归自己 */
    private boolean swipe(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swiped = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // With a slop of 8 px, moving 20 px up and 5 px sideways collapses the calendar.
                // Moving 20 px up and 30 px sideways is left to the horizontal pager.
                if (!swiped && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - downX)) {
                    if (dy < 0 && expand) {
                        setExpand(false);
                    } else if (dy > 0 && !expand && !canScrollUp(getChildAt(1))) {
                        setExpand(true);
                    }
                }
                break;
        }
        return swiped;
    }

    /**
     * The first child is cast to CalendarView, so that child must be the calendar.
     */
    private void setExpand(boolean expand) {
        this.expand = expand;
        swiped = true;
        ((CalendarView) getChildAt(0)).showWeek(!expand);
    }

    /** 内容（或其中可滚动的子 View）还能向上滚，就先让它滚 */
    private static boolean canScrollUp(View view) {
        // A missing or hidden view cannot scroll, so it never blocks expanding.
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        // Searches the children too, so a scrolled list nested inside a non-scrolling wrapper
        // still counts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (canScrollUp(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
