/*
 * Receives the favor list reply for SetAutoFeedbackActivity; onResponse passes it straight to
 * handleFavorsResponse, which only signals the activity through onFavorsUpdated.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.model.json.SchoolFavorListResult;

import com.android.volley.extend.ResponseListener;

class SetAutoFeedbackFavorsListener extends ResponseListener<SchoolFavorListResult> {
    final SetAutoFeedbackActivity activity;

    SetAutoFeedbackFavorsListener(SetAutoFeedbackActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onResponse(SchoolFavorListResult schoolFavorListResult) {
        handleFavorsResponse(schoolFavorListResult);
    }

    /**
     * The list data is not read here; the activity is only told that the update went through.
     */
    public void handleFavorsResponse(SchoolFavorListResult schoolFavorListResult) {
        // Only code 1 calls onFavorsUpdated. Other codes pass silently, and network errors
        // are not handled here.
        if (schoolFavorListResult.getCode() == 1) {
            this.activity.onFavorsUpdated();
        }
    }
}
