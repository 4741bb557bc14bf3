// Stand-in for MNUpdateAPK's InstallUtils (com.maning.updatelibrary): downloads an apk URL to a file on a worker thread, with the callbacks delivered on the main thread, and answers the install permission from PackageManager.canRequestPackageInstalls().
package com.maning.updatelibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class InstallUtils {

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }

    public interface InstallPermissionCallBack {
        void onGranted();

        void onDenied();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private String apkPath;
    private DownloadCallBack callBack;

    private InstallUtils() {
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils();
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public InstallUtils setApkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /** Downloads apkUrl to apkPath: onStart, onLoading as bytes arrive, then onComplete(apkPath) or onFail. */
    public void startDownload() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(apkPath);
                    file.getParentFile().mkdirs();
                    HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
                    int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("HTTP " + code + " for " + apkUrl);
                    }
                    final long total = conn.getContentLength();
                    long current = 0;
                    long lastReport = 0;
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            current += n;
                            long now = System.currentTimeMillis();
                            if (now - lastReport >= 200) {
                                lastReport = now;
                                postLoading(total, current);
                            }
                        }
                    } finally {
                        conn.disconnect();
                    }
                    postLoading(total, current);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onComplete(apkPath);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(e);
                        }
                    });
                }
            }
        }).start();
    }

    private void postLoading(final long total, final long current) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current);
            }
        });
    }

    /** Answers whether this app may install packages (always yes before Android 8.0). */
    public static void checkInstallPermission(Activity activity, InstallPermissionCallBack callBack) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || activity.getPackageManager().canRequestPackageInstalls()) {
            callBack.onGranted();
        } else {
            callBack.onDenied();
        }
    }
}
