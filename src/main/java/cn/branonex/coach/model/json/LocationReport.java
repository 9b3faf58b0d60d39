/*
 * Plain value object for one position sample: longitude, latitude, a time value and a coach_id
 * string, all set together by the constructor.
 */
package cn.branonex.coach.model.json;

public class LocationReport {
	private double lng;
	private double lat;
	/**
	 * 时间戳
	 */
	private long time;
	/**
	 * The field name is kept in snake_case, so a reflection-based serializer such as a default
	 * Gson would emit it as coach_id.
	 */
	private String coach_id;

	public LocationReport(double lng, double lat, long time, String coach_id) {
		this.lng = lng;
		this.lat = lat;
		this.time = time;
		this.coach_id = coach_id;
	}

	public String getCoach_id() {
		return coach_id;
	}

	public void setCoach_id(String coach_id) {
		this.coach_id = coach_id;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(long lng) {
		this.lng = lng;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(long lat) {
		this.lat = lat;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
