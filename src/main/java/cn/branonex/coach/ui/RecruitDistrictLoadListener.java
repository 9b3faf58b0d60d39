/*
 * Fills RecruitDistrictActivity's district list from the server's city list reply. Both outcomes
 * first stop the refresh spinner and reset the list's loading state. Only a code-1 reply changes
 * the adapter, and unlike the paged lists this listener never touches a has-more flag.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.model.json.BisCityListResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class RecruitDistrictLoadListener extends ResponseListener<BisCityListResponse> {
    final RecruitDistrictActivity activity;

    RecruitDistrictLoadListener(RecruitDistrictActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onResponse(BisCityListResponse cityListResponse) {
        handleDistrictResponse(cityListResponse);
    }

    public void handleDistrictResponse(BisCityListResponse cityListResponse) {
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.listView.resetLoading();
        if (cityListResponse == null || cityListResponse.getCode() != 1) {
            if (cityListResponse != null) {
                ToastUtils.showToast(cityListResponse.getMessage());
            }
            // Returning on failure leaves the districts already shown in place.
            return;
        }
        this.activity.adapter.replaceAll(cityListResponse.getData());
        // The adapter must be notified after its data changes, or the list view keeps drawing the
        // old rows.
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.listView.resetLoading();
        VolleyErrorHandler.handleError(volleyError);
    }
}
