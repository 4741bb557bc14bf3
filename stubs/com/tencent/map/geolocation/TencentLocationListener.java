// Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationListener:
// receives the answers of TencentLocationManager on the main thread.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    /** error is TencentLocation.ERROR_OK for a located address, else non-zero with a reason. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
