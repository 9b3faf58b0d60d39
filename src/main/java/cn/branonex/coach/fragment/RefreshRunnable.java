/*
 * Runs the fragment's first load: it turns the refresh spinner on, then requests the first page as
 * a refresh.
 */
package cn.branonex.coach.fragment;

class RefreshRunnable implements Runnable {
	final NotificationListFragment fragment;

	RefreshRunnable(NotificationListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshLayout.setRefreshing(true);
		fragment.loadData(true);
	}
}
