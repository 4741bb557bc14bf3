/*
 * Wraps one Retrofit ApiStores for the weather, ad, update and schedule-delete endpoints. Each
 * public method builds a parameter map and passes the resulting Observable either to request() or
 * straight to addSubscription(), which delivers the outcome to the caller's callback. One OkHttp
 * interceptor may rewrite every request's origin, so the target server can change between calls
 * without rebuilding the client. The instance is a lazily created process-wide singleton.
 */
package ralrorix.com.yunxicalendar.model;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ralrorix.com.yunxicalendar.baen.Advertising;
import ralrorix.com.yunxicalendar.baen.ScheduleDetail;
import ralrorix.com.yunxicalendar.baen.UpDataApkBen;
import ralrorix.com.yunxicalendar.baen.Weather;
import ralrorix.com.yunxicalendar.utils.retrofit.ApiStores;
import ralrorix.com.yunxicalendar.utils.rxjava.ApiCallback;
import ralrorix.com.yunxicalendar.utils.rxjava.SubscriberCallBack;

/**
 * 接口请求：唯一的 Retrofit 客户端（ApiStores），结果在主线程回调。
 * 设置了系统属性 calendar.api.url 时，每个请求的协议、主机和端口都换成它的（路径和参数不变）。
 */
public class WeatherModel {
    /*服务器地址（协议://主机:端口）的系统属性*/
    private static final String API_URL_PROPERTY = "calendar.api.url";

    /**
     * Created on the first getInstant(); its constructor builds the client, so every caller shares
     * one OkHttpClient and one ApiStores.
     */
    private static WeatherModel instant;
    private ApiStores apiStores;

    /**
     * synchronized so two threads arriving together cannot both see null and build two clients.
     */
    public static synchronized WeatherModel getInstant() {
        if (instant == null) {
            instant = new WeatherModel();
        }
        return instant;
    }

    private WeatherModel() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Read on every request rather than at construction, so setting or
                        // clearing the property affects the next call.
                        String api = System.getProperty(API_URL_PROPERTY);
                        // An unset or empty property leaves the request going to the Retrofit base
                        // URL unchanged.
                        if (TextUtils.isEmpty(api)) {
                            return chain.proceed(request);
                        }
                        HttpUrl to = HttpUrl.get(api);
                        HttpUrl url = request.url().newBuilder()
                                .scheme(to.scheme())
                                .host(to.host())
                                .port(to.port())
                                .build();
                        return chain.proceed(request.newBuilder().url(url).build());
                    }
                })
                .build();
        // IS_ONLINE picks the base URL once, at construction, so unlike the property it is fixed
        // for the singleton's lifetime.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiStores.IS_ONLINE ? ApiStores.BaseURL_online : ApiStores.BaseURL_offline)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiStores = retrofit.create(ApiStores.class);
    }

    /**
     * 同一个客户端，NewNetwork 也用它
     */
    public ApiStores getApiStores() {
        return apiStores;
    }

    /**
     * 在后台线程请求，结果在主线程交给 callback
     */
    public <T> void addSubscription(Observable<T> observable, ApiCallback<T> callback) {
        // Returns at once; the callback fires later on the main thread, so it may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack<T>(callback));
    }

    /**
     * 一个城市的天气：列表的第一个，列表为空时为 null
     */
    public void getWeather(String cityCode, final CallBack<Weather> callBack) {
        getWeatherAll(cityCode, new CallBack<List<Weather>>() {
            @Override
            public void onSuccess(List<Weather> model, boolean hasData, String msg) {
                // An empty list is reported like a null one, as onSuccess with null and hasData
                // false rather than onFailure; the inner msg is dropped.
                if (model == null || model.size() == 0) {
                    callBack.onSuccess(null, false, "无返回数据");
                } else {
                    callBack.onSuccess(model.get(0), true, "");
                }
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 多个城市的天气，cityCode 为逗号分隔的城市编码
     */
    public void getWeatherAll(String cityCode, CallBack<List<Weather>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("cityCode", cityCode);
        request(apiStores.getWeather(map), callBack);
    }

    /**
     * 某一类型的广告
     */
    public void geth5(String type, CallBack<Advertising> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        request(apiStores.geth5(map), callBack);
    }

    /**
     * 最新版本信息
     */
    public void getAPK(final NetworkRequestUtils.UpDataApkListener callBack) {
        // Calls addSubscription directly because UpDataApkListener uses succeed/error instead of
        // the CallBack shape; the request carries no parameters.
        addSubscription(apiStores.getAPK(new HashMap<String, Object>()), new ApiCallback<UpDataApkBen>() {
            @Override
            public void onSuccess(UpDataApkBen model) {
                callBack.succeed(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.error(msg);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * 在服务器上删除生日（日程）
     */
    public void getDelBirThdaySchedule(String id, CallBack<ScheduleDetail> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        request(apiStores.delBirThdaySchedule(map), callBack);
    }

    /**
     * 结果交给 callBack：onSuccess(结果, 结果不为 null, "")，失败时 onFailure(信息)
     */
    private <T> void request(Observable<T> observable, final CallBack<T> callBack) {
        addSubscription(observable, new ApiCallback<T>() {
            @Override
            public void onSuccess(T model) {
                // A null body still counts as success, flagged only by hasData false; the error
                // code is dropped on failure below.
                callBack.onSuccess(model, model != null, "");
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
