/*
 * Produces one UUID per installation, kept in a static field and persisted in private
 * SharedPreferences so later launches reuse it. The first construction picks the source: a stored
 * value, else the Android ID, else the telephony device ID, else a random UUID. getInstance guards
 * creation of the singleton, and getDeviceUuid returns the shared value.
 */
package cn.branonex.coach.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceId {

	/**
	 * Zero-length array used only as the monitor in getInstance.
	 */
	private static final byte[] LOCK = new byte[0];
	private static DeviceId instance = null;

	public static DeviceId getInstance(Context context) {
		synchronized (DeviceId.LOCK) {
			if (instance == null) {
				instance = new DeviceId(context);
			}
		}
		return instance;
	}

	protected static final String PREF_NAME = "device_id";
	protected static final String PREF_KEY_DEVICE_ID = "device_id";

	protected static UUID sUuid;

	private DeviceId(Context context) {
		if (sUuid == null) {
			synchronized (DeviceId.class) {
				if (sUuid == null) {
					SharedPreferences prefs = context.getSharedPreferences(
							PREF_NAME, Context.MODE_PRIVATE);
					String id = prefs.getString(PREF_KEY_DEVICE_ID, null);

					if (id != null) {
						sUuid = UUID.fromString(id);
					} else {
						final String androidId = Settings.Secure.getString(
								context.getContentResolver(),
								Settings.Secure.ANDROID_ID);
						try {
							// One specific Android ID value is rejected along with null, falling
							// through to the telephony ID.
							if (androidId != null
									&& !"9774d56d682e549c".equals(androidId)) {
								// nameUUIDFromBytes is deterministic, so the same ID always maps
								// to the same UUID.
								sUuid = UUID.nameUUIDFromBytes(androidId
										.getBytes("utf8"));
							} else {
								final String deviceId = ((TelephonyManager) context
										.getSystemService(Context.TELEPHONY_SERVICE))
										.getDeviceId();
								sUuid = deviceId != null ? UUID
										.nameUUIDFromBytes(deviceId
												.getBytes("utf8")) : UUID
										.randomUUID();
							}
						} catch (UnsupportedEncodingException e) {
							throw new RuntimeException(e);
						}

						// commit writes synchronously, so the value is stored before the
						// constructor returns.
						prefs.edit()
								.putString(PREF_KEY_DEVICE_ID, sUuid.toString())
								.commit();
					}
				}
			}
		}
	}

	public UUID getDeviceUuid() {
		return sUuid;
	}
}
