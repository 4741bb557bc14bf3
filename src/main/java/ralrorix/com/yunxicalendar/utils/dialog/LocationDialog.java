/*
 * Ties a single location request to the dialog's visibility. onStart registers the listener with
 * the Tencent location manager, onStop removes it, and the first callback dismisses the dialog and
 * reports through LocationResult. Because the request is made in onStart, each time the dialog is
 * shown a new request begins.
 */
package ralrorix.com.yunxicalendar.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import ralrorix.com.yunxicalendar.R;

/**
 * 定位中… dialog: while shown it locates once through TencentLocationManager, closes on the first
 * answer and hands the city (without a trailing 市, as MainActivity stores it) or the reason on.
 * Closing it early stops the location.
 */
public class LocationDialog extends Dialog {
    /**
     * Receives the outcome of the first location callback.
     */
    private final LocationResult result;
    private final TencentLocationManager manager;

    /**
     * Kept in a field so the same instance is given to both requestLocationUpdates and
     * removeUpdates.
     */
    private final TencentLocationListener listener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            // dismiss() 经 onStop() 停止定位
            dismiss();
            String city = tencentLocation.getCity();
            // On a failure code the SDK's reason text is passed on as it is; a success that
            // carries no city becomes a fixed message instead.
            if (error != TencentLocation.ERROR_OK) {
                result.error(reason);
            } else if (TextUtils.isEmpty(city)) {
                result.error("定位失败，未获取到所在城市");
            } else {
                // Strips one trailing 市, so 北京市 becomes 北京, while a name without it is passed on
                // unchanged.
                result.succeed(city.endsWith("市") ? city.substring(0, city.length() - 1) : city, tencentLocation);
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };

    public LocationDialog(Context context, LocationResult result) {
        super(context);
        this.result = result;
        manager = TencentLocationManager.getInstance(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_location);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Only outside taps are blocked. Back still cancels, which dismisses the dialog and stops
        // the request through onStop without calling result.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh request object is built each time the dialog starts.
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(4);
        manager.requestLocationUpdates(request, listener);
    }

    @Override
    protected void onStop() {
        // Runs for every way the dialog closes (Back, the listener's dismiss or the owner's), so
        // no request outlives the dialog.
        manager.removeUpdates(listener);
        super.onStop();
    }

    /**
     * The caller's two outcomes: city arrives already trimmed of 市, and location is the fix
     * itself.
     */
    public interface LocationResult {
        void succeed(String city, TencentLocation location);

        void error(String message);
    }
}
