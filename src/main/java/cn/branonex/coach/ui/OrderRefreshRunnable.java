/*
 * Only turns on the order screen's swipe spinner; it starts no data load itself.
 */
package cn.branonex.coach.ui;

class OrderRefreshRunnable implements Runnable {

    final OrderActivity activity;

    OrderRefreshRunnable(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
