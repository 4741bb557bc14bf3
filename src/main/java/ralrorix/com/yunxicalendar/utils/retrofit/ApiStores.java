/*
 * Declares the calendar app's Retrofit endpoints: each method sends a GET whose query string is
 * built from the caller's map, and returns an RxJava Observable of the parsed bean. Paths given as
 * full https URLs bypass the Retrofit base URL. The weather page and index.php are relative, so
 * they resolve against whichever base URL the Retrofit instance was built with.
 */
package ralrorix.com.yunxicalendar.utils.retrofit;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

import ralrorix.com.yunxicalendar.baen.Advertising;
import ralrorix.com.yunxicalendar.baen.ScheduleDetail;
import ralrorix.com.yunxicalendar.baen.UpDataApkBen;
import ralrorix.com.yunxicalendar.baen.Weather;
import ralrorix.com.yunxicalendar.newnet.ADModel;

public interface ApiStores {

    /*线上服务器地址*/
    String WEATHER_API_HOST_URL = "tianqi-getWeatherInfo.html";
    /**
     * Ends in a slash, which Retrofit requires of a base URL so that relative paths append to it.
     */
    String API_SERVER_URL = "http://api.calendar.example/";
    /**
     * Each of these full URLs points at the online host whatever IS_ONLINE says, over https.
     */
    String GET_SCHEDULE_DETAIL_URI="https://api.calendar.example/wannianli-getScheduleDetail.html";
    String GET_BIRTHDAY_DETAIL_URI="https://api.calendar.example/wannianli-getBirthdayDetail.html";
    String QUERY_SCHEDULE_LIST_URI="https://api.calendar.example/wannianli-getScheduleList.html";
    String UPDATE_BIRTHDAY_URI="https://api.calendar.example/wannianli-updateBirthday.html";
    String QUERY_BIRTHDAY_LIST_URI="https://api.calendar.example/wannianli-queryBirthdayList.html";
    String EDIT_SCHEDULE_URI="https://api.calendar.example/wannianli-updateSchedule.html";
    String DELETE_SCHEDULE_URI="https://api.calendar.example/wannianli-deleteSchedule.html";
    String DELETE_BIRTHDAY_URI="https://api.calendar.example/wannianli-deleteBirthday.html";
    String AD_TYPE_URI="https://api.calendar.example/adsense.html";
    String GET_NEW_VERSION_URI="https://api.calendar.example/tianqi-getNewVersion.html";

    /*离线/线上服务器根地址*/
    String BaseURL_offline = "http://192.168.10.103:80/donghuo/chuangxApi/public/api.php/api/";
    String BaseURL_online = "http://api.calendar.example/";

    /**
     * As an interface field this is a compile-time constant, so code that reads it has the value
     * inlined and must be rebuilt after a change.
     */
    boolean IS_ONLINE = true;//是否是线上服务器  true:线上  false：离线(本地调试用)

    /*获取天气*/
    @GET(WEATHER_API_HOST_URL)
    Observable<List<Weather>>  getWeather(@QueryMap Map<String, Object> mapData);

    /*获取新版本信息*/
    @GET(GET_NEW_VERSION_URI)
    Observable<UpDataApkBen>  getAPK(@QueryMap Map<String, Object> mapData);

    /*获取H5*/
    @GET(AD_TYPE_URI)
    Observable<Advertising>  geth5(@QueryMap Map<String, Object> mapData);

    /*获取广告类型新接口*/
    @GET("index.php")
    Observable<ADModel>  gethNew(@QueryMap Map<String, String> mapData);

    /*修改日程*/
    @GET(EDIT_SCHEDULE_URI)
    Observable<ScheduleDetail>  editSchedule(@QueryMap Map<String, Object> mapData);

    /*修改生日*/
    @GET(UPDATE_BIRTHDAY_URI)
    Observable<ScheduleDetail>  editBirThdaySchedule(@QueryMap Map<String, Object> mapData);

    /*删除日程*/
    @GET(DELETE_SCHEDULE_URI)
    Observable<ScheduleDetail>  delSchedule(@QueryMap Map<String, Object> mapData);
    /*删除生日*/
    @GET(DELETE_BIRTHDAY_URI)
    Observable<ScheduleDetail>  delBirThdaySchedule(@QueryMap Map<String, Object> mapData);

}
