/*
 * Mutable holder for one tip: a numeric code, its text, an icon resource id, an optional TextView,
 * a visibility flag and a position, all read and written through plain getters and setters.
 */
package cn.branonex.coach.dialog;

import android.widget.TextView;

public class TipsParams {
	private int code;
	private String text;
	private int iconResId;
	private TextView textView;
	/**
	 * Starts true, so every constructor yields a visible tip unless setVisible(false) is called.
	 */
	private boolean visible = true;
	private int position;
	public TipsParams(){}
	public TipsParams(int code, String text,int resId){
		this.code = code;
		this.text = text;
		this.iconResId = resId;
		visible = true;
	}
	public TipsParams(String text){
		this.text = text;
	}
	/**
	 * Sets code to 0, the same value an int field gets by default.
	 */
	public TipsParams(String text, int resId) {
		super();
		this.code = 0;
		this.text = text;
		this.iconResId = resId;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public int getIconResId() {
		return iconResId;
	}
	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}
	public TextView getTextView() {
		return textView;
	}
	public void setTextView(TextView textView) {
		this.textView = textView;
	}
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
}
