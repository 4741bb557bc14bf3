/*
 * Checks a server for a newer build, downloads the APK to external storage, and hands it to the
 * installer only if it has the same package name and signatures as the running app. The
 * (FragmentActivity, boolean) constructor starts the version query, and accepting its prompt calls
 * showDownloadDialog, which shows the progress dialog and starts downloadApkThread. That thread
 * writes the file and reports through mHandler, which updates the bar on DOWNLOAD. On
 * DOWNLOAD_FINISH the handler either installs or first sends the user to the unknown-sources
 * settings screen. The background thread and the UI share progress, cancelUpdate, mUrl and
 * upDateDialog.
 */
package ralrorix.com.yunxicalendar.utils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import ralrorix.com.yunxicalendar.baen.UpDataApkBen;
import ralrorix.com.yunxicalendar.model.NetworkRequestUtils;
import ralrorix.com.yunxicalendar.newnet.NewNetwork;
import ralrorix.com.yunxicalendar.utils.dialog.ExitEditorDialog;
import ralrorix.com.yunxicalendar.utils.dialog.MyProgressDialog;
import ralrorix.com.yunxicalendar.utils.dialog.UpDateDialog;

public class UpdateUtils {
    private FragmentActivity mContext;
    private String mUrl;
    /**
     * File name under the download directory; the download thread writes it and installApk reads
     * it back, so both must use this same value.
     */
    private String mDownloadName = "DaXiang_Note";
    /**
     * Set when the update dialog is dismissed; the download loop checks it after each chunk and
     * stops without posting DOWNLOAD_FINISH, so a cancelled download is never installed.
     */
    private boolean cancelUpdate = false;
    UpDateDialog upDateDialog;
    private int progress;
    private static final int DOWNLOAD = 0;
    private static final int DOWNLOAD_FINISH = 1;
    MyProgressDialog myProgressDialog;
    private String mSavePath;
    /**
     * Request code for the unknown-sources settings screen, letting the activity's
     * onActivityResult recognise the return.
     */
    public static final int GET_UNKNOWN_APP_SOURCES = 123;//未知应用源权限

    /**
     * Only stores the activity and URL; with this form the caller must call showDownloadDialog to
     * start the download.
     */
    public UpdateUtils(FragmentActivity mFragmentActivity, String url) {
        mContext = mFragmentActivity;
        mUrl = url;
    }

    /**
     * With isTrue, a progress dialog shows while the query runs and a toast reports when no update
     * is offered; without it the check stays silent unless an update is found. Each branch
     * dismisses the progress dialog.
     */
    public UpdateUtils(final FragmentActivity mFragmentActivity, final boolean isTrue) {
        if (isTrue) {
            if (myProgressDialog == null) {
                myProgressDialog = new MyProgressDialog(mFragmentActivity, null, true);
            }
            myProgressDialog.show();
        }

        mContext = mFragmentActivity;
        new NetworkRequestUtils().getUpDataApk(new NetworkRequestUtils.UpDataApkListener() {
            @Override
            public void succeed(final UpDataApkBen respone) {
                // An update is offered only when the server's version_code is strictly greater
                // than the installed one and apk_url is non-empty: installed 5 against server 6
                // prompts, 6 against 6 does not.
                if (getAppVersionCode() < respone.getVersion_code() && !TextUtils.isEmpty(respone.getApk_url())) {
                    // 弹框 提示版本更新
                    ExitEditorDialog dialog = new ExitEditorDialog(mFragmentActivity, "升级提示", "安装", "取消", new ExitEditorDialog.ClickListener() {
                        @Override
                        public void doConfirm() {
                            mUrl = respone.getApk_url();
                            showDownloadDialog();
                            if (myProgressDialog != null)
                                myProgressDialog.dismiss();
                        }

                        @Override
                        public void doCancel() {
                            if (myProgressDialog != null)
                                myProgressDialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    if (myProgressDialog != null)
                        myProgressDialog.dismiss();
                    if (isTrue)
                        Toast.makeText(mFragmentActivity, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
                }

            }

            // A failed query shows the same up-to-date toast as the no-update case.
            @Override
            public void error(String msg) {
                if (myProgressDialog != null)
                    myProgressDialog.dismiss();
                if (isTrue)
                    Toast.makeText(mFragmentActivity, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean isHavePermission(){
        // Before Android 8.0 there is no per-app install permission to check, so true is returned.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {//8.0
            return mContext.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    public  int getAppVersionCode() {
        // 3 is returned if the package lookup throws.
        int versionCode = 3;
        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }

        return versionCode;
    }

    private void downloadApk() {
        new downloadApkThread().start();
    }

    public void showDownloadDialog() {
        upDateDialog = new UpDateDialog(mContext);
        upDateDialog.setListener(new UpDateDialog.UpDateDialogListener() {
            @Override
            public void dismiss() {
                cancelUpdate = true;
            }
        });
        upDateDialog.show();
        downloadApk();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so
     * messages from the download thread are handled there and the object must be built on a thread
     * with a Looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    // progress is written by the download thread just before it sends DOWNLOAD and
                    // is read here when the message is handled.
                    upDateDialog.setProgressBar(progress);
                    break;
                case DOWNLOAD_FINISH:
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {//8.0
                        if (mContext.getPackageManager().canRequestPackageInstalls()) {
                            //有安装的权限
                            installApk();
                        } else {
                            // 跳转至“安装未知应用”权限界面，引导用户开启权限
                            ExitEditorDialog dialog = new ExitEditorDialog(mContext, "权限提示！", "同意", "取消", "请允许该app安装未知来源应用，否则app将无法正常更新", new ExitEditorDialog.ClickListener() {
                                @Override
                                public void doConfirm() {
                                    // Opens the unknown-sources settings page for this package;
                                    // cancelling instead leaves the downloaded file in place and
                                    // installs nothing.
                                    Uri uri = Uri.parse("package:" + mContext.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                                    mContext.startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
                                }

                                @Override
                                public void doCancel() {

                                }
                            });
                            dialog.show();
                        }
                    }else{
                    installApk();
                    }
                    break;
            }
        }
    };

    public void installApk() {
        try {
            String path = Environment.getExternalStorageDirectory() + "/"
                    + "download";
            File apkFile = new File(path, mDownloadName);
            // The downloaded archive is deleted, not installed, unless isSignedLikeThisApp accepts
            // it.
            if (!isSignedLikeThisApp(apkFile)) {
                apkFile.delete();
                return;
            }
            NewNetwork.installAPK(apkFile.getPath(), mContext);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * True only when the archive parses, declares this app's package name, carries at least one
     * signature, and its signature array equals the installed package's element by element; any
     * exception yields false.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !mContext.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    private class downloadApkThread extends Thread {
        @Override
        public void run() {

            try {
                // If external storage is not mounted nothing is downloaded, no finish message is
                // sent, and the dialog is still dismissed below.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    String sdpath = Environment.getExternalStorageDirectory()
                            + "/";
                    mSavePath = sdpath
                            + "download";
                    URL url = new URL(mUrl);
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.connect();
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    File file = new File(mSavePath);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = new File(mSavePath, mDownloadName);
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    byte[] buf = new byte[1024];
                    // Each pass reads up to 1024 bytes, sets progress to count / length * 100 and
                    // posts DOWNLOAD, e.g. 512,000 of 2,048,000 bytes gives 25. A read of 0 or -1
                    // ends the loop and posts DOWNLOAD_FINISH before any write.
                    do {
                        int numRead = is.read(buf);
                        count += numRead;
                        progress = (int) (((float) count / length) * 100);
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        if (numRead <= 0) {
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        fos.write(buf, 0, numRead);
                    }
                    while (!cancelUpdate);
                    fos.close();
                    is.close();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached after completion, cancellation or an IO exception alike.
            upDateDialog.dismiss();
        }
    }
}
