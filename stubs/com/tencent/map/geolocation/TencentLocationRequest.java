// Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationRequest: the
// request handed to TencentLocationManager; the stand-in always answers with the full address.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    private int requestLevel;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }
}
