/*
 * stars is a float, so fractional ratings are kept.
 */
package cn.branonex.coach.model;

/**
 * A student's rating (stars) and comment text.
 */
public class Comment {

	float stars;
	String comment;

	public float getStars() {
		return stars;
	}

	public String getComment() {
		return comment;
	}
}
