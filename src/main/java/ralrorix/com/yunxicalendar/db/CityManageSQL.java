/*
 * LitePal model for one saved city row, holding the city's place names and a cached copy of its
 * last weather response with the time it was fetched. findAllData reads every row, and the setters
 * fill a new or changed row before LitePal's save writes it. Only city, cityCode, district and
 * json have getters here.
 */
package ralrorix.com.yunxicalendar.db;

import org.litepal.LitePal;
import org.litepal.LitePalSupport;

import java.util.List;

/**
 * 保存的城市和它最近一次的天气（LitePal 表 citymanagesql）。
 */
public class CityManageSQL extends LitePalSupport {

    private String city;
    private String cityCode;
    private String province;
    private String district;
    /** 街道。 */
    private String standby1;
    /** 天气接口返回的 JSON。 */
    private String json;
    /** 温度范围，如 "12/20℃"。 */
    private String weatherSection;
    /** 天气图标代码。 */
    private String weatherState;
    /** 取到天气的时间，毫秒。 */
    private long time;
    /**
     * The two default flags are stored independently; nothing in this class keeps them in step or
     * limits either one to a single row.
     */
    private boolean defaultAddress;
    private boolean isDefault;

    /**
     * Returns every row in LitePal's order, with no filter or sort; an empty table gives an empty
     * list.
     */
    public static List<CityManageSQL> findAllData() {
        return LitePal.findAll(CityManageSQL.class);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStandby1(String standby1) {
        this.standby1 = standby1;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setWeatherSection(String weatherSection) {
        this.weatherSection = weatherSection;
    }

    public void setWeatherState(String weatherState) {
        this.weatherState = weatherState;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
