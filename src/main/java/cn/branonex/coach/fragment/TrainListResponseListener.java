/*
 * Loads the training list into TrainFragment's pager. A non-empty reply sets the adapter's data,
 * binds the tabs to the pager, shows the content and resets the tips view. A null, empty or
 * data-less reply shows an alert in the tips view, and a network error shows the network-error
 * tips instead.
 */
package cn.branonex.coach.fragment;

import android.view.View;

import cn.branonex.coach.model.json.ActivityListResponse;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class TrainListResponseListener extends ResponseListener {
    final TrainFragment fragment;

    TrainListResponseListener(TrainFragment trainFragment) {
        this.fragment = trainFragment;
    }

    @Override
    public void onResponse(Object o) {
        handleTrainList((ActivityListResponse) o);
    }

    public void handleTrainList(ActivityListResponse response) {
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            fragment.pagerAdapter.setDates(response.getData());
            fragment.pagerAdapter.notifyDataSetChanged();
            // The tabs are bound after notifyDataSetChanged, so they are built from the new pages.
            fragment.mTabLayout.setupWithViewPager(fragment.mViewPager);

            fragment.contentView.setVisibility(View.VISIBLE);
            fragment.tipsView.reset();
        } else {
            fragment.tipsView.showAlert("获取培训信息失败");

        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.tipsView.showNetworkError();

    }
}
