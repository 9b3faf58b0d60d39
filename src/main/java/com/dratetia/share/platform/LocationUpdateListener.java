package com.dratetia.share.platform;

import android.location.Location;
import android.location.LocationListener;

/**
 * Keeps the network location updates of the Weibo share screen running; the screen reads the
 * last known location itself when location is switched on.
 */
class LocationUpdateListener implements LocationListener {
    final WeiboShareActivity activity;

    LocationUpdateListener(WeiboShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
    }
}
