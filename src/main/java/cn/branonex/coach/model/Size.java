/*
 * Mutable width and height pair; the no-argument constructor leaves both at 0.
 */
package cn.branonex.coach.model;

public class Size {

	public int width;
	public int height;

	public Size(int width, int height) {
		super();
		this.width = width;
		this.height = height;
	}

	public Size() {
		super();
	}
}
