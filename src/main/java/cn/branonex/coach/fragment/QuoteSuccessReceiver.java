/*
 * Local broadcast receiver that, on the quote_success action, shows the refresh spinner and
 * reloads QuotedFeedbackFragment's list from the first page.
 */
package cn.branonex.coach.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class QuoteSuccessReceiver extends BroadcastReceiver {
    final QuotedFeedbackFragment fragment;

    QuoteSuccessReceiver(QuotedFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "cn.branonex.coach.quote_success".equals(intent.getAction())) {
            fragment.refreshLayout.setRefreshing(true);
            fragment.onRefresh();
        }
    }
}
