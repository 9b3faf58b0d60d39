/*
 * Keeps the favor and real-fee lines in step with the fee field on one of two screens. Each
 * instance serves exactly one activity and leaves the other field null: for MyFeedbackActivity it
 * hands off to updateFavorInfo, and for SetAutoFeedbackActivity it works the numbers itself from
 * the favor for the quoted item's cert type.
 */
package cn.branonex.coach.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.model.Favor;

/**
 * Redraws the favor and real fee lines while the fee is typed, on the quote screen or on the
 * auto-quote screen.
 */
class FeeTextWatcher implements TextWatcher {
    final MyFeedbackActivity feedbackActivity;
    final SetAutoFeedbackActivity autoFeedbackActivity;

    FeeTextWatcher(MyFeedbackActivity activity) {
        this.feedbackActivity = activity;
        this.autoFeedbackActivity = null;
    }

    FeeTextWatcher(SetAutoFeedbackActivity activity) {
        this.feedbackActivity = null;
        this.autoFeedbackActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (feedbackActivity != null) {
            feedbackActivity.updateFavorInfo();
            return;
        }
        // same rule as MyFeedbackActivity.updateFavorInfo: real fee = fee - favor, "--" when not above it
        SetAutoFeedbackActivity activity = autoFeedbackActivity;
        Favor favor = activity.feedbackItem == null ? null : CustomApplication.getInstance().getFavor(activity.feedbackItem.getCertType());
        // No quoted item, or no favor for its cert type, hides the whole fee message.
        if (favor == null) {
            activity.setAutoFbFeeMsg.setVisibility(View.GONE);
            return;
        }
        activity.setAutoFbFeeMsg.setVisibility(View.VISIBLE);
        int fee = 0;
        // Empty or non-numeric text leaves fee at 0, which then shows "--".
        try {
            fee = Integer.parseInt(s.toString());
        } catch (Exception e) {
        }
        activity.setAutoFbFavor.setText(String.valueOf(favor.getFavor()));
        // E.g. fee 3000 and favor 500 give 2500; a fee of 500 equals the favor and gives "--".
        activity.setAutoFbRealFee.setText(fee > favor.getFavor() ? String.valueOf(fee - favor.getFavor()) : "--");
    }
}
