// Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationManager: hands
// on to android.location.LocationManager (the newest last known fix over the enabled providers,
// then each new fix) and android.location.Geocoder (its address), answering on the main thread.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TencentLocationManager {
    private static final int ERROR_NO_FIX = 404;
    private static final int ERROR_NO_ADDRESS = 1;
    private static final long INTERVAL = 10000;
    private static TencentLocationManager instance;

    private final Context context;
    private final LocationManager locationManager;
    /** Chinese names, as the city list of the app holds them. */
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, LocationListener> updates = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context;
        geocoder = new Geocoder(context, Locale.CHINA);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** One manager per application. */
    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TencentLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The first answer is the newest last known fix (or an error when there is none); each new fix
     * from the enabled providers answers again, until removeUpdates(listener).
     */
    public void requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        final LocationListener onFix = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                answer(listener, location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        updates.put(listener, onFix);
        try {
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, INTERVAL, 0, onFix, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // Without the location permission only the "no fix" answer below comes.
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (updates.get(listener) == onFix) answer(listener, lastKnownLocation());
            }
        });
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener onFix = updates.remove(listener);
        if (onFix != null) locationManager.removeUpdates(onFix);
    }

    private Location lastKnownLocation() {
        Location best = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    private void answer(TencentLocationListener listener, Location fix) {
        if (fix == null) {
            listener.onLocationChanged(new TencentLocation(null), ERROR_NO_FIX, "定位失败，请打开定位服务和定位权限");
            return;
        }
        Address address = null;
        try {
            List<Address> list = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (list != null && !list.isEmpty()) address = list.get(0);
        } catch (IOException e) {
            // No geocoder service or no network: answered as no address.
        }
        if (address == null) {
            listener.onLocationChanged(new TencentLocation(null), ERROR_NO_ADDRESS, "定位失败，无法获取所在地址");
        } else {
            listener.onLocationChanged(new TencentLocation(address), TencentLocation.ERROR_OK, "OK");
        }
    }
}
