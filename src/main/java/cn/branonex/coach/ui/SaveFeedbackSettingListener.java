/*
 * Applies a saved auto-feedback setting once the server accepts it. The status, fee, onboard and
 * remark values sent with the request are captured at construction, so the activity's feedbackItem
 * changes only after a code-1 reply and matches what was submitted. On success the updated item
 * goes back to the caller as the activity result and the screen closes; on failure the item stays
 * untouched and the screen stays open.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Intent;

import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class SaveFeedbackSettingListener extends ResponseListener<BaseResponse> {
    final SetAutoFeedbackActivity activity;
    final int fee;
    final int onboard;
    final String remark;
    final int status;

    SaveFeedbackSettingListener(SetAutoFeedbackActivity activityRef, int status, int fee, int onboard, String remark) {
        this.activity = activityRef;
        this.status = status;
        this.fee = fee;
        this.onboard = onboard;
        this.remark = remark;
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        handleSaveResponse(baseResponse);
    }

    public void handleSaveResponse(BaseResponse baseResponse) {
        // Dismissing before the branch means every reply, including a null one, closes the loading
        // dialog.
        this.activity.dismissLoading();
        if (baseResponse == null || baseResponse.getCode() != 1) {
            if (baseResponse != null) {
                ToastUtils.showToast(baseResponse.getMessage());
            }
            return;
        }
        ToastUtils.showToast("设置成功");
        this.activity.feedbackItem.setStatus(this.status);
        this.activity.feedbackItem.setFee(this.fee);
        this.activity.feedbackItem.setOnboard(this.onboard);
        // The pickup type is read from the activity when the reply arrives, unlike the other
        // values, which are captured with the request.
        this.activity.feedbackItem.setPickupType(this.activity.pickupType);
        this.activity.feedbackItem.setRemark(this.remark);
        Intent intent = new Intent();
        intent.putExtra("feedback", this.activity.feedbackItem);
        // The caller gets the updated object in the "feedback" extra.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyErrorHandler.handleError(volleyError);
        this.activity.dismissLoading();
    }
}
