/*
 * Ends a request from SettingsActivity by dismissing the loading dialog and calling
 * clearSessionAndRestart. It does this on success and on network error alike and never reads the
 * reply's content.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.model.json.BaseResponse;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class SettingsResponseListener extends ResponseListener<BaseResponse> {
    final SettingsActivity activity;

    SettingsResponseListener(SettingsActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        handleSuccessResponse(baseResponse);
    }

    public void handleSuccessResponse(BaseResponse baseResponse) {
        // The dialog is dismissed first, so it is closed before clearSessionAndRestart runs.
        this.activity.dismissLoading();
        this.activity.clearSessionAndRestart();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.dismissLoading();
        this.activity.clearSessionAndRestart();
    }
}
