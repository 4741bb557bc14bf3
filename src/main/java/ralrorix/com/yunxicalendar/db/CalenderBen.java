/*
 * Immutable value that DBUtils.searchDayCalendar fills from one almanac query row; chong and sha
 * arrive already prefixed with 冲 and 煞, so callers show them as they are.
 */
package ralrorix.com.yunxicalendar.db;

/**
 * 一天的黄历：宜、忌、胎神、冲、煞。
 */
public class CalenderBen {

    private final String yi;
    private final String ji;
    private final String taishen;
    private final String chong;
    private final String sha;

    /**
     * Arguments follow the query's column order (yi, ji, taishen, chong, sha); swapping two
     * strings still compiles but mislabels the day.
     */
    public CalenderBen(String yi, String ji, String taishen, String chong, String sha) {
        this.yi = yi;
        this.ji = ji;
        this.taishen = taishen;
        this.chong = chong;
        this.sha = sha;
    }

    /** 宜，如 "祭祀 祈福 嫁娶"。 */
    public String getYi() {
        return yi;
    }

    /** 忌，如 "诉讼 出行"。 */
    public String getJi() {
        return ji;
    }

    /** 胎神占方，如 "占门碓外东南"。 */
    public String getTaishen() {
        return taishen;
    }

    /** 冲，如 "冲马(戊午)"。 */
    public String getChong() {
        return chong;
    }

    /** 煞，如 "煞南"。 */
    public String getSha() {
        return sha;
    }
}
