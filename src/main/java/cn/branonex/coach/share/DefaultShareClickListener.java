/*
 * Default item handler: it shares through ShareManager.shareTo using the manager's activity,
 * content and proxy callback, and returns whether the channel was handled.
 */
package cn.branonex.coach.share;

import android.view.View;

class DefaultShareClickListener implements OnShareItemClickListener {

	final ShareManager manager;

	DefaultShareClickListener(ShareManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean onItemClick(View view, int position, ShareChannel channel) {
		return ShareManager.shareTo(manager.activity, channel, manager.content, manager.proxyCallback);
	}
}
