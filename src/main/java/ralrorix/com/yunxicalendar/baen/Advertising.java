/*
 * Reply to the ad-type request, holding one record with the ad's type, image, title, click target
 * and isurl string. No field has a setter, so values only arrive when the object is filled from
 * the response.
 */
package ralrorix.com.yunxicalendar.baen;

/**
 * 广告类型接口（adsense）的返回：record 为该类型的广告。
 */
public class Advertising {
    private RecordBean record;

    public RecordBean getRecord() {
        return record;
    }

    public static class RecordBean {
        /*广告类型*/
        private int adtype;
        /**
         * Kept as raw text and not interpreted here.
         */
        private String isurl;
        /*点击打开的地址*/
        private String clickurl;
        /*图片地址*/
        private String images;
        private String title;

        public int getAdtype() {
            return adtype;
        }

        public String getIsurl() {
            return isurl;
        }

        public String getClickurl() {
            return clickurl;
        }

        public String getImages() {
            return images;
        }

        public String getTitle() {
            return title;
        }
    }
}
