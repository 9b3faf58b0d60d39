/*
 * On a code-1 reply stores the school's favors on CustomApplication and has MyFeedbackActivity
 * redraw its favor and real fee lines; a reply with any other code changes nothing.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.model.json.SchoolFavorListResult;

import com.android.volley.extend.ResponseListener;

/**
 * Stores the school's favors per cert type and redraws the favor and real fee lines.
 */
class FavorsCallback extends ResponseListener<SchoolFavorListResult> {
    final MyFeedbackActivity activity;

    FavorsCallback(MyFeedbackActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onResponse(SchoolFavorListResult response) {
        if (response != null && response.getCode() == 1) {
            CustomApplication.getInstance().setFavors(response.getData());
            activity.updateFavorInfo();
        }
    }
}
