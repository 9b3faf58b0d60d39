// Stand-in for the AMap (Gaode) maps SDK: the map of a MapView. No map tiles are drawn; it keeps
// the markers and the camera, and shows a marker's info window inside the MapView.
package com.amap.api.maps;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap implements Marker.Host {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private InfoWindowAdapter infoWindowAdapter;
    final List<Marker> markers = new ArrayList<>();
    LatLng cameraTarget;
    float cameraZoom = 10f;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) cameraTarget = update.target;
        if (update.zoom != null) cameraZoom = update.zoom;
    }

    @Override
    public void showInfoWindow(Marker marker) {
        if (infoWindowAdapter == null) return;
        View window = infoWindowAdapter.getInfoWindow(marker);
        if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        mapView.removeAllViews();
        if (window != null) {
            mapView.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
