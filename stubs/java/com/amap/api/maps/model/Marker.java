// Stand-in for the AMap (Gaode) maps SDK: a marker on the map. It keeps what it was made of;
// showInfoWindow asks the map to show the marker's info window.
package com.amap.api.maps.model;

public class Marker {

    /** Implemented by the map that owns the marker. */
    public interface Host {
        void showInfoWindow(Marker marker);
    }

    private final Host host;
    private final MarkerOptions options;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }
}
