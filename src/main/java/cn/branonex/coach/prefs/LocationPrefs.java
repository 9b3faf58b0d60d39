/*
 * Caches the last AMap location fix in a private file named location_pref and reads parts of it
 * back. saveLocation writes every field through one editor and one commit, and records when it
 * saved. The getters return null, 0 or a zero coordinate when nothing has been saved.
 */
package cn.branonex.coach.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cn.branonex.coach.CustomApplication;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

public class LocationPrefs extends BasePrefs {
	public static final String KEY_COUNTRY = "pre_location_country";
	public static final String KEY_PROVINCE = "pre_location_province";
	public static final String KEY_CITY = "pre_location_city";
	public static final String KEY_CITY_CODE = "pre_location_city_code";
	public static final String KEY_DISTRICT = "pre_location_district";
	public static final String KEY_ADCODE = "pre_location_adcode";
	public static final String KEY_LNG = "pre_location_lng";
	public static final String KEY_LAT = "pre_location_lat";
	public static final String KEY_ADDRESS = "pre_location_address";
	public static final String KEY_UPDATE_TIME = "pre_location_update_time";
	
	private static final String PREF_FILE = "location_pref";
	
	@Override
	public SharedPreferences getPrefs() {
		return CustomApplication.getInstance().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
	}
	
	/**
	 * A null location leaves the stored fix untouched.
	 */
	public void saveLocation(AMapLocation location){
		if(location != null){
			SharedPreferences.Editor editor = getPrefs().edit();
			// Wall-clock milliseconds, returned by getUpdateTime; a value of 0 there means no fix
			// was ever saved.
			editor.putLong(KEY_UPDATE_TIME, System.currentTimeMillis());
			editor.putString(KEY_COUNTRY, location.getCountry());
			editor.putString(KEY_PROVINCE, location.getProvince());
			editor.putString(KEY_CITY, location.getCity());
			editor.putString(KEY_CITY_CODE, location.getCityCode());
			editor.putString(KEY_DISTRICT, location.getDistrict());
			editor.putString(KEY_ADCODE, location.getAdCode());
			editor.putString(KEY_ADDRESS, String.valueOf(location.getAddress()));
			// Coordinates are stored as decimal text rather than floats and are parsed back by
			// getLatLng with Double.valueOf.
			editor.putString(KEY_LAT, String.valueOf(location.getLatitude()));
			editor.putString(KEY_LNG, String.valueOf(location.getLongitude()));
			editor.commit();
		}
	}
	
	public String getProvince(){
		return getString(KEY_PROVINCE, null);
	}
	
	public String getCity(){
		return getString(KEY_CITY, null);
	}
	
	public String getDistrict(){
		return getString(KEY_DISTRICT, null);
	}
	
	public long getUpdateTime(){
		return getLong(KEY_UPDATE_TIME, 0);
	}
	
	public LatLng getLatLng(Context context){
        // Without a saved fix both default to "0", which gives LatLng(0.0, 0.0) rather than null.
        String lat = getString(KEY_LAT, "0");
        String lng = getString(KEY_LNG, "0");
        return new LatLng(Double.valueOf(lat), Double.valueOf(lng));
	}

}
