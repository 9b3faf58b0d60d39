/*
 * Click handler for vertical-mode rows. It reaches the dialog through the adapter and passes the
 * row's position to the dialog's item listener, doing nothing when none is set.
 */
package cn.branonex.coach.dialog;

import android.view.View;

class AdapterItemClickListener implements View.OnClickListener {

	final ActionSheetDialog.ItemAdapter adapter;
	final int position;

	AdapterItemClickListener(ActionSheetDialog.ItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.getDialog().listener != null)
			adapter.getDialog().listener.onItemClick(position);
	}
}
