/*
 * Shows the swipe spinner on the money list and starts loading it as a refresh (true), replacing
 * existing rows.
 */
package cn.branonex.coach.ui;

class MoneyListRefreshRunnable implements Runnable {

    final MoneyListActivity activity;

    MoneyListRefreshRunnable(MoneyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadMoneyLogs(true);
    }
}
