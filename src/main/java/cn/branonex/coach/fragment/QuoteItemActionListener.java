/*
 * Handles the per-row action in the quoted feedback list. It shows a confirmation dialog that
 * targets QuotedFeedbackFragment with request code 20. It also stores the row's feedback as
 * pendingFeedback, which ignoreStudent sends to the server after the user confirms.
 */
package cn.branonex.coach.fragment;

import android.view.View;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.adapter.AlreadyQuoteAdapter;
import cn.branonex.coach.model.Feedback;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

class QuoteItemActionListener implements AlreadyQuoteAdapter.OnActionListener {
    final QuotedFeedbackFragment fragment;

    QuoteItemActionListener(QuotedFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(View v, int position, Feedback feedback) {
        // Request code 20 must match the case in QuotedFeedbackFragment.onPositiveButtonClicked,
        // or confirming does nothing.
        SimpleDialogFragment
                .createBuilder(fragment.getActivity(), fragment.getFragmentManager())
                .setMessage("经沟通，确定学员没有学车意向")
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.cancel)
                .setTargetFragment(fragment, 20)
                .show();

        fragment.pendingFeedback = feedback;
        com.umeng.a.g.b(CustomApplication.getInstance(), "200_baojia_processing", "学员没意向");

    }
}
