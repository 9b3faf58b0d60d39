/*
 * Fills SchoolActivity's school list from the server reply. It hides the load-more footer, then
 * either replaces the adapter contents on a code-1 reply or shows the server message. When the
 * adapter ends up with no rows, it reveals the android.R.id.empty view.
 */
package cn.branonex.coach.ui;

import android.view.View;

import cn.branonex.coach.model.json.BisSchoolListResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class SchoolListListener extends ResponseListener<BisSchoolListResponse> {
    final SchoolActivity activity;

    SchoolListListener(SchoolActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onResponse(BisSchoolListResponse schoolListResponse) {
        handleSchoolResponse(schoolListResponse);
    }

    public void handleSchoolResponse(BisSchoolListResponse schoolListResponse) {
        this.activity.listView.setShowLoadMore(false);
        if (schoolListResponse == null || schoolListResponse.getCode() != 1) {
            if (schoolListResponse != null) {
                ToastUtils.showToast(schoolListResponse.getMessage());
            }
        } else {
            this.activity.adapter.replaceAll(schoolListResponse.getData());
            this.activity.adapter.notifyDataSetChanged();
        }
        // This check runs on both outcomes, so a failed first load with nothing shown also reveals
        // the empty view. This listener only ever shows that view and never hides it.
        if (this.activity.adapter.getCount() == 0) {
            this.activity.findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Network errors only report the error; the footer and the empty view are left as they
        // are.
        VolleyErrorHandler.handleError(volleyError);
    }
}
