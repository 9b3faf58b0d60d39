/*
 * Handles the server reply to ignoring one query in QueryListFragment. On code 1 it removes that
 * query from the adapter, redraws the list, updates the warning and shows a success toast; any
 * other code shows the server's message instead. The loading dialog is dismissed after a reply and
 * after a network error, but only a reply updates the empty state.
 */
package cn.branonex.coach.fragment;

import cn.branonex.coach.model.Query;
import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class IgnoreResponseListener extends ResponseListener {
    final QueryListFragment fragment;
    final Query query;

    IgnoreResponseListener(QueryListFragment queryListFragment, Query query) {
        this.fragment = queryListFragment;
        this.query = query;
    }

    @Override
    public void onResponse(Object o) {
        // The cast is unchecked, so the request must be parsed into a BaseResponse.
        handleIgnore((BaseResponse) o);


    }

    public void handleIgnore(BaseResponse response) {
        if (response.getCode() == 1) {
            fragment.adapter.remove(query);
            fragment.adapter.notifyDataSetChanged();
            fragment.updateWarning();
            ToastUtils.showToast("忽略需求成功");

        } else {
            ToastUtils.showToastWithView(response.getMessage());
        }
        fragment.dismissLoadingDialog();
        fragment.updateEmptyState();
    }


    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyErrorHandler.handleError(volleyError);
        fragment.dismissLoadingDialog();
    }
}
