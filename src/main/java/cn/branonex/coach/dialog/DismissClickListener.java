/*
 * Click handler that dismisses the ActionSheetDialog it was built with; the dialog sets it on its
 * cancel button.
 */
package cn.branonex.coach.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final ActionSheetDialog dialog;

	DismissClickListener(ActionSheetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
