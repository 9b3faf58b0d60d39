/*
 * Shows one place on an AMap map, with a marker whose info window shows the place's text. start
 * packs optional coordinates and text into the intent, and onCreate reads them back. onCreate then
 * creates the map view, makes this activity the info-window adapter, and places the marker only
 * when coordinates were given. The activity forwards its lifecycle calls to the map view.
 */
package cn.branonex.coach.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.branonex.coach.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class MapActivity extends BaseActivity implements AMap.InfoWindowAdapter{
    /**
     * Extra keys shared by start and onCreate.
     */
    static final String EXTRA_LAT = "lat", EXTRA_LNG = "lng", EXTRA_LOCATION = "location";
    AMap aMap;
    MapView mapView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        setupTranslucentStatusBar();

        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);
        setTitle("地图");
        location = getIntent().getStringExtra(EXTRA_LOCATION);
        // Missing coordinates read as 0, and a point is kept only when both latitude and longitude
        // are non-zero.
        double lat = getIntent().getDoubleExtra(EXTRA_LAT, 0);
        double lng = getIntent().getDoubleExtra(EXTRA_LNG, 0);
        if (lat != 0 && lng != 0) {
            latLng = new LatLng(lat, lng);
        }
        mapView = (MapView) findViewById(R.id.map);
        // The MapView is given the saved state here and each later lifecycle call in onResume,
        // onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);

        // Must run before addMarker, which uses aMap.
        initMap();

        // Without coordinates no marker is placed and the map keeps its own view.
        if (latLng != null) {
            addMarker();
        }

    }

    /**
     * Set in onCreate from the intent. latLng stays null without coordinates, and location may be
     * null.
     */
    LatLng latLng;
    String location;

    Marker addMarker() {
        MarkerOptions op = new MarkerOptions();
        // The marker is anchored at its centre, cannot be dragged, and is titled with the location
        // text.
        op.anchor(0.5f, 0.5f).position(latLng).title(location).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon_center_location)).draggable(false);
        Marker marker = aMap.addMarker(op);
        // The info window opens at once, drawn by getInfoWindow from the marker title.
        marker.showInfoWindow();
        // Centres the camera on the point, then sets zoom level 14.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        return marker;
    }
    private void initMap() {
        // Fetches the map only once and registers this activity as its info-window adapter.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setInfoWindowAdapter(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflates a new layout on each call and fills it with the marker title.
        View infoWindow = View.inflate(this, R.layout.layout_map_infowindow, null);
        TextView titleText = (TextView) infoWindow.findViewById(R.id.infowindow_title);
        titleText.setText(marker.getTitle());
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View infoWindow = View.inflate(this, R.layout.layout_map_infowindow, null);
        TextView titleText = (TextView) infoWindow.findViewById(R.id.infowindow_title);
        titleText.setText(marker.getTitle());
        return infoWindow;
    }

    public static void start (Context c, LatLng latLng, String  location) {
        Intent intent = new Intent(c, MapActivity.class);
        // Extras are added only for non-null arguments; a null latLng leaves the map screen
        // without a marker.
        if (latLng != null) {
            intent.putExtra(MapActivity.EXTRA_LAT, latLng.latitude);
            intent.putExtra(MapActivity.EXTRA_LNG, latLng.longitude);
        }
        if (location != null) {
            intent.putExtra(MapActivity.EXTRA_LOCATION, location);
        }
        c.startActivity(intent);
    }
}
