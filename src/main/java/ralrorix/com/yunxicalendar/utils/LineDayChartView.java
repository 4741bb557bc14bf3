package ralrorix.com.yunxicalendar.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.baen.Schedule;

public class LineDayChartView extends View {
    private float mDensity;

    private List<Integer> mXAxis = new ArrayList<Integer>();
    private List<Float> mYAxis = new ArrayList<Float>();
    private List<String> mStringData = new ArrayList<String>();

    private Paint mLinePaintGrid;
    private Paint mTimebgPint;
    private Paint mTimebgLine;
    private Paint mTextPaint;
    private Paint mTextContentPaint;
    private float mTextSize;
    private float mTextSpace;
    private int mColorTimeLine;
    private int mColorGrid;
    private int mColorTimebg;
    private int mLeft = 0;
    private List<Schedule> data = new ArrayList<Schedule>();

    public LineDayChartView(Context context) {
        super(context);
        init();
    }

    public LineDayChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mDensity = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        mTextSize = 14 * scaledDensity;
        mTextSpace = 10 * mDensity;
        float dashWidth = mDensity * 2;
        mColorGrid = getResources().getColor(R.color.gray_14000000);
        mColorTimeLine = getResources().getColor(R.color.ff5353);
        mColorTimebg = getResources().getColor(R.color.fff1f1);
        int textColor = getResources().getColor(R.color.black);

        mLinePaintGrid = new Paint();
        mLinePaintGrid.setAntiAlias(true);
        mLinePaintGrid.setStrokeWidth(dashWidth / 2);

        mTimebgPint = new Paint();
        mTimebgPint.setAntiAlias(true);
        mTimebgPint.setStrokeWidth(dashWidth / 2);
        mTimebgPint.setColor(mColorTimebg);

        mTimebgLine = new Paint();
        mTimebgLine.setAntiAlias(true);
        mTimebgLine.setStrokeWidth(dashWidth / 2);
        mTimebgLine.setColor(mColorTimeLine);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(mTextSize);

        mTextContentPaint = new Paint();
        mTextContentPaint.setAntiAlias(true);
        mTextContentPaint.setColor(mColorTimeLine);
        mTextContentPaint.setTextSize(mTextSize);
        // Center alignment is set on mTextPaint, the label paint, so each hour label is centered
        // on x = mLeft - mTextSpace - 5, while schedule titles on mTextContentPaint keep the
        // default left alignment.
        mTextPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setHeightAndXAxis();
        drawBg(canvas);
        drawContent(canvas);
    }

    /**
     * Each schedule's start and end time is truncated to int and reduced by 1 to index mYAxis, so
     * both must lie in 1..25 or get throws IndexOutOfBoundsException; a null or empty list draws
     * nothing.
     */
    private void drawContent(Canvas canvas) {

        if (data == null || data.size() == 0) {
            return;
        } else {
            for (int i = 0; i < data.size(); i++) {
                // An outer rectangle in the mTimebgLine colour, then one inset 2px per side in the
                // mTimebgPint colour, then the title at mLeft + 10. Example at density 2: start 9
                // and end 11 give top mYAxis[8] = 960px and bottom mYAxis[10] = 1200px, inner box
                // 962 to 1198.
                canvas.drawRect(mLeft, mYAxis.get((int) (data.get(i).getStarTime() - 1)), getWidth() - mTextSpace - 5, mYAxis.get((int) (data.get(i).getEnterTime() - 1)), mTimebgLine);
                mTimebgLine.setStyle(Paint.Style.STROKE);
                canvas.drawRect(new RectF(mLeft + 2, mYAxis.get((int) (data.get(i).getStarTime() - 1)) + 2, getWidth() - mTextSpace - 7, mYAxis.get((int) (data.get(i).getEnterTime() - 1)) - 2), mTimebgPint);
                canvas.drawText(data.get(i).getTitle(), mLeft + 10, mYAxis.get((int) (data.get(i).getStarTime() - 1)) + mTextSpace + 10, mTextContentPaint);

            }

        }
    }


    /**
     * One grid line per mYAxis entry, from mLeft - mTextSpace - 5 to getWidth() - mTextSpace - 5,
     * so the lines run under the label column.
     */
    private void drawBg(Canvas canvas) {
        mLinePaintGrid.setColor(mColorGrid);

        for (int i = 0; i < mYAxis.size(); i++) {
            canvas.drawLine(mLeft- mTextSpace -5, mYAxis.get(i), getWidth()-mTextSpace-5, mYAxis.get(i), mLinePaintGrid);
        }

        for (int i = 0; i < mStringData.size(); i++) {
            drawText(canvas, mTextPaint, i);
        }
    }

    /**
     * Label position p, text "p+1", gets baseline mYAxis[p+1] - 30dp + mTextSpace/2, which is 35dp
     * below grid line p; label "1" sits at 35dp, between the lines at 0 and 60dp.
     */
    private void drawText(Canvas canvas, Paint paint, int position) {
//纵坐标
        canvas.drawText(mStringData.get(position), mLeft- mTextSpace -5, mYAxis.get(position+1) - 30 * mDensity + mTextSpace / 2, paint);
    }

    /**
     * All three lists are cleared and refilled on every call, so repeated draws never accumulate
     * entries; mYAxis becomes i * 60dp for i = 0..24.
     */
    private void setHeightAndXAxis() {
        int width = getWidth();
        mYAxis.clear();
        mXAxis.clear();
        mStringData.clear();
        mLeft = DisplayUtils.dp2px(getContext(), 25);
        int most = 7;
        for (int i = 0; i < 25; i++) {
            mYAxis.add(i * 60 * mDensity);
        }


        // mXAxis gets most + 1 = 8 points starting at mLeft, with an integer-division step of
        // (width - 2*mLeft) / most; for width 1080 and mLeft 75 the step is 930 / 7 = 132, giving
        // 75, 207, ..., 999.
        for (int i = 0; i <= most; i++) {
            mXAxis.add((mLeft) + ((width - mLeft * 2) / most) * i);
        }

        for (int i = 1; i < 24; i++) {
            mStringData.add(String.valueOf(i));
        }


    }

    public List<Schedule> getData() {
        return data;
    }

    /**
     * The list is kept as given and read on the next onDraw; this method does not request a redraw
     * itself.
     */
    public void setData(List<Schedule> mdata) {
        data = mdata;
    }


}
