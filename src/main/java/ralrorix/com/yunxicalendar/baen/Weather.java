/*
 * Weather for one city: area names and codes, air quality, the live reading, a day-by-day forecast
 * and an hourly forecast, all held as strings or lists of strings. The nested beans follow the
 * response's nesting. Daily entries keep day and night values in lists read by fixed position, so
 * callers must use the positions documented on weather and InfoBean.
 */
package ralrorix.com.yunxicalendar.baen;

import java.util.List;

/**
 * 天气接口返回的一个城市的天气（接口返回这些对象的列表，每个城市一个）。
 * 所有数值都以字符串返回。
 */
public class Weather {
    /**
     * [0] = 省 [名称, 编码], [1] = 地区 [名称, 编码], [2] = 城市 [名称, 城市编码]
     */
    private List<List<String>> area;
    /**
     * Air-quality index and its quality label, both as text.
     */
    private Pm25Bean pm25;
    /**
     * Live reading, split into wind and current conditions.
     */
    private RealtimeBean realtime;
    /**
     * 逐日预报，[0] 为昨天，[1] 为今天，[2] 为明天（当天的温度范围取 [1]）
     */
    private List<WeatherBean> weather;
    /**
     * Only each hour's icon code is kept.
     */
    private List<HourlyForecastBean> hourly_forecast;

    public List<List<String>> getArea() {
        return area;
    }

    public Pm25Bean getPm25() {
        return pm25;
    }

    public RealtimeBean getRealtime() {
        return realtime;
    }

    public List<WeatherBean> getWeather() {
        return weather;
    }

    public List<HourlyForecastBean> getHourly_forecast() {
        return hourly_forecast;
    }

    /**
     * 空气质量
     */
    public static class Pm25Bean {
        /**
         * A number sent as a string, so parse it before comparing.
         */
        private String aqi;
        private String quality;

        public String getAqi() {
            return aqi;
        }

        public String getQuality() {
            return quality;
        }
    }

    /**
     * 实时天气
     */
    public static class RealtimeBean {
        /**
         * Wind and conditions are separate beans, so callers null-check each level before reading
         * a value.
         */
        private WindBean wind;
        private RealtimeWeatherBean weather;

        public WindBean getWind() {
            return wind;
        }

        public RealtimeWeatherBean getWeather() {
            return weather;
        }
    }

    public static class WindBean {
        /*风向*/
        private String direct;
        /*风力*/
        private String windspeed;

        public String getDirect() {
            return direct;
        }

        public String getWindspeed() {
            return windspeed;
        }
    }

    public static class RealtimeWeatherBean {
        /*温度*/
        private String temperature;
        /*天气描述，如 晴*/
        private String info;
        /*天气图标编号（数字字符串），见 WeatherUtils*/
        private String img;

        public String getTemperature() {
            return temperature;
        }

        public String getInfo() {
            return info;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * 一天的预报
     */
    public static class WeatherBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }
    }

    /**
     * 白天、夜间各一列：[0] 图标编号, [1] 天气, [2] 温度, [3] 风向, [4] 风力
     */
    public static class InfoBean {
        /**
         * For example, day.get(2) is the daytime temperature and day.get(0) its icon code; night
         * follows the same positions.
         */
        private List<String> day;
        private List<String> night;

        public List<String> getDay() {
            return day;
        }

        public List<String> getNight() {
            return night;
        }
    }

    /**
     * 逐小时预报
     */
    public static class HourlyForecastBean {
        /*天气图标编号*/
        private String img;

        public String getImg() {
            return img;
        }
    }
}
