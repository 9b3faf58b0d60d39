/*
 * Passes a click on the code sign screen to CodeSignActivity.onCodeHelpClicked(); rapid repeat
 * taps are filtered out by the ButterKnife debouncing base class.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CodeSignClickListener extends DebouncingOnClickListener {
	final CodeSignActivity$$ViewBinder binder;
	final CodeSignActivity activity;

	CodeSignClickListener(CodeSignActivity$$ViewBinder binder, CodeSignActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onCodeHelpClicked();
	}
}
