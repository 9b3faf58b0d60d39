package cn.branonex.coach.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final BaseActivity activity;

    RefreshClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        // Each click is passed to onNavigateUp with true.
        this.activity.onNavigateUp(true);
    }
}
