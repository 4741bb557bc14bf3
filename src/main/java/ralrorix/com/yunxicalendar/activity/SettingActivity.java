/*
 * Settings screen that shows the app version and handles five tappable rows: back, share, update
 * check, store rating and about. Taps reach onViewClicked through SettingActivity_ViewBinding. The
 * update row goes through SettingActivityPermissionsDispatcher, which calls onNeed once storage
 * write access is granted, or showDeniedForStorage when it is not. That dialog can open the system
 * app-details page, and onResume re-runs the permission check after the user comes back.
 */
package ralrorix.com.yunxicalendar.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.base.BaseActivity;
import ralrorix.com.yunxicalendar.utils.Helper;
import ralrorix.com.yunxicalendar.utils.UpdateUtils;
import ralrorix.com.yunxicalendar.utils.dialog.ExitEditorDialog;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * The dispatcher in this package calls onNeed, showDeniedForStorage and onShowRationale directly,
 * so these methods must stay visible to it under these names.
 */
@RuntimePermissions
public class SettingActivity extends BaseActivity {
    /**
     * Bound to the tv_bar view id, not a view named after the field; it is the view handed to
     * setImmerseLayout.
     */
    @BindView(R.id.tv_bar)
    LinearLayout llMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_versions_code)
    TextView tvVersionsCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setImmerseLayout(llMenu);
        tvTitle.setText("设置");
    }

    @Override
    protected void initData() {
        tvVersionsCode.setText("当前版本：" + Helper.getVersion());


    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }


    /**
     * Wall-clock time at which the denial dialog opened system settings; onResume measures against
     * it.
     */
    long settingsOpenedTime = 0;
    /**
     * Assigned only in onNeed, so it stays null until storage permission has been granted at least
     * once; onActivityResult dereferences it.
     */
    UpdateUtils updateUtils;

    @OnClick({R.id.ll_back, R.id.ll_recommend_friend, R.id.ll_update, R.id.tv_evaluate,R.id.tv_about})
    public void onViewClicked(View view) {
        Uri uri;
        switch (view.getId()) {
            case R.id.ll_back:{
                finish();
                break;
            }
            case R.id.ll_recommend_friend: {
                // A plain-text ACTION_SEND shown through a chooser, so the user picks which app
                // shares the recommendation text built around the app name.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "APP推荐");
                intent.putExtra(Intent.EXTRA_TEXT,"【" + getString(R.string.app_name) + "】一款超过8000万用户使用的天气软件，精准定位及时推送，分钟级天气预报，实时监测阴晴雨雪，有了晴空助手，让您从容应对各类天气状况。http://share.example/app");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, "分享APP给好友"));
                break;
            }

            case R.id.ll_update:
                SettingActivityPermissionsDispatcher.onNeedWithPermissionCheck(this);
                break;
            case R.id.tv_evaluate:
                // A market URI for this package; if no installed app handles it, startActivity
                // throws and the catch shows a toast instead of crashing.
                try {
                     uri = Uri.parse("market://details?id=" +getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch (Exception e){
                    showTT(getString(R.string.error_open_soft_shop));
                }
                break;
            case R.id.tv_about:{
                startActivity(new Intent(this, AboutActivity.class));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the unknown-sources request is handled; the SETTING request from the denial dialog
        // is ignored here and is handled in onResume instead.
        if (requestCode == UpdateUtils.GET_UNKNOWN_APP_SOURCES) {
            if (RESULT_OK == resultCode) {
                // The install runs only when the user returned with RESULT_OK and the update
                // helper now reports the install permission.
                if (updateUtils.isHavePermission()) {
                    updateUtils.installApk();
                }
            }
        }
    }

     ExitEditorDialog permissionDialog;
    @OnPermissionDenied(WRITE_EXTERNAL_STORAGE)
    void showDeniedForStorage() {
        // The dialog is built once and reused, so repeated denials show the same instance.
        if (permissionDialog == null) {
            permissionDialog = new ExitEditorDialog(SettingActivity.this, "权限提示!", "打开", "取消", "升级APP需要打开手机读写权限，是否打开？", new ExitEditorDialog.ClickListener() {
                @Override
                public void doConfirm() {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    // Opens this app's system details page, where the user can grant storage
                    // access by hand.
                    startActivityForResult(intent, SETTING);
                    settingsOpenedTime = System.currentTimeMillis();
                    // Setting the flag makes the next onResume, arriving at least a second later,
                    // run the permission check again.
                    openedSettings = true;
                }

                @Override
                public void doCancel() {

                }
            });
        }
        permissionDialog.show();
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SettingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached from the dispatcher only once WRITE_EXTERNAL_STORAGE is held; each call builds a new
     * UpdateUtils and replaces the previous one.
     */
    @NeedsPermission(WRITE_EXTERNAL_STORAGE)
    void onNeed() {
       updateUtils=new UpdateUtils(this,true);
    }

    @OnShowRationale(WRITE_EXTERNAL_STORAGE)
    void onShowRationale(PermissionRequest request) {
        // Cancelling makes the request object call showDeniedForStorage, so once a rationale is
        // due the system prompt is skipped and the settings dialog appears.
        request.cancel();
    }

    private static final int SETTING = 12306;
    private boolean openedSettings = false;
    @Override
    protected void onResume() {
        super.onResume();
        if (openedSettings) {
            // A resume within 1000 ms of opening settings leaves the flag set, so the check waits
            // for a later resume; once it runs, the flag is cleared so it runs only once per visit
            // to settings.
            if ((System.currentTimeMillis() - settingsOpenedTime) > 1000) {
                SettingActivityPermissionsDispatcher.onNeedWithPermissionCheck(SettingActivity.this);
                openedSettings = false;
            }
        }

    }

}
