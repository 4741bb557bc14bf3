package ralrorix.com.yunxicalendar;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The host's geocoder: answers every position with the address the test or the start gives. */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    public static final List<Address> ADDRESSES = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(ADDRESSES);
    }
}
