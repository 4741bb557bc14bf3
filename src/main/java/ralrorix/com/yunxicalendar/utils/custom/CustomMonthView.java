/*
 * Overrides BaseView's three drawing hooks, each given the cell's top-left x and y, using the
 * sizes, paints and colours BaseView holds. The selection disc, the schedule dot and both text
 * lines are centred horizontally in the cell, and the selected state takes precedence over every
 * other colour choice.
 */
package ralrorix.com.yunxicalendar.utils.custom;

import android.content.Context;
import android.graphics.Canvas;

import ralrorix.com.yunxicalendar.calendarview.BaseView;
import ralrorix.com.yunxicalendar.calendarview.Calendar;

/**
 * 月视图的格子：公历日、农历日，选中日画圆底，今天用红字，有日程的日子底部画一个标记色的点，
 * 非本月的日子用浅色。
 */
public class CustomMonthView extends BaseView {

    public CustomMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onDrawSelected(Canvas canvas, int x, int y) {
        // The disc fits the shorter side less 2 dp. For a 51 × 56 px cell at density 2 this is
        // 25.5 - 4 = 21.5 px.
        float radius = Math.min(itemWidth, itemHeight) / 2f - 2 * density;
        canvas.drawCircle(x + itemWidth / 2f, y + itemHeight / 2f, radius, selectedPaint);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, int schemeColor, int x, int y, boolean isSelected) {
        schemePaint.setColor(isSelected ? selectedTextColor : schemeColor);
        // The dot has a 2.5 dp radius and sits 8 dp above the cell's bottom, below the lunar line
        // at 70 % of the height.
        canvas.drawCircle(x + itemWidth / 2f, y + itemHeight - 8 * density, 2.5f * density, schemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        float cx = x + itemWidth / 2f;
        // Colour priority is selected, then today, then the current month, then other months.
        // Today keeps its red only when it is not selected.
        textPaint.setColor(isSelected ? selectedTextColor : calendar.isCurrentDay() ? todayColor
                : calendar.isCurrentMonth() ? textColor : otherMonthColor);
        lunarPaint.setColor(isSelected ? selectedTextColor : calendar.isCurrentMonth() ? lunarColor : otherMonthColor);
        canvas.drawText(String.valueOf(calendar.getDay()), cx, y + itemHeight * 0.45f, textPaint);
        canvas.drawText(calendar.getLunar(), cx, y + itemHeight * 0.70f, lunarPaint);
    }
}
