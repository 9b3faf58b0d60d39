/*
 * Handles the wallet reply on the main screen. Code 1 stores the wallet on the application and
 * broadcasts a local wallet_changed event. It shows the mine indicator when the balance differs
 * from the last saved amount. Other codes toast the server message, and failures are ignored.
 */
package cn.branonex.coach.ui;

import android.content.Intent;
import android.view.View;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.model.Wallet;
import cn.branonex.coach.model.json.WalletResponse;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.prefs.UserPrefs;
import cn.branonex.coach.utils.ToastUtils;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class MainWalletListener extends ResponseListener {

    final MainActivity activity;

    MainWalletListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleWalletResult((WalletResponse) o);
    }

    public void handleWalletResult(WalletResponse walletResponse) {
        if (walletResponse.getCode() == 1) {
            CustomApplication.getInstance().setWallet(walletResponse.getData());
            // The wallet is read back from the application, so a reply with no data skips the
            // broadcast and the indicator update.
            Wallet wallet = CustomApplication.getInstance().getWallet();
            if (wallet != null) {
                activity.sendLocalBroadcast(new Intent("cn.branonex.coach.wallet_changed"));
                float lastMoney = PrefsFactory.getUserPrefs().getFloat(UserPrefs.KEY_LAST_MONEY, 0);
                // Exact float comparison against a default of 0, so a balance of 12.5 with nothing
                // saved shows the indicator.
                if (wallet.getBalance() != lastMoney) {
                    activity.mineIndicator.setVisibility(View.VISIBLE);
                } else {
                    activity.mineIndicator.setVisibility(View.GONE);
                }
            }
        } else {
            ToastUtils.showToastWithView(walletResponse.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
