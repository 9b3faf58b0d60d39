/*
 * Wraps the item listener passed to show. It closes the dialog on any click, then lets the
 * caller's listener try first and falls back to the manager's default listener.
 */
package cn.branonex.coach.share;

import android.view.View;

class ShareItemClickHandler implements OnShareItemClickListener {

	final ShareManager manager;
	final OnShareItemClickListener userListener;

	ShareItemClickHandler(ShareManager manager, OnShareItemClickListener l) {
		this.manager = manager;
		userListener = l;
	}

	@Override
	public boolean onItemClick(View view, int position, ShareChannel channel) {
		manager.dialog.dismiss();

		// The default listener runs only when there is no caller listener or the caller's listener
		// returns false; otherwise its true result is returned.
		return (userListener != null && userListener.onItemClick(view, position, channel)) || manager.itemListener.onItemClick(view, position, channel);
	}
}
