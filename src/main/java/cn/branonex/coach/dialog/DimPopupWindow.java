/*
 * Popup that shows R.layout.layout_my_code with an animation style and dims the screen behind it
 * on each showAtLocation. The dimming must follow showing, because only then does contentView sit
 * inside the popup's window container, whose layout params are window params that updateViewLayout
 * can apply.
 */
package cn.branonex.coach.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.branonex.coach.R;

public class DimPopupWindow extends PopupWindow {

	WindowManager windowManager;
	Context context;
	View contentView;

	public DimPopupWindow(Context context) {
		this(context, null);
	}

	public DimPopupWindow(Context context, AttributeSet attr) {
		super(context, attr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		setBackgroundDrawable(new BitmapDrawable());
		setAnimationStyle(R.style.PopupWindowAnimation);

		contentView = LayoutInflater.from(context).inflate(
				R.layout.layout_my_code, null);
		setContentView(contentView);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		dimBackground();
	}

	void dimBackground() {
		View container = (View) contentView.getParent();
		WindowManager.LayoutParams p = (WindowManager.LayoutParams) container
				.getLayoutParams();
		// Assignment replaces the window's other flags with FLAG_DIM_BEHIND alone; dimAmount runs
		// from 0 for no dimming to 1 for full black.
		p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		p.dimAmount = 0.8f;
		windowManager.updateViewLayout(container, p);
	}

}
