/*
 * Gson model in which the sender is the nested From object, which stays null when the JSON has no
 * from key.
 */
package cn.branonex.coach.model;

/**
 * One message to the coach: sender, text, optional link, ctime in epoch seconds.
 */
public class Notification {

	From from;
	String content;
	String url;
	long ctime;

	public From getFrom() {
		return from;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public long getCtime() {
		return ctime;
	}

	/**
	 * Static nested class, so Gson can create it without an outer instance.
	 */
	public static class From {
		String avatar;
		String name;

		public String getAvatar() {
			return avatar;
		}

		public String getName() {
			return name;
		}
	}
}
