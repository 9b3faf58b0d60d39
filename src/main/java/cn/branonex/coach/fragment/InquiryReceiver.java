/*
 * Reacts to local broadcasts for the query list fragment: a successful quote, a successful
 * feedback, a pushed refresh request and a user status change. Each branch works directly on the
 * fragment's state, such as its pendingQuery, adapter, refresh layout and warning view.
 */
package cn.branonex.coach.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.branonex.coach.R;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.prefs.UserPrefs;
import cn.branonex.coach.ui.PointAnimationActivity;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

class InquiryReceiver extends BroadcastReceiver {
    final QueryListFragment fragment;

    InquiryReceiver(QueryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if ("cn.branonex.coach.quote_success".equals(intent.getAction())) {
                // A missing "id" extra reads as 0, so the row is removed only when pendingQuery's
                // id equals the broadcast value; any other id is ignored.
                long orderId = intent.getLongExtra("id", 0);
                if (fragment.pendingQuery != null && orderId == fragment.pendingQuery.getId()) {
                    fragment.adapter.remove(fragment.pendingQuery);
                    fragment.adapter.notifyDataSetChanged();

                    fragment.updateWarning();
                    fragment.updateEmptyState();
                    // The point animation gets the "point" extra, or 0 when it is absent.
                    PointAnimationActivity.start(fragment.getActivity(), intent.getIntExtra("point", 0));
                }
            } else if ("cn.branonex.coach.feedback_success".equals(intent.getAction())) {
                UserPrefs prefs = PrefsFactory.getUserPrefs();
                boolean isAutoFeedbackSet = prefs.getBoolean(UserPrefs.KEY_AUTO_FEEDBACK_SET, false);

                if (!isAutoFeedbackSet) {
                    // The count lives in user prefs, so the prompt schedule carries across
                    // sessions. It is incremented after every manual feedback whether or not the
                    // dialog appears, so counts past 10 never prompt again.
                    int times = prefs.getInt(UserPrefs.KEY_MANUAL_FEEDBACK_TIMES, 0);

                    //第0、5、10次手动报价时提示开启自动报价
                    boolean isShowHitTips = times == 0 || times == 5 || (times == 10 && fragment.getActivity() != null);

                    if (isShowHitTips) {
                        // The dialog targets the fragment with REQUEST_AUTO_FEEDBACK, so the
                        // user's button choice comes back to the fragment's dialog callbacks under
                        // that code.
                        SimpleDialogFragment.createBuilder(fragment.getActivity(), fragment.getFragmentManager())
                                .setMessage("开启自动报价，系统将自动回复所有向你询价的学员。是否立即开启？")
                                .setTitle(R.string.warm_tips)
                                .setPositiveButtonText("去开启")
                                .setNegativeButtonText("暂不开启")
                                .setTargetFragment(fragment, QueryListFragment.REQUEST_AUTO_FEEDBACK)
                                .show();
                    }

                    prefs.putInt(UserPrefs.KEY_MANUAL_FEEDBACK_TIMES, times + 1);
                }
            } else if ("cn.branonex.coach.push_refresh_ask_feedback".equals(intent.getAction())) {
                fragment.refreshLayout.setRefreshing(true);
                fragment.onRefresh();
            } else if("cn.branonex.coach.user_status_changed".equals(intent.getAction())) {
                fragment.updateWarning();

            }
        }
    }
}
