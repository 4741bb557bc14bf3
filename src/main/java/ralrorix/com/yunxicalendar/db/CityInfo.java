/*
 * Immutable city record; DBHelper.getCityData builds it from the city table with code, name and
 * province only, passing null for district and street and false for location.
 */
package ralrorix.com.yunxicalendar.db;

/**
 * 一个城市和它的天气城市代码（如 101010100 北京）。
 */
public class CityInfo {

    private final String code;
    private final String name;
    private final String province;
    private final String district;
    private final String street;
    /** 是否是定位得到的城市。 */
    private final boolean location;

    /**
     * No argument is checked, so any field may be null; the six values are stored exactly as
     * given.
     */
    public CityInfo(String code, String name, String province, String district, String street, boolean location) {
        this.code = code;
        this.name = name;
        this.province = province;
        this.district = district;
        this.street = street;
        this.location = location;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public boolean isLocation() {
        return location;
    }
}
