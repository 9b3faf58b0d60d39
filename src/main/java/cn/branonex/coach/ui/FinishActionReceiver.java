/*
 * Broadcast receiver tied to a BaseActivity. An intent with the action receiver_finish_activity
 * finishes that activity, and any other intent it receives is passed to the activity's
 * onLocalBroadcast hook.
 */
package cn.branonex.coach.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishActionReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    FinishActionReceiver(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("receiver_finish_activity".equals(intent.getAction())) {
            this.activity.finish();
        } else {
            this.activity.onLocalBroadcast(intent);
        }
    }
}
