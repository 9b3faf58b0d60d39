/*
 * Styles a TextView as a numeric badge and swaps a view's background without losing its padding.
 * setBadgeCount first sets size and background from the digit count, then decides visibility and
 * text.
 */
package cn.branonex.coach.utils;

import android.support.annotation.DrawableRes;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.branonex.coach.R;

public class BadgeViewHelper {
	
	/**
	 * 设置角标数字，如果是两位数以上，则宽高自适应并换用另一背景。
	 * @param count 数字
	 * @param targetView 目标显示textView
	 */
	public static void setBadgeCount(int count, TextView targetView) {
		if (targetView != null) {
			ViewGroup.LayoutParams params = targetView.getLayoutParams();
			// Integer division makes this true for 10 and above, while 0, 1 to 9 and every
			// negative count take the fixed 16dp square branch.
			if((count/10)>0){
				// With no layout params only background and padding change, and the size from the
				// layout stays.
				if (params != null) {
					params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
					params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					targetView.setMinHeight(DensityUtils.dpToPx(targetView.getContext(), 16));
					targetView.setMinWidth(DensityUtils.dpToPx(targetView.getContext(), 16));
					targetView.setLayoutParams(params);
				}
				targetView.setBackgroundResource(R.drawable.message_title_count_bg_circle);
				// These paddings are raw pixels, not dp.
				targetView.setPadding(8, 0, 8, 0);
			} else {
				if (params != null) {
					params.width = DensityUtils.dpToPx(targetView.getContext(), 16);
					params.height = DensityUtils.dpToPx(targetView.getContext(), 16);
					targetView.setLayoutParams(params);
				}
				targetView.setBackgroundResource(R.drawable.red_circle_bg);//红色背景
				targetView.setPadding(0, 0, 0, 0);
			}
			// Zero or negative hides the badge. 1 to 99 shows the number at 10sp, and 100 or more
			// shows "99+" at 9sp, so 250 becomes "99+".
			if (count <= 0) {
				targetView.setVisibility(View.GONE);
			} else {
				targetView.setVisibility(View.VISIBLE);
					//数字大于等于100，显示99+
				String countStr;
				if (count < 100) {
					targetView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
					countStr = String.valueOf(count);
				} else {
					targetView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
					countStr = "99+";
				}
				targetView.setText(countStr);
			}
		}
	}

	public static void setBackgroundKeepPadding(View view, @DrawableRes int id) {
		int paddingLeft = view.getPaddingLeft();
		int paddingTop = view.getPaddingTop();
		int paddingRight = view.getPaddingRight();
		int paddingBottom = view.getPaddingBottom();
		// A background whose drawable carries padding replaces the view's padding, so the four
		// values saved above are put back afterwards.
		view.setBackgroundResource(id);
		view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}
}
