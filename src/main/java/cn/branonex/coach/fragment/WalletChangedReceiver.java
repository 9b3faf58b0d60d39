/*
 * BroadcastReceiver that calls MineFragment.updateWallet for every broadcast it receives; the
 * action is chosen where it is registered.
 */
package cn.branonex.coach.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Redraws the wallet block when cn.branonex.coach.wallet_changed is broadcast.
 */
class WalletChangedReceiver extends BroadcastReceiver {
	final MineFragment fragment;

	WalletChangedReceiver(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.updateWallet();
	}
}
