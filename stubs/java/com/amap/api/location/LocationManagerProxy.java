// Stand-in for the AMap (Gaode) location SDK. There is no location service here: the fix reported
// is the one this machine is set to report through the system properties coach.location.lat and
// coach.location.lng (and, for the address parts, coach.location.country/province/city/district/
// citycode/adcode/address). Without them every fix is an error (code 33, "no location source").
// Fixes are delivered on the main looper, the first at once, then every minTime ms until
// removeUpdates or destroy.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.core.AMapLocException;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

    public static final int ERROR_NO_LOCATION_SOURCE = 33;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> requests = new ArrayList<>();

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void requestLocationData(String provider, final long minTime, float minDistance, final AMapLocationListener listener) {
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (!requests.contains(this)) return;
                listener.onLocationChanged(currentFix());
                if (requests.contains(this)) handler.postDelayed(this, Math.max(minTime, 1000));
            }
        };
        requests.add(request);
        handler.post(request);
    }

    public void removeUpdates(AMapLocationListener listener) {
        destroy();
    }

    public void destroy() {
        for (Runnable r : requests) handler.removeCallbacks(r);
        requests.clear();
    }

    static AMapLocation currentFix() {
        String lat = System.getProperty("coach.location.lat"), lng = System.getProperty("coach.location.lng");
        if (lat == null || lng == null) {
            return new AMapLocation("lbs", new AMapLocException(ERROR_NO_LOCATION_SOURCE, "no location source"));
        }
        AMapLocation fix = new AMapLocation("lbs", new AMapLocException(0, "success"));
        fix.setLatitude(Double.parseDouble(lat));
        fix.setLongitude(Double.parseDouble(lng));
        fix.setTime(System.currentTimeMillis());
        fix.country = System.getProperty("coach.location.country");
        fix.province = System.getProperty("coach.location.province");
        fix.city = System.getProperty("coach.location.city");
        fix.district = System.getProperty("coach.location.district");
        fix.cityCode = System.getProperty("coach.location.citycode");
        fix.adCode = System.getProperty("coach.location.adcode");
        fix.address = System.getProperty("coach.location.address");
        return fix;
    }
}
