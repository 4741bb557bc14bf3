/*
 * Launch screen that checks the device version, sizes the logo, asks for location, phone-state and
 * storage permissions, and then shows either an SDK splash ad or a server-supplied image ad before
 * opening MainActivity. SplashActivityPermissionsDispatcher drives the permission steps and calls
 * onNeed, onShowRationale, showDenied or onNeverAskAgain. Every route ends in onNext, which opens
 * MainActivity and finishes this screen. openedSettings and forwardPermissionResult carry state
 * between the settings dialog, onResume and the permission results.
 */
package ralrorix.com.yunxicalendar.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;

import com.bumptech.glide.Glide;
import com.maning.updatelibrary.InstallUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.base.BaseActivity;
import ralrorix.com.yunxicalendar.db.DBHelper;
import ralrorix.com.yunxicalendar.newnet.ADModel;
import ralrorix.com.yunxicalendar.newnet.NewNetwork;
import ralrorix.com.yunxicalendar.utils.dialog.ExitEditorDialog;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * The dispatcher calls the package-private annotated methods below by name, so they must keep
 * these names and stay visible to it.
 */
@RuntimePermissions
public class SplashActivity extends BaseActivity implements SplashADListener {
    /**
     * Format for the skip label; the number is the rounded seconds remaining, for example 2400 ms
     * rounds to 2.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";
    @BindView(R.id.iv_splash_holder)
    ImageView ivSplashHolder;
    @BindView(R.id.iv_skip_view)
    TextView ivSkipView;
    @BindView(R.id.iv_splash_container)
    ViewGroup ivSplashContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // Devices below API 19 get a toast and the activity closes before any permission or ad
        // work starts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            showTT("此软件支持最低版本4.4！请更新版本再使用");
            finish();
            return;
        }

        // The instance is created and not kept, so only the work done by its constructor matters
        // here.
        new DBHelper(this, DBHelper.ALMANAC);
        Display display = getWindowManager().getDefaultDisplay();
        View view = findViewById(R.id.iv_app_logo);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The logo height is scaled as 190/927 of the display height; on a 1920 px tall display
        // that is 190*1920/927 = 393 after integer division.
        layoutParams.height = 190 * display.getHeight() / 927;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
        SplashActivityPermissionsDispatcher.onNeedWithPermissionCheck(this);


    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }


    ExitEditorDialog dialog;
    /**
     * While false, system permission results are dropped; onNeverAskAgain clears it, and choosing
     * to open settings sets it again.
     */
    public boolean forwardPermissionResult = true;


    @OnClick({R.id.iv_skip_view, R.id.iv_splash_holder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_skip_view:
                onNext(1);
                break;
            case R.id.iv_splash_holder:
                // The tag holds the download URL only for the image ad; a null tag means no such
                // ad was loaded, so the tap does nothing.
                if (ivSplashHolder.getTag() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(ivSplashHolder.getTag().toString())) {
                    // The APK is saved under the app's own external files directory; its parent
                    // folders are not created here.
                    final String apkPath = new File(getExternalFilesDir(null), APK_SAVE_PATH).getPath();
                    InstallUtils.with(this)
                            .setApkUrl(ivSplashHolder.getTag().toString())
                            .setApkPath(apkPath)
                            .setCallBack(new InstallUtils.DownloadCallBack() {
                                @Override
                                public void onStart() {
                                    Toast.makeText(SplashActivity.this, "后台下载中...", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onComplete(String path) {
                                    //下载完成之后自动跳到安装界面
                                    InstallUtils.checkInstallPermission(SplashActivity.this, new InstallUtils.InstallPermissionCallBack() {
                                        @Override
                                        public void onGranted() {
                                            // Installs from apkPath rather than the path the
                                            // callback passes in.
                                            NewNetwork.installAPK(apkPath, SplashActivity.this);
                                        }

                                        @Override
                                        public void onDenied() {

                                        }
                                    });
                                }

                                @Override
                                public void onLoading(long total, long current) {
                                }

                                @Override
                                public void onFail(Exception e) {

                                }

                                @Override
                                public void cancle() {

                                }
                            })
                            .startDownload();
                }
                break;
        }
    }


    /** 广告的安装包放在本应用自己的目录（getExternalFilesDir）下，不放在共享存储的公共目录里 */
    public static final String APK_SAVE_PATH = "AlmightyFlight/update.apk";


    /**
     * The code is only logged; every caller reaches starMain the same way whatever value it
     * passes.
     */
    private void onNext(int code) {
        Log.d("error-----------", code + "");
        starMain(code);
    }

    private void showExitEditorDialog() {
        if (dialog == null) {
            dialog = new ExitEditorDialog(this, "权限提示!", "打开", "退出", "此应用需要打开定位、存储权限，否则部分功能将无法正常使用，是否打开？", new ExitEditorDialog.ClickListener() {
                @Override
                public void doConfirm() {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    // Marks that settings were opened, so each following onResume repeats the
                    // permission check.
                    openedSettings = true;
                    forwardPermissionResult=true;
                }

                @Override
                public void doCancel() {
                    // Choosing exit still goes on to load the ad without the permissions;
                    // initAdType then dismisses this dialog.
                    initAdType();
                }
            });
        }
        dialog.show();
    }

    boolean openedSettings = false;

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results arriving while the never-ask-again dialog is up are not forwarded, so the
        // dispatcher cannot run a second branch underneath it.
        if (forwardPermissionResult) {
            SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        }
    }


    @NeedsPermission({ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeed() {

        initAdType();
    }

    @SuppressLint("NoCorrespondingNeedsPermission")
    @OnShowRationale({ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowRationale(PermissionRequest request) {
        // The request is always made again right away, without extra explanation to the user.
        request.proceed();
    }

    @OnNeverAskAgain({ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeverAskAgain() {
        showExitEditorDialog();
        // Forwarding stops only after the dialog is shown; it resumes only when the user picks the
        // settings option.
        forwardPermissionResult = false;
    }

    @OnPermissionDenied({ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDenied() {
        // A plain denial asks again at once, so the request repeats until the user grants or the
        // platform stops showing the prompt.
        SplashActivityPermissionsDispatcher.onNeedWithPermissionCheck(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // openedSettings is never cleared, so every resume after a settings visit re-runs the
        // check; with permissions held, that calls onNeed and loads the ad again.
        if (openedSettings) {
            SplashActivityPermissionsDispatcher.onNeedWithPermissionCheck(this);
        }
    }

    void starMain(final int code) {

        // Ad and download callbacks may arrive off the main thread, so the switch to MainActivity
        // is posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        });

    }

    @Override
    protected void initData() {

    }


    private void initAdType() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Asks the server for the ad type; indexType chooses between the SDK splash (1), the image
        // ad (2) and going straight on (anything else).
        NewNetwork.getInstant().getNewAD("1",
                new NewNetwork.OnListener<ADModel>() {
                    @Override
                    public void onSucceed( final int indexType,  final ADModel model) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (indexType == 1) {
                                    // The SDK splash is given the container, the skip view and
                                    // this activity as its listener; its callbacks below decide
                                    // when to move on.
                                    new SplashAD(SplashActivity.this, ivSplashContainer, ivSkipView, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", SplashActivity.this, 0);
                                } else if (indexType == 2) {
                                    Glide.with(SplashActivity.this).load(model.getData().getLitpic()).into(ivSplashHolder);
                                    // The link URL is stored as the tag so a later tap on the
                                    // image can start the download.
                                    ivSplashHolder.setTag(model.getData().getLinkurl());
                                    ivSkipView.setVisibility(View.VISIBLE);
                                    ivSplashContainer.setVisibility(View.VISIBLE);
                                    ivSplashHolder.setVisibility(View.VISIBLE);
                                    // Three-second countdown with one-second ticks; the label goes
                                    // 3, 2, 1 because each value is rounded, for example 1996 ms
                                    // becomes 2.
                                    new CountDownTimer(3000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            ivSkipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
                                        }

                                        @Override
                                        public void onFinish() {
                                            // A tap on skip has already finished the activity, so
                                            // the timer must not open MainActivity a second time.
                                            if (isFinishing()) return; //已点跳过进了主页
                                            onNext(2);
                                        }
                                    }.start();
                                } else {
                                    onNext(3);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        onNext(4);
                    }
                });
    }

    /**
     * 广告页跳
     */
    @Override
    public void onADDismissed() {
        onNext(5);
    }

    @Override
    public void onNoAD(int errorCode) {
        // The SDK error code is offset by 100 before logging, to tell it apart from the fixed
        // codes passed to onNext.
        onNext(errorCode + 100);
    }

    @Override
    public void onADPresent() {
        ivSkipView.setVisibility(View.VISIBLE);
        ivSplashContainer.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the image placeholder's layout space while the SDK ad draws in the
        // container.
        ivSplashHolder.setVisibility(View.INVISIBLE);


    }

    @Override
    public void onADClicked() {
        onNext(150);
    }

    /**
     * 倒计时回掉，返回广告还将被展示的剩余时间。
     * 通过这个接口，开发者可以自行决定是否显示倒计时,单位是毫秒
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        ivSkipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
    }


}
