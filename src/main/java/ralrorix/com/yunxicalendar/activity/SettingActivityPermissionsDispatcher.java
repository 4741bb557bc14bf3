/*
 * Permission gate for the update action of SettingActivity, built around the single
 * WRITE_EXTERNAL_STORAGE permission. onNeedWithPermissionCheck calls onNeed straight away when the
 * permission is held. Otherwise it either routes through onShowRationale or asks the system for
 * the permission. The activity forwards system results to onRequestPermissionsResult, which maps
 * grant to onNeed and denial to showDeniedForStorage.
 */
package ralrorix.com.yunxicalendar.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

final class SettingActivityPermissionsDispatcher {
  /**
   * Request code that tags this gate's system permission request; results with any other code are
   * ignored.
   */
  private static final int REQUEST_ONNEED = 1;

  private static final String[] PERMISSION_ONNEED = new String[]{WRITE_EXTERNAL_STORAGE};

  private SettingActivityPermissionsDispatcher() {
  }

  static void onNeedWithPermissionCheck(SettingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEED)) {
      target.onNeed();
    } else {
      // When the platform says a rationale is due, the activity decides through the request
      // object: proceed re-asks, and cancel ends in the denial dialog.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEED)) {
        target.onShowRationale(new SettingActivityOnNeedPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ONNEED, REQUEST_ONNEED);
      }
    }
  }

  static void onRequestPermissionsResult(SettingActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONNEED:
        // Every entry in grantResults must be granted for onNeed to run; anything else leads to
        // showDeniedForStorage.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onNeed();
        } else {
          target.showDeniedForStorage();
        }
        break;
      default:
        break;
    }
  }

  private static final class SettingActivityOnNeedPermissionRequest implements PermissionRequest {
    /**
     * Holds the activity weakly so a pending request does not keep a destroyed screen alive; once
     * the activity has been collected, proceed and cancel do nothing.
     */
    private final WeakReference<SettingActivity> weakTarget;

    private SettingActivityOnNeedPermissionRequest(SettingActivity target) {
      this.weakTarget = new WeakReference<SettingActivity>(target);
    }

    @Override
    public void proceed() {
      SettingActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ONNEED, REQUEST_ONNEED);
    }

    @Override
    public void cancel() {
      SettingActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForStorage();
    }
  }
}
