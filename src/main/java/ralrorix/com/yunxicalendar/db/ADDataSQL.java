/*
 * Stores advertising settings as a LitePal model. The class only holds values: it has setters for
 * every field but getters only for typeHome, clickurl and title, so reads of type, isurl and
 * images go through LitePal.
 */
package ralrorix.com.yunxicalendar.db;

import org.litepal.LitePalSupport;

/**
 * 广告设置（LitePal 表 addatasql，只用第一行）：type 是启动广告类型，其余是首页广告。
 */
public class ADDataSQL extends LitePalSupport {

    private int type;
    /** 首页广告类型：0 或 1 时不加“发现”页。 */
    private int typeHome;
    /**
     * isurl, clickurl, images and title are stored as plain strings, with no check on their
     * format.
     */
    private String isurl;
    private String clickurl;
    private String images;
    private String title;

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeHome() {
        return typeHome;
    }

    public void setTypeHome(int typeHome) {
        this.typeHome = typeHome;
    }

    public void setIsurl(String isurl) {
        this.isurl = isurl;
    }

    public String getClickurl() {
        return clickurl;
    }

    public void setClickurl(String clickurl) {
        this.clickurl = clickurl;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
