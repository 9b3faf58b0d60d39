/*
 * Implements ResultItem so a title can share one list with TrainItem rows; the title is fixed once
 * the object is constructed.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.ResultItem;

/**
 * Section title row in the sign list.
 */
public class TitleItem implements ResultItem {

	private String title;

	public TitleItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
