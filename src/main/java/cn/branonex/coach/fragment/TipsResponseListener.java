/*
 * Receives the tips request that QueryListFragment starts on refresh and feeds a non-empty tip
 * list into the fragment's carousel.
 */
package cn.branonex.coach.fragment;

import cn.branonex.coach.model.json.TipsResult;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

/**
 * Every path ends in updateTipVisibility, so whether the line shows also depends on the current
 * row count.
 */
class TipsResponseListener extends ResponseListener {
    final QueryListFragment fragment;

    TipsResponseListener(QueryListFragment queryListFragment) {
        this.fragment = queryListFragment;
    }

    @Override
    public void onResponse(Object o) {
        handleTips((TipsResult) o);
    }

    /**
     * Missing or empty tips take the error path with null. That path only updates visibility, and
     * the tips already set are kept.
     */
    public void handleTips(TipsResult response) {
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            // The texts are set before the visibility check because that check needs them to be
            // non-empty.
            fragment.tipsHelper.setTexts(response.getData());
            fragment.updateTipVisibility();
        } else {
            onErrorResponse(null);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Network errors keep the earlier tips; visibility still depends on the rows and those
        // tips.
        fragment.updateTipVisibility();
    }
}
