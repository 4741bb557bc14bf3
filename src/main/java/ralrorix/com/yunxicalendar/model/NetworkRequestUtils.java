/*
 * Wraps calls on the shared WeatherModel instance and turns their CallBack results into the
 * listener interfaces declared here, storing weather and advertising data through LitePal along
 * the way. Single-city weather is either saved as a new CityManageSQL row or written into stored
 * rows with the same code. A batch refresh sends all codes joined by commas and matches each
 * returned area back to stored rows. Advertising type 1 is saved and then type 4 is requested
 * next, into the same record.
 */
package ralrorix.com.yunxicalendar.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

import ralrorix.com.yunxicalendar.baen.Advertising;
import ralrorix.com.yunxicalendar.baen.UpDataApkBen;
import ralrorix.com.yunxicalendar.baen.Weather;
import ralrorix.com.yunxicalendar.db.ADDataSQL;
import ralrorix.com.yunxicalendar.db.CityInfo;
import ralrorix.com.yunxicalendar.db.CityManageSQL;

public class NetworkRequestUtils {
    // Starts loading the advertising data (type 1, then type 4); the argument is not used.
    public NetworkRequestUtils(int i) {
        getStartAdvertising(1);
    }

    /**
     * Creates the helper without loading any advertising.
     */
    public NetworkRequestUtils() {
    }

    /**
     * Each success inserts a new CityManageSQL row from cityInfo and the response; no existing row
     * with the same code is looked up or replaced.
     */
    public void cityManagerResult(final CityInfo cityInfo, final CallBackListener callBack) {
        WeatherModel.getInstant().getWeather(cityInfo.getCode(), new CallBack<Weather>() {
            @Override
            public void onSuccess(Weather response, boolean hasData, String msg) {
                if (response == null) {
                    callBack.error("无返回数据");
                    return;
                }
                CityManageSQL data = new CityManageSQL();
                data.setCity(cityInfo.getName());
                data.setProvince(cityInfo.getProvince());
                data.setCityCode(cityInfo.getCode());
                data.setJson(new Gson().toJson(response));
                data.setDefaultAddress(cityInfo.isLocation());
                // Built from element 2 of the night and day lists of weather entry 1: if those
                // elements are "18" and "26", the section reads "18/26℃". The response needs at
                // least two weather entries and three items in each list.
                data.setWeatherSection(response.getWeather().get(1).getInfo().getNight().get(2) + "/" + response.getWeather().get(1).getInfo().getDay().get(2) + "℃");
                // The state icon comes from the first hourly forecast, so that list must not be
                // empty.
                data.setWeatherState(response.getHourly_forecast().get(0).getImg());
                data.setStandby1(cityInfo.getStreet());
                data.setDistrict(cityInfo.getDistrict());
                // Saved before succeed is called, so the listener can read the new row from the
                // database.
                data.save();
                callBack.succeed();
            }

            @Override
            public void onFailure(String error) {
                callBack.error(error);
            }
        });
    }


    /**
     * Updates every stored row whose code equals cityCode and stamps it with the current time in
     * milliseconds. The weather section is left unchanged here, and succeed is called with the
     * response even when no row matched.
     */
    public void cityWeather(final String cityCode, final WeatherCallBackListener callBack) {
        WeatherModel.getInstant().getWeather(cityCode, new CallBack<Weather>() {
            @Override
            public void onSuccess(Weather response, boolean hasData, String msg) {
                if (response == null) {
                    callBack.error("无返回数据");
                    return;
                }
                List<CityManageSQL> cityManage = CityManageSQL.findAllData();
                for (int i = 0; i < cityManage.size(); i++) {
                    CityManageSQL data = cityManage.get(i);
                    if (cityCode.equals(cityManage.get(i).getCityCode())) {
                        data.setTime(new Date().getTime());
                        data.setJson(new Gson().toJson(response));
                        data.setWeatherState(response.getHourly_forecast().get(0).getImg());
                        data.save();
                    }
                }
                callBack.succeed(response);
            }

            @Override
            public void onFailure(String error) {
                // The model's error text is dropped and a fixed message is passed on instead.
                callBack.error("无返回数据");
            }
        });
    }


    public void getStartAdvertising(final int type) {
        WeatherModel.getInstant().geth5(String.valueOf(type), new CallBack<Advertising>() {
            @Override
            public void onSuccess(Advertising response, boolean hasData, String msg) {
                // Both ad types share the first ADDataSQL row, which is created on first use.
                ADDataSQL data = LitePal.findFirst(ADDataSQL.class);
                if (data == null) {
                    data = new ADDataSQL();
                }
                // Types other than 1 and 4 save nothing.
                switch (type) {
                    case 1:
                        data.setType(response.getRecord().getAdtype());
                        data.save();
                        break;
                    case 4:
                        // Only non-empty values overwrite, so a blank field in the response keeps
                        // what was stored before; typeHome is always overwritten.
                        if (!TextUtils.isEmpty(response.getRecord().getIsurl())) {
                            data.setIsurl(response.getRecord().getIsurl());
                        }
                        if (!TextUtils.isEmpty(response.getRecord().getClickurl())) {
                            data.setClickurl(response.getRecord().getClickurl());
                        }
                        if (!TextUtils.isEmpty(response.getRecord().getImages())) {
                            data.setImages(response.getRecord().getImages());
                        }
                        if (!TextUtils.isEmpty(response.getRecord().getTitle())) {
                            data.setTitle(response.getRecord().getTitle());
                        }
                        data.setTypeHome(response.getRecord().getAdtype());
                        data.save();
                        break;
                }
                // Only type 1 chains to type 4, so the chain stops after two requests. The failure
                // branch chains the same way, so type 4 is requested even when type 1 fails.
                if (type == 1) {
                    getStartAdvertising(4);
                }
            }

            @Override
            public void onFailure(String error) {
                if (type == 1) {
                    getStartAdvertising(4);
                }
            }
        });
    }


    /**
     * Stores nothing. The listener hears only non-null successes, and failures are ignored, so
     * callers get no signal on error.
     */
    public void getStartAdvertising(String type, final AdvertisingCallBackListener callBack) {
        WeatherModel.getInstant().geth5(type, new CallBack<Advertising>() {
            @Override
            public void onSuccess(Advertising response, boolean hasData, String msg) {
                if (response != null) {
                    callBack.succeed(response);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    /**
     * Passes both outcomes of the model's APK check to callBack unchanged.
     */
    public void getUpDataApk(final UpDataApkListener callBack) {
        WeatherModel.getInstant().getAPK(new UpDataApkListener() {
            @Override
            public void succeed(UpDataApkBen ben) {
                callBack.succeed(ben);
            }

            @Override
            public void error(String error) {
                callBack.error(error);
            }
        });
    }

    /**
     * Refreshes all given cities in one request and writes the results into matching stored rows;
     * rows whose codes are absent from the response stay as they were.
     */
    public void refreshAllData(List<CityManageSQL> cities, final CallBackListener callBack) {
        StringBuilder city = new StringBuilder();
        for (int i = 0; i < cities.size(); i++) {
            // The comma is skipped after the last code: codes x, y, z give "x,y,z", one code gives
            // just that code, and an empty list sends an empty string.
            city.append(cities.get(i).getCityCode()).append(i + 1 == cities.size() ? "" : ",");
        }
        WeatherModel.getInstant().getWeatherAll(city.toString(), new CallBack<List<Weather>>() {
            @Override
            public void onSuccess(List<Weather> response, boolean hasData, String msg) {
                if (response == null) {
                    callBack.error("无返回数据");
                    return;
                }
                // Rows are loaded once, and each response entry is matched against all of them by
                // the code in area[2][1].
                List<CityManageSQL> cityManager = LitePal.findAll(CityManageSQL.class);
                for (int i = 0; i < response.size(); i++) {
                    // area: [0] = province, [1] = district, [2] = city name and city code
                    List<List<String>> area = response.get(i).getArea();
                    String cityCode = area.get(2).get(1);
                    for (int j = 0; j < cityManager.size(); j++) {
                        if (cityCode.equals(cityManager.get(j).getCityCode())) {
                            CityManageSQL data = cityManager.get(j);
                            if (area.get(0) != null && area.get(0).get(0) != null) {
                                data.setProvince(area.get(0).get(0));
                            }
                            if (area.get(0) != null && area.get(2).get(0) != null) {
                                data.setCity(area.get(2).get(0));
                            }
                            if (area.get(1) != null && area.get(1).get(0) != null) {
                                data.setDistrict(area.get(1).get(0));
                            }
                            if (area.get(2) != null && area.get(2).get(1) != null) {
                                data.setCityCode(area.get(2).get(1));
                            }
                            // Same derivation as in cityManagerResult, applied to each response
                            // entry.
                            data.setWeatherSection(response.get(i).getWeather().get(1).getInfo().getNight().get(2) + "/" + response.get(i).getWeather().get(1).getInfo().getDay().get(2) + "℃");
                            data.setJson(new Gson().toJson(response.get(i)));
                            data.setWeatherState(response.get(i).getHourly_forecast().get(0).getImg());
                            data.save();
                        }
                    }
                }
                callBack.succeed();
            }

            @Override
            public void onFailure(String error) {
                callBack.error(error);
            }
        });
    }


    /**
     * Reported by cityManagerResult and refreshAllData.
     */
    public interface CallBackListener {
        void succeed();

        void error(String error);
    }

    /**
     * Used by cityWeather, whose success carries the parsed weather.
     */
    public interface WeatherCallBackListener {
        void succeed(Weather response);

        void error(String error);
    }

    /**
     * Has no error method; getStartAdvertising with a listener calls it only on a non-null
     * success.
     */
    public interface AdvertisingCallBackListener {
        void succeed(Advertising info);
    }

    /**
     * Also passed straight to the model's getAPK.
     */
    public interface UpDataApkListener {
        void succeed(UpDataApkBen ben);

        void error(String error);
    }
}
