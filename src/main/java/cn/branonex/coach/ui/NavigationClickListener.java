/*
 * Click listener that forwards every click to the given BaseActivity's onNavigateUp, passing true.
 */
package cn.branonex.coach.ui;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {
    final BaseActivity activity;

    NavigationClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        // Each click is passed to onNavigateUp with true.
        this.activity.onNavigateUp(true);
    }
}
