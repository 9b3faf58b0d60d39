/*
 * Typed wrappers around one SharedPreferences file. Every put, remove and clear opens an editor,
 * applies one change and commits it synchronously, ignoring commit's result. Every get returns the
 * supplied default when the key is absent. Subclasses override getPrefs so that all these
 * inherited methods work on their own file.
 */
package cn.branonex.coach.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.branonex.coach.CustomApplication;

public class BasePrefs {
	public SharedPreferences getPrefs(){
		// Looks up the application's default preferences on every call rather than keeping a
		// reference.
		return PreferenceManager.getDefaultSharedPreferences(CustomApplication.getInstance());
	}
	
	public void putString(String key,String value){
		getPrefs().edit().putString(key, value).commit();
	}
	public String getString(String key,String defaultValue){
		return getPrefs().getString(key, defaultValue);
	}

	public void putInt(String key,int value){
		getPrefs().edit().putInt(key, value).commit();
	}
	public int getInt(String key,int defaultValue){
		return getPrefs().getInt(key, defaultValue);
	}

	public void putBoolean(String key,boolean value){
		getPrefs().edit().putBoolean(key, value).commit();
	}
	public boolean getBoolean(String key,boolean defaultValue){
		return getPrefs().getBoolean(key, defaultValue);
	}	
	
	public void putLong(String key,long value){
		getPrefs().edit().putLong(key, value).commit();
	}
	public long getLong(String key,long defaultValue){
		return getPrefs().getLong(key, defaultValue);
	}
	
	public void putFloat(String key,float value){
		getPrefs().edit().putFloat(key, value).commit();
	}
	public float getFloat(String key,float defaultValue){
		return getPrefs().getFloat(key, defaultValue);
	}
	
	/**
	 * Empties the whole file returned by getPrefs, including keys that no subclass constant names.
	 */
	public void clearAll(){
		getPrefs().edit().clear().commit();
	}
	public void removeKey(String key){
		getPrefs().edit().remove(key).commit();
	}
}
