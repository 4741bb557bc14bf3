/*
 * Base for the month and week grids that CalendarView creates. setup hands over the owner and a
 * list of days, seven per row. onDraw lays the days out row by row on a 7-wide grid and asks the
 * owner for each day's mark and selection, and onTouchEvent maps a tap back to a day. Subclasses
 * paint one cell at a time through the three hooks, called in the order background, mark, text, so
 * the text ends up on top.
 */
package ralrorix.com.yunxicalendar.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import ralrorix.com.yunxicalendar.R;

/**
 * 月页、周页共用的日历网格：7 列，行数由页面天数决定。持有画笔，逐格调用
 * onDrawSelected / onDrawScheme / onDrawText；点击某格交给 CalendarView 选中。
 * 子类须有 (Context) 构造方法，CalendarView 通过反射创建。
 */
public abstract class BaseView extends View {
    /**
     * Pixels per dp, kept for subclasses to size dots and backgrounds.
     */
    protected final float density;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);     //公历日
    protected final Paint lunarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);    //农历日
    protected final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);   //标记点
    protected final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //选中背景
    protected final int textColor, otherMonthColor, lunarColor, todayColor, selectedTextColor;
    protected int itemWidth, itemHeight;

    private CalendarView delegate;
    private List<Calendar> items;
    private int rows;

    public BaseView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        // Text sizes follow the user's font scale. For example, at a scaledDensity of 2.0 the day
        // number is 16 × 2.0 = 32 px.
        float sp = getResources().getDisplayMetrics().scaledDensity;
        textColor = getResources().getColor(R.color.calendar_text);
        otherMonthColor = getResources().getColor(R.color.calendar_other_month);
        lunarColor = getResources().getColor(R.color.calendar_lunar);
        todayColor = getResources().getColor(R.color.calendar_today);
        selectedTextColor = getResources().getColor(R.color.calendar_selected_text);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * sp);
        lunarPaint.setTextAlign(Paint.Align.CENTER);
        lunarPaint.setTextSize(10 * sp);
        selectedPaint.setColor(getResources().getColor(R.color.calendar_selected));
    }

    void setup(CalendarView delegate, List<Calendar> items) {
        this.delegate = delegate;
        this.items = items;
        // Must run before the first draw or touch, since both use rows and items. For example, 35
        // days give 5 rows and a week page of 7 gives 1.
        this.rows = items.size() / 7;
    }

    /** 选中的这一天的背景 */
    protected abstract void onDrawSelected(Canvas canvas, int x, int y);

    /** 有日程的标记，schemeColor 为 setSchemeDate 给这一天的颜色 */
    protected abstract void onDrawScheme(Canvas canvas, int schemeColor, int x, int y, boolean isSelected);

    /** 公历日、农历日 */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division can leave a few pixels unused. For example, 1080 px wide gives 154 px
        // cells and uses 1078 px.
        itemWidth = getWidth() / 7;
        itemHeight = getHeight() / rows;
        for (int i = 0; i < items.size(); i++) {
            Calendar calendar = items.get(i);
            int x = (i % 7) * itemWidth;
            int y = (i / 7) * itemHeight;
            Calendar scheme = delegate.getScheme(calendar);
            // A neighbouring month's day shown on a month page never looks selected, even when it
            // matches the selected date.
            boolean isSelected = calendar.isCurrentMonth() && delegate.isSelected(calendar);
            if (isSelected) {
                onDrawSelected(canvas, x, y);
            }
            if (scheme != null) {
                onDrawScheme(canvas, scheme.getSchemeColor(), x, y, isSelected);
            }
            onDrawText(canvas, calendar, x, y, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 横向滑动时 ViewPager 会拦截并取消，能收到 UP 的就是点击
        if (event.getAction() == MotionEvent.ACTION_UP && itemWidth > 0
                && event.getX() >= 0 && event.getX() < itemWidth * 7 && event.getY() >= 0 && event.getY() < itemHeight * rows) {
            // With itemWidth 154 and itemHeight 120, a tap at (400, 250) gives row 250/120 = 2 and
            // column 400/154 = 2, so index 2 × 7 + 2 = 16.
            int index = (int) (event.getY() / itemHeight) * 7 + (int) (event.getX() / itemWidth);
            delegate.onCellClick(items.get(index));
        }
        // Always consumes the event, so after a DOWN this view keeps receiving the gesture through
        // to UP.
        return true;
    }
}
