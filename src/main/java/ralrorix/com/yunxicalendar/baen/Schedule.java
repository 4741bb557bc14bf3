/*
 * One bar in the day chart: a title plus start and end times in hours as floats, so half past nine
 * is 9.5. The setters store values as given and do not check that the end comes after the start.
 */
package ralrorix.com.yunxicalendar.baen;

/**
 * 日视图（LineDayChartView）中的一条日程，开始、结束时间以小时计。
 */
public class Schedule {
    private String title;
    private float starTime;
    private float enterTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getStarTime() {
        return starTime;
    }

    public void setStarTime(float starTime) {
        this.starTime = starTime;
    }

    public float getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(float enterTime) {
        this.enterTime = enterTime;
    }
}
