/*
 * Runs the fine-location permission flow for MonthFragment. It checks whether the permission is
 * held, offers a rationale or asks the system, and maps the answer for request code 0 to onNeed or
 * showDeniedForLocation.
 */
package ralrorix.com.yunxicalendar.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MonthFragmentPermissionsDispatcher {
  private static final int REQUEST_ONNEED = 0;

  private static final String[] PERMISSION_ONNEED = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private MonthFragmentPermissionsDispatcher() {
  }

  /**
   * If the permission is held, onNeed runs at once; otherwise the fragment gets a rationale or the
   * system is asked with code 0, and the answer arrives through onRequestPermissionsResult.
   */
  static void onNeedWithPermissionCheck(MonthFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONNEED)) {
      target.onNeed();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEED)) {
        target.onShowRationale(new MonthFragmentOnNeedPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_ONNEED, REQUEST_ONNEED);
      }
    }
  }

  static void onRequestPermissionsResult(MonthFragment target, int requestCode,
      int[] grantResults) {
    // Other request codes are ignored.
    switch (requestCode) {
      case REQUEST_ONNEED:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onNeed();
      } else {
        target.showDeniedForLocation();
      }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the fragment weakly so a pending rationale does not keep it alive; both actions do
   * nothing once it is gone.
   */
  private static final class MonthFragmentOnNeedPermissionRequest implements PermissionRequest {
    private final WeakReference<MonthFragment> weakTarget;

    private MonthFragmentOnNeedPermissionRequest(MonthFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      MonthFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_ONNEED, REQUEST_ONNEED);
    }

    @Override
    public void cancel() {
      MonthFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForLocation();
    }
  }
}
