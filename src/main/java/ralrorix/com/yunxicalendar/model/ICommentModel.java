/*
 * Declares the model's network operations: weather for a city code or several codes, four
 * device-info lookups that may throw, editing and deleting schedules and birthday schedules, h5
 * content by type, and an APK update check. Results arrive through raw CallBack listeners, except
 * getAPK, which reports through NetworkRequestUtils.UpDataApkListener.
 */
package ralrorix.com.yunxicalendar.model;

import android.content.Context;

import java.util.Map;

public interface ICommentModel {

    void getWeather(String cityCode, CallBack callBack);


    void getWeatherAll(String cityCode, CallBack callBack);

    void getUserPhoneInfoOne(Context context, CallBack callBack) throws Throwable;

    void getUserPhoneInfoTwo(Context context, CallBack callBack) throws Throwable;

    void getUserPhoneInfoThree(Context context, CallBack callBack) throws Throwable;

    void getUserPhoneInfoFour(Context context, CallBack callBack) throws Throwable;

    void getEditSchedule(Map<String, Object> map, CallBack callBack);

    void getEditBirThdaySchedule(Map<String, Object> map, CallBack callBack);

    void getDelSchedule(String id, CallBack callBack);

    void getDelBirThdaySchedule(String id, CallBack callBack);

    void geth5(String type, CallBack callBack);

    void getAPK(NetworkRequestUtils.UpDataApkListener callBack);


}
