// Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocation: the address
// of a fix, as android.location.Geocoder named it (admin area, locality, sub-locality, thoroughfare).
package com.tencent.map.geolocation;

import android.location.Address;

public class TencentLocation {
    public static final int ERROR_OK = 0;

    private final String province, city, district, street;

    /** address is null when there is no fix or no address for it: every name is then null. */
    TencentLocation(Address address) {
        province = address == null ? null : address.getAdminArea();
        city = address == null ? null : address.getLocality();
        district = address == null ? null : address.getSubLocality();
        street = address == null ? null : address.getThoroughfare();
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
