/*
 * Runs one-shot location requests through the AMap location library and hands each result to
 * registered callbacks. startLocation requests updates with LocationReceiver as the listener, and
 * each update increments a counter. The first successful update is stored, saved to the location
 * prefs and sent as a local broadcast. It is then passed to the callbacks, and stopLocation ends
 * the request. Callbacks are cleared after each notification, so callers re-register for each
 * request, and a shared lock guards state, callbacks and the proxy. Static helpers convert between
 * the GCJ and BD09 coordinate systems and copy cached location prefs into request parameters.
 */
package cn.branonex.coach.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.android.volley.extend.RequestParams;

import java.util.ArrayList;
import java.util.List;

import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.common.log.DebugLog;

public class LocationHelper {
    /**
     * Multiplier applied to the coordinates inside the sine and cosine perturbation terms of both
     * coordinate conversions.
     */
    private static final double X_PI = 52.35987755982988;
    private static LocationHelper instance;
    /**
     * Guards state, the callback list, requestCount and locationProxy across the public calls.
     */
    private static final Object lock = new Object();
    private Context appContext;
    private LocationManagerProxy locationProxy;

    private List<LocationCallback> callbacks = new ArrayList<LocationHelper.LocationCallback>();
    private LocationReceiver locationReceiver;
    /**
     * Counts listener updates since the last stopLocation; reaching 7 without a success ends the
     * request as a failure.
     */
    private int requestCount;
    private AMapLocation lastLocation;

    public static final int STATE_SUCCESS = 1;
    public static final int STATE_LOCATING = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_STOPPED = 4;
    
    /**
     * Starts at 0, which matches none of the STATE_ constants, until the first request.
     */
    public int state;
    
    private LocationHelper(Context c){
    	this.appContext = c.getApplicationContext();
    	locationReceiver = new LocationReceiver();
    	broadcastManager = LocalBroadcastManager.getInstance(c);
    }

    public static LocationHelper getInstance(Context c) {
        if (instance == null) {
            instance = new LocationHelper(c);
        }
        return instance;
    }

    public void startLocation() {
    	synchronized (lock) {
			// Any state other than STATE_LOCATING starts a fresh request, so repeated calls during
			// a request are ignored; updates are requested at least 2000 ms and 30 m apart.
			if (state != STATE_LOCATING) {
				// 定位中的状态，没有进行定位的状态，再次定位
				state = STATE_LOCATING;
				locationProxy = LocationManagerProxy.getInstance(appContext);
				locationProxy.requestLocationData("", /*最短时间*/ 2000,/*最短距离*/ 30, locationReceiver);
			}
		}
    }

    public void stopLocation() {
    	synchronized (lock) {
			// Only an active request becomes STATE_STOPPED, so a STATE_SUCCESS or STATE_FAILED set
			// just before this call survives it.
			if (state == STATE_LOCATING) {
				state = STATE_STOPPED;
			}	
			requestCount = 0;
			if (locationProxy != null) {
				try {
					locationProxy.removeUpdates(locationReceiver);
					locationProxy.destroy();
				} catch (Exception e) {
					DebugLog.e(e);
				}
			}
			// Cleared even if removal threw, so the next startLocation gets a fresh proxy from
			// LocationManagerProxy.getInstance.
			locationProxy = null;
		}
    }

    public void addCallback(LocationCallback callback) {
    	synchronized (lock) {
    		// Null and duplicate callbacks are ignored, so each callback is notified at most once
    		// per request.
    		if (callback != null && !callbacks.contains(callback)) {
    			callbacks.add(callback);
    		}
		}
    }
    
    public void removeCallback(LocationCallback callback) {
    	synchronized (lock) {
    		if (callback != null && callbacks.contains(callback)) {
    			callbacks.remove(callback);
    		}	
		}
    }

    private void notifyCallbacks(AMapLocation location) {
    	// A fix with zero latitude or zero longitude, or with neither city nor district, is
    	// reported as a failure, which also sets the state to STATE_FAILED.
    	if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0
				&& (!TextUtils.isEmpty(location.getCity()) || !TextUtils.isEmpty(location.getDistrict()))) {
    		if (callbacks != null) {
    			synchronized (lock) {
					// Iterating over a copy lets a callback add or remove callbacks on the same
					// thread without a ConcurrentModificationException.
					for (LocationCallback callback : new ArrayList<LocationCallback>(callbacks)) {
						callback.onLocationReceived(location);
					}
					callbacks.clear();
				}
    			
    		}
    	} else {
    		notifyFailure();
    	}
    }
    
    private void notifyFailure() {
    	synchronized (lock) {
			// Each registered callback gets onLocationFailed once and is then removed.
			state = STATE_FAILED;
			for (LocationCallback callback : new ArrayList<LocationCallback>(callbacks)) {
				callback.onLocationFailed();
			}
			callbacks.clear();
		}
    }

    private class LocationReceiver implements AMapLocationListener {

		@Override
		public void onLocationChanged(AMapLocation location) {
			requestCount++;
			// An error code of 0 marks success; the location is saved and broadcast before any
			// callback runs.
			if (location != null && location.getAMapException().getErrorCode() == 0) {
				lastLocation = location;
				state = STATE_SUCCESS;
				PrefsFactory.getLocationPrefs().saveLocation(location);
				broadcastManager.sendBroadcast(new Intent("cn.branonex.coach.ACTION_LOCATION_CHANGED"));
				notifyCallbacks(location);
				stopLocation();
			}
			// After a success, stopLocation has already reset the counter to 0, so this check
			// fires only when 7 updates pass without a success.
			if (requestCount >= 7) {
				notifyFailure();
				stopLocation();
			}
		}
    	
		@Override
		public void onLocationChanged(Location location) {}
		@Override
		public void onStatusChanged(String s, int i, Bundle bundle) {}
		@Override
		public void onProviderEnabled(String s) {}
		@Override
		public void onProviderDisabled(String s) {}
    }

    /**
     * At most one of the two methods is called per registration, after which the callback is
     * dropped from the list.
     */
    public static interface LocationCallback {
        void onLocationReceived(AMapLocation location);
        void onLocationFailed();
    }

    /**
     * Read back from the location prefs, with an empty string when nothing is stored.
     */
    public String getCachedCity() {
    	return PrefsFactory.getLocationPrefs().getString("pre_location_city", "");
    }
    
    public String getCachedProvince() {
		return PrefsFactory.getLocationPrefs().getString("pre_location_province", "");
    }
    
    public AMapLocation getLastLocation() {
    	return lastLocation;
    }
    
    public boolean isLocationEnabled() {
    	// Without a context, location is reported as available; otherwise it is enough for either
    	// the GPS or the network provider to be enabled.
    	if (appContext == null) return true;
    	 LocationManager manager = (LocationManager) appContext.getSystemService((Context.LOCATION_SERVICE)); 
         boolean isGpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER); 
         boolean isNetworkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER); 
         
         return isGpsEnabled || isNetworkEnabled;
    }
    
    /**
     * 坐标系定义
     */
    public static enum CoordType {
		/** 高德地图坐标系 */
		GCJ,
		/** 百度地图坐标系 */
		BD09LL,
	}
    
	/**
	 * 计算距离
	 * @param type 坐标系类型
	 * @param latitude 纬度
	 * @param longitude 经度
	 * @return 距离，单位：米
	 */
	public double calculateDistance(CoordType type, double latitude, double longitude) {
		// Stays -1 until a location has been received; for BD09LL both points go through
		// bd09ToGcj02 before the straight-line distance is measured.
		double distance = -1;
		if (lastLocation != null) {
			LatLng last = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
			LatLng cord = new LatLng(latitude, longitude);
			switch (type) {
			case GCJ:
				distance = AMapUtils.calculateLineDistance(last, cord);
				break;
			case BD09LL:
				distance = AMapUtils.calculateLineDistance(bd09ToGcj02(last), bd09ToGcj02(cord));
				break;
			default:
				break;
			}
		}
		return distance;
	}
    
	/**
	 * 计算距离
	 * @param type 坐标系类型
	 * @param latitude 纬度
	 * @param longitude 经度
	 * @return 距离，单位：米
	 */
	public double calculateDistance(CoordType type, String latitude, String longitude) {
		double distance = -1;
		// An empty or non-numeric string leaves the result at -1, because the parse exception is
		// swallowed.
		if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
			try {
				double lat = Double.valueOf(latitude);
				double lng = Double.valueOf(longitude);
				distance = calculateDistance(type, lat, lng);
			} catch (Exception e) {
				
			}
		}
		return distance;
	}
	
	/**
	 * 高德地图 -> 百度地图
	 * @param latlng 高德{@link LatLng}
	 * @return 百度{@link LatLng}
	 */
	public static LatLng gcj02ToBd09(LatLng latlng) {
    	double lat = 0, lng = 0;
    	// The point (0, 0) is returned as is; any other point is shifted by adding the
    	// perturbation terms and then the 0.0065 and 0.006 offsets.
    	if (latlng.latitude != 0 || latlng.longitude != 0) {
    		lat = latlng.latitude;
    		lng = latlng.longitude;
    		double x = lng, y = lat;  
    		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);  
    		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);  
    		lng = z * Math.cos(theta) + 0.0065;  
    		lat = z * Math.sin(theta) + 0.006; 	
    		latlng = new LatLng(lat, lng);
    	}
		return latlng;
    }
	
	/**
	 * 百度地图 -> 高德地图
	 * @param latlng 百度{@link LatLng}
	 * @return 高德{@link LatLng}
	 */
	public static LatLng bd09ToGcj02(LatLng latlng) {
		double lat = 0, lng = 0;
		if (latlng.latitude != 0 || latlng.longitude != 0) {
			lat = latlng.latitude;
    		lng = latlng.longitude;
    		// Undoes the steps of gcj02ToBd09 in reverse order: the offsets are removed first,
    		// then the perturbation terms are subtracted.
    		double x = lng - 0.0065, y = lat - 0.006;  
    		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);  
    		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);  
    		lng = z * Math.cos(theta);  
    		lat = z * Math.sin(theta); 
    		latlng = new LatLng(lat, lng);
		}
		return latlng;
    }
	
	LocalBroadcastManager broadcastManager;
	
	public static void addLocationParams(Context context, RequestParams params) {
		if (params != null) {
			// Each cached value is added only when non-empty, and adcode and city code are sent as
			// gd_adcode and gd_citycode; a null params does nothing.
			SharedPreferences sp = PrefsFactory.getLocationPrefs().getPrefs();
			String country = sp.getString("pre_location_country", null);
			if(!TextUtils.isEmpty(country)){
				params.put("country", country);
			}
			String province = sp.getString("pre_location_province", null);
			if(!TextUtils.isEmpty(province)){
				params.put("province", province);
			}
			String city = sp.getString("pre_location_city", null);
			if(!TextUtils.isEmpty(city)){
				params.put("city", city);
			}
			String district = sp.getString("pre_location_district", null);
			if(!TextUtils.isEmpty(district)){
				params.put("district", district);
			}
			String address = sp.getString("pre_location_address", null);
			if(!TextUtils.isEmpty(address)){
				params.put("address", address);
			}
			String adcode = sp.getString("pre_location_adcode", null);
			if(!TextUtils.isEmpty(adcode)){
				params.put("gd_adcode", adcode);
			}
			String gcode = sp.getString("pre_location_city_code", null);
			if(!TextUtils.isEmpty(gcode)){
				params.put("gd_citycode", gcode);
			}
			String lat = sp.getString("pre_location_lat", null);
			if(!TextUtils.isEmpty(lat)){
				params.put("lat", lat);
			}
			String lng = sp.getString("pre_location_lng", null);
			if(!TextUtils.isEmpty(lng)){
				params.put("lng", lng);
			}
		}
	}

	public void reset() {
		// Pending callbacks are dropped without being told of any failure, and then the request is
		// stopped.
		callbacks.clear();
		stopLocation();
	}

}
