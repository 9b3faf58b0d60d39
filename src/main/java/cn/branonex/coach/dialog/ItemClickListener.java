/*
 * Click handler for horizontal-mode grid cells that sends the cell's fixed position to the
 * dialog's item listener when one is set.
 */
package cn.branonex.coach.dialog;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

	final ActionSheetDialog dialog;
	final int position;

	ItemClickListener(ActionSheetDialog dialog, int position) {
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (dialog.listener != null)
			dialog.listener.onItemClick(position);
	}
}
