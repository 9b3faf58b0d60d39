/*
 * Reloads RecruitDistrictActivity's districts, turning the refresh spinner on first so it shows
 * until the reply listener turns it off.
 */
package cn.branonex.coach.ui;

class RecruitDistrictRefreshTask implements Runnable {
    final RecruitDistrictActivity activity;

    RecruitDistrictRefreshTask(RecruitDistrictActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void run() {
        this.activity.refreshLayout.setRefreshing(true);
        this.activity.loadData();
    }
}
