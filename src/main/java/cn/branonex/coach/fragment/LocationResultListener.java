/*
 * Receives location results for CityListFragment. A non-null fix stores its city code, marks
 * location ready, runs the city match and unregisters this callback; a failure only unregisters
 * it. A null location leaves the callback registered for a later result.
 */
package cn.branonex.coach.fragment;

import com.amap.api.location.AMapLocation;

import cn.branonex.coach.utils.LocationHelper;

class LocationResultListener implements LocationHelper.LocationCallback {
    final CityListFragment fragment;

    LocationResultListener(CityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationReceived(AMapLocation location) {
        if (location != null) {
            fragment.locationReady = true;
            fragment.locationCityCode = location.getCityCode();
            fragment.applyLocatedCity();
            fragment.locationHelper.removeCallback(this);
        }

    }

    @Override
    public void onLocationFailed() {
        fragment.locationHelper.removeCallback(this);
    }
}
