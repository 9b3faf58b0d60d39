/*
 * Handles the reply to giving up a reward for RewardLeftActivity's selected student: loading is
 * dismissed first, code 1 drops that student from the list, other codes show the server message,
 * and errors go to VolleyErrorHandler.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

/**
 * On success the student's row leaves the list.
 */
class GiveUpPrizeResponseListener extends ResponseListener<BaseResponse> {
    final RewardLeftActivity activity;

    GiveUpPrizeResponseListener(RewardLeftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse resp) {
        activity.dismissLoading();
        if (resp != null && resp.getCode() == 1) {
            ToastUtils.showToastWithView("操作成功");
            activity.adapter.remove(activity.selectedStudent);
            activity.adapter.notifyDataSetChanged();
            // Cleared only after the row is gone, since remove reads it; the empty state is then
            // rechecked in case that was the last row.
            activity.selectedStudent = null;
            activity.updateEmptyState();
        } else if (resp != null) {
            ToastUtils.showToastWithView(resp.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyErrorHandler.handleError(volleyError);
        activity.dismissLoading();
    }
}
