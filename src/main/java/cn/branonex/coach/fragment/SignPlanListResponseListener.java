/*
 * Handles the reply to the sign-plan request for the fragment's date. Both paths first stop the
 * refresh spinner and the list's loading state. On code 1 the adapter takes the coach type as its
 * subject type, the plan list replaces the fragment's plans and the header tabs are rebuilt.
 * Otherwise the server message is shown as a toast.
 */
package cn.branonex.coach.fragment;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.CoachPlanResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

class SignPlanListResponseListener extends ResponseListener {
    final SignPlanFragment fragment;

    SignPlanListResponseListener(SignPlanFragment signPlanFragment) {
        this.fragment = signPlanFragment;
    }

    public void onResponse(Object resp) {
        handleSignPlanList((CoachPlanResponse) resp);
    }

    public void handleSignPlanList(CoachPlanResponse coachPlanResponse) {
        this.fragment.swipeRefreshLayout.setRefreshing(false);
        this.fragment.listView.resetLoading();
        if (coachPlanResponse == null || coachPlanResponse.getCode() != 1) {
            if (coachPlanResponse != null) {
                ToastUtils.showToastWithView(coachPlanResponse.getMessage());
            }
        } else {
            if(this.fragment.adapter != null){
                this.fragment.adapter.setSubjectType(coachPlanResponse.getData().getCoachType());
            }
            this.fragment.signPlans = coachPlanResponse.getData().getPlanList();
            this.fragment.showPlanHeaders();
        }
        // A null response or failure code still reaches here, so the empty message reflects
        // whatever the adapter currently holds.
        this.fragment.updateEmptyView();
        this.fragment.listView.setEnabled(true);
    }

    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        this.fragment.swipeRefreshLayout.setRefreshing(false);
        this.fragment.listView.resetLoading();
        VolleyErrorHandler.handleError(volleyError);
    }


}
