/*
 * Gson target for the newer ad endpoint's reply. Only the data object is read; a reply without it
 * leaves getData() null, which NewNetwork treats as no ad.
 */
package ralrorix.com.yunxicalendar.newnet;

/**
 * 新广告接口（index.php）的返回：data 为该位置的广告。
 */
public class ADModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Filled by Gson from the data object's fields of the same names.
     */
    public static class DataBean {
        /**
         * 广告方式：1 = 广告联盟的开屏广告，2 = 自己的图片广告（litpic，点击下载 linkurl），
         * 首页广告 0、1 为不显示，其他为显示 linkurl 页面；其余值为没有广告。
         */
        private int type;
        private String title;
        /*图片地址*/
        private String litpic;
        /*链接地址*/
        private String linkurl;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getLitpic() {
            return litpic;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
