/*
 * Handles the wallet fetch for WalletActivity, stopping the pull-to-refresh spinner on every
 * outcome. Code 1 stores the returned wallet in the application-wide cache, which
 * CashoutResponseListener later adjusts, and redraws the screen through showWallet. Other codes
 * toast the server message, and network errors go to VolleyErrorHandler.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.model.json.WalletResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class WalletLoadListener extends ResponseListener {
    final WalletActivity activity;

    WalletLoadListener(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    @Override
    public void onResponse(Object response) {
        handleWalletResponse((WalletResponse) response);
    }

    public void handleWalletResponse(WalletResponse response) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
        if (response.getCode() == 1) {
            CustomApplication.getInstance().setWallet(response.getData());
            this.activity.showWallet();
            return;
        }
        ToastUtils.showToastWithView(response.getMessage());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(error);
        this.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
