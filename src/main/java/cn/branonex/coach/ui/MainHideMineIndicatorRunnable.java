/*
 * Hides the main screen's mine indicator when run, the reverse of MainWalletListener showing it.
 */
package cn.branonex.coach.ui;

import android.view.View;

class MainHideMineIndicatorRunnable implements Runnable {

    final MainActivity activity;

    MainHideMineIndicatorRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mineIndicator.setVisibility(View.GONE);
    }
}
