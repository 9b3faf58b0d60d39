/*
 * Local broadcast receiver that, on the sign-code action, shows the sign-plan fragment's refresh
 * spinner and reloads its plans; it is registered and unregistered along with the fragment's view.
 */
package cn.branonex.coach.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SignCodeReceiver extends BroadcastReceiver {
    final SignPlanFragment fragment;

    SignCodeReceiver(SignPlanFragment signPlanFragment){
        this.fragment = signPlanFragment;
    }

    public void onReceive(Context context, Intent intent){
        if(intent != null && "cn.branonex.coach.ACTION_SIGN_CODE".equals(intent.getAction())) {
            this.fragment.swipeRefreshLayout.setRefreshing(true);
            this.fragment.onRefresh();
        }
    }

}
