/*
 * Shows the sign-plan refresh spinner and requests the day's plans; posted so it runs after view
 * setup.
 */
package cn.branonex.coach.fragment;

class SignPlanInitRunnable implements Runnable{
    final SignPlanFragment fragment;

    SignPlanInitRunnable(SignPlanFragment signPlanFragment){
        this.fragment = signPlanFragment;
    }

    public void run(){
        this.fragment.swipeRefreshLayout.setRefreshing(true);
        this.fragment.getSignPlans();
    }
}
