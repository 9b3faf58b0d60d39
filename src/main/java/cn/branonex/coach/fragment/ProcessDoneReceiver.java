/*
 * Calls StudentListFragment.onRefresh, which requests the student list again, only when the
 * intent's action matches; null intents and other actions are ignored. The fragment registers it
 * with LocalBroadcastManager in onViewCreated and unregisters it in onDestroyView.
 */
package cn.branonex.coach.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the student list when the local "cn.branonex.coach.process_done" broadcast arrives.
 */
class ProcessDoneReceiver extends BroadcastReceiver {
    final StudentListFragment fragment;

    ProcessDoneReceiver(StudentListFragment studentListFragment) {
        this.fragment = studentListFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("cn.branonex.coach.process_done".equals(action)) {
                fragment.onRefresh();
            }
        }
    }
}
