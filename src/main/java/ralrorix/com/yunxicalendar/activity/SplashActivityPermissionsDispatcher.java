/*
 * Permission gate for SplashActivity covering location, phone state and storage together.
 * onNeedWithPermissionCheck calls onNeed when all three are held. Otherwise it goes through
 * onShowRationale or asks the system directly. Results come back through
 * onRequestPermissionsResult, which splits a denial into onNeverAskAgain or showDenied. The
 * activity's showDenied calls back into onNeedWithPermissionCheck, so a plain denial repeats the
 * request.
 */
package ralrorix.com.yunxicalendar.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

final class SplashActivityPermissionsDispatcher {
  /**
   * Request code for this gate; the activity forwards results with other codes too, and they fall
   * through to the default case.
   */
  private static final int REQUEST_ONNEED = 2;

  /**
   * All three permissions are requested together and treated as one; onNeed runs only when every
   * one is held.
   */
  private static final String[] PERMISSION_ONNEED = new String[]{ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private SplashActivityPermissionsDispatcher() {
  }

  static void onNeedWithPermissionCheck(SplashActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEED)) {
      target.onNeed();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEED)) {
        target.onShowRationale(new SplashActivityOnNeedPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ONNEED, REQUEST_ONNEED);
      }
    }
  }

  static void onRequestPermissionsResult(SplashActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONNEED:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onNeed();
        } else {
          // After a denial, if the platform no longer wants a rationale shown, the prompt is
          // treated as permanently refused and the settings dialog path is taken.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEED)) {
            target.onNeverAskAgain();
          } else {
            target.showDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class SplashActivityOnNeedPermissionRequest implements PermissionRequest {
    /**
     * Holds the activity weakly so a pending rationale request does not keep a finished splash
     * screen alive; if it has been collected, proceed and cancel do nothing.
     */
    private final WeakReference<SplashActivity> weakTarget;

    private SplashActivityOnNeedPermissionRequest(SplashActivity target) {
      this.weakTarget = new WeakReference<SplashActivity>(target);
    }

    @Override
    public void proceed() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ONNEED, REQUEST_ONNEED);
    }

    @Override
    public void cancel() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      target.showDenied();
    }
  }
}
