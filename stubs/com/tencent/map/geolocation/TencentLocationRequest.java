// Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationRequest: the
// request handed to TencentLocationManager; the stand-in always answers with the full address.
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /** Every answer has the full address, whatever the level asks for. */
    public TencentLocationRequest setRequestLevel(int requestLevel) {
        return this;
    }
}
