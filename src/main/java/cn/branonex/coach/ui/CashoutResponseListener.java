/*
 * Handles the reply to a cashout request for CashoutActivity and keeps the requested amount for
 * the local wallet update. Loading is dismissed first on both response paths. On code 1 the cached
 * wallet is adjusted, a wallet_changed local broadcast is sent, the result screen opens with the
 * server's message, and this activity finishes. Other codes toast the server message.
 */
package cn.branonex.coach.ui;

import android.content.Intent;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.model.Wallet;
import cn.branonex.coach.model.json.CashoutResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class CashoutResponseListener extends ResponseListener {
    final CashoutActivity activity;
    final int amount;

    CashoutResponseListener(CashoutActivity cashoutActivity, int amount) {
        this.activity = cashoutActivity;
        this.amount = amount;
    }

    @Override
    public void onResponse(Object o) {
        handleCashoutResponse((CashoutResponse) o);
    }

    public void handleCashoutResponse(CashoutResponse response) {
        this.activity.dismissLoading();
        if (response.getCode() == 1) {
            Wallet wallet = CustomApplication.getInstance().getWallet();
            if (wallet != null) {
                // The cached wallet is adjusted in place instead of reloaded. For example, a
                // balance of 500 and an amount of 200 leave 300, and one cashout chance is used
                // up. Nothing changes when no wallet is cached.
                wallet.setBalance(wallet.getBalance() - this.amount);
                wallet.setCashoutChance(wallet.getCashoutChance() - 1);
            }
            this.activity.sendLocalBroadcast(new Intent("cn.branonex.coach.wallet_changed"));
            CashoutResultActivity.start(this.activity, response.getData().getMessage());
            this.activity.finish();
            return;
        }
        ToastUtils.showToastWithView(response.getMessage());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(error);
        this.activity.dismissLoading();
    }
}
