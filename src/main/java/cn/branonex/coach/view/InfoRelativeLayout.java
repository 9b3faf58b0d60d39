/*
 * Builds a row with a label read from layout attributes on the left, a value on the right and a
 * one-pixel line along the bottom. The constructor reads the label first and then builds the child
 * views, so the views depend on that attribute; setValue fills in the right-hand text afterwards.
 */
package cn.branonex.coach.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.utils.CheckUtils;
import cn.branonex.coach.utils.DensityUtils;

public class InfoRelativeLayout extends RelativeLayout {

	private Context context;

	private static final int TEXT_SIZE = 14;

	/**
	 * 左边文字
	 */
	private String text;

	private TextView titleView;
	/**
	 * 右边数值
	 */
	private TextView valueView;
	/**
	 * 底部横线
	 */
	private View divider;

	public InfoRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupAttributes(attrs);
		layoutViews();
	}

	private void setupAttributes(AttributeSet attrs) {
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.InfoRelativeLayout, 0, 0);
		try {
			// Index 0 is the first attribute of the InfoRelativeLayout styleable; if it is absent
			// the result is null and no child views get built.
			text = a.getString(0);
		} finally {
			a.recycle();
		}
	}

	/**
	 * @description 布局
	 * */
	private void layoutViews() {
		// Without a label, valueView stays null, so setValue ignores every value.
		if (text == null) {
			return;
		}
		if (titleView == null) {
			titleView = new TextView(context);
		}
		if (valueView == null) {
			valueView = new TextView(context);
		}
		if (divider == null) {
			divider = new View(context);
		}
		titleView.setTextSize(TEXT_SIZE);
		valueView.setTextSize(TEXT_SIZE);

		titleView.setText(text);
		titleView.setTextColor(0xff1c1c1c);

		valueView.setTextColor(0xff7d7d7d);

		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Margins are given in dp and converted to pixels so they scale with screen density.
		titleParams.leftMargin = DensityUtils.dpToPx(context, 17);

		LayoutParams valueParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		valueParams.addRule(RelativeLayout.CENTER_VERTICAL);
		valueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		valueParams.rightMargin = DensityUtils.dpToPx(context, 19);

		LayoutParams dividerParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// Children draw in the order they are added, so where the title and value overlap the
		// title draws on top.
		addView(valueView, valueParams);
		addView(titleView, titleParams);
		addView(divider, dividerParams);
	}

    public void setValue(String value) {
		// A value that CheckUtils rejects as empty leaves the earlier text in place, so this
		// method cannot clear the value.
		if (CheckUtils.isNotNull(valueView) && CheckUtils.isNotEmpty(value)) {
			valueView.setText(value);
		} 
	}
}
