/*
 * Fetches an ad for a placement through WeatherModel's shared client. It either reports the ad to
 * a listener or, in the one-argument form, saves it into the first ADDataSQL row, whose link
 * FindFragment later loads. It also launches the system installer for a downloaded APK.
 */
package ralrorix.com.yunxicalendar.newnet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.litepal.LitePal;

import ralrorix.com.yunxicalendar.db.ADDataSQL;
import ralrorix.com.yunxicalendar.model.WeatherModel;
import ralrorix.com.yunxicalendar.utils.rxjava.ApiCallback;

/**
 * 新广告接口：开屏广告（type 1）和首页广告（type 3），与 WeatherModel 用同一个客户端。
 */
public class NewNetwork {
    private static NewNetwork instant;

    public static synchronized NewNetwork getInstant() {
        if (instant == null) {
            instant = new NewNetwork();
        }
        return instant;
    }

    public interface OnListener<T> {
        /**
         * @param indexType 广告方式（ADModel.DataBean.getType()）
         */
        void onSucceed(int indexType, T model);

        void onError();
    }

    /**
     * 请求某一位置的广告，有广告数据时回调 onSucceed，请求失败或没有数据时回调 onError
     */
    public void getNewAD(String type, final OnListener<ADModel> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // Runs on the IO scheduler with callbacks on the main thread, so listeners may update the
        // UI directly.
        WeatherModel.getInstant().addSubscription(WeatherModel.getInstant().getApiStores().gethNew(map), new ApiCallback<ADModel>() {
            @Override
            public void onSuccess(ADModel model) {
                // A reply without a data object is reported exactly like a failed request, so the
                // listener cannot tell them apart.
                if (model == null || model.getData() == null) {
                    listener.onError();
                } else {
                    // indexType repeats data.type, so callers can branch on the ad form without
                    // unpacking the model.
                    listener.onSucceed(model.getData().getType(), model);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onError();
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * 请求广告并存为首页广告（第一条 ADDataSQL，没有时新建）
     */
    public void getNewAD(String type) {
        getNewAD(type, new OnListener<ADModel>() {
            @Override
            public void onSucceed(int indexType, ADModel model) {
                // Only one home ad is kept: the first row is overwritten in place, each field
                // replaced by the new ad's.
                ADDataSQL data = LitePal.findFirst(ADDataSQL.class);
                if (data == null) {
                    data = new ADDataSQL();
                }
                data.setTypeHome(indexType);
                data.setClickurl(model.getData().getLinkurl());
                data.setTitle(model.getData().getTitle());
                data.setImages(model.getData().getLitpic());
                data.save();
            }

            // On failure nothing is written, so any previously saved ad stays.
            @Override
            public void onError() {
            }
        });
    }

    /**
     * 打开系统安装界面安装 path 处的安装包
     */
    public static void installAPK(String path, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 7.0 起 file:// 不能交给别的应用：安装界面拿 content://
        File apk = new File(path);
        // getUriForFile needs a FileProvider declared with the authority package name +
        // ".fileprovider" covering the file's path; otherwise it throws IllegalArgumentException.
        intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
