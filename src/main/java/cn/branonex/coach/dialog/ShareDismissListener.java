/*
 * Click handler that dismisses the ShareDialog it was built with; the dialog sets it on its cancel
 * view.
 */
package cn.branonex.coach.dialog;

import android.view.View;

class ShareDismissListener implements View.OnClickListener {

	final ShareDialog dialog;

	ShareDismissListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
