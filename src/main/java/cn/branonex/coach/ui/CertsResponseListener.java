/*
 * Handles the licence-type reply for QrCodeSettingActivity. On success it caches the list, refills
 * certAdapter and, when any type exists, updates the fee hint, gets the selected type's favor, and
 * loads that type's saved settings. Failure codes toast the server message and network errors go
 * to VolleyErrorHandler.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.model.json.CertListResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

/**
 * Caches the licence types for the process and fills the grid, then the form of the selected type.
 */
class CertsResponseListener extends ResponseListener<CertListResponse> {
    final QrCodeSettingActivity activity;

    CertsResponseListener(QrCodeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CertListResponse response) {
        if (response != null && response.getCode() == 1 && response.getData() != null) {
            CustomApplication.getInstance().setCerts(response.getData());
            activity.certAdapter.setItems(response.getData());
            activity.certAdapter.notifyDataSetChanged();
            if (activity.certAdapter.getCount() > 0) {
                activity.updateFeeHint();
                // A Favor already cached for the selected type is shown directly; only a missing
                // one triggers requestFavors.
                if (CustomApplication.getInstance().getFavor(activity.getSelectedCertType()) == null) {
                    activity.requestFavors();
                } else {
                    activity.updateFavorDisplay();
                }
                activity.loadSavedSettings(activity.getSelectedCertType());
            }
        } else if (response != null) {
            ToastUtils.showToast(response.getMessage());
        }
        // Runs on every reply, success or failure, and only after the adapter has been filled.
        activity.showEmptyCertTip();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(error);
        activity.showEmptyCertTip();
    }
}
