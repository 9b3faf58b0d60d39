/*
 * On a code-1 reply stores the school favors on CustomApplication and has QrCodeSettingActivity
 * redraw its favor display; other codes are ignored. Network errors go to VolleyErrorHandler only.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.model.json.SchoolFavorListResult;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

/**
 * Caches the school favors for the process and shows the one of the selected licence type.
 */
class FavorsResponseListener extends ResponseListener<SchoolFavorListResult> {
    final QrCodeSettingActivity activity;

    FavorsResponseListener(QrCodeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SchoolFavorListResult response) {
        if (response != null && response.getCode() == 1) {
            CustomApplication.getInstance().setFavors(response.getData());
            activity.updateFavorDisplay();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Unlike the other listeners here, nothing on the activity is dismissed on error.
        VolleyErrorHandler.handleError(error);
    }
}
