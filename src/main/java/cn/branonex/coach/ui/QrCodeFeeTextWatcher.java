/*
 * Runs QrCodeSettingActivity.updateFavorDisplay after each edit of the fee and leaves the
 * arithmetic to the activity.
 */
package cn.branonex.coach.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the real fee (fee minus favor) as the fee is typed.
 */
class QrCodeFeeTextWatcher implements TextWatcher {
    final QrCodeSettingActivity activity;

    QrCodeFeeTextWatcher(QrCodeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called once per change, after the text is updated, so the display reads the new value.
        activity.updateFavorDisplay();
    }
}
