/*
 * On click, flips the soft keyboard, showing it if hidden and hiding it if shown, through the
 * activity's InputMethodManager with no show flags and HIDE_NOT_ALWAYS as the hide flag.
 */
package com.dratetia.share.platform;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * <p>
 * Title:
 * <p>
 * Description:切换软键盘点击类
 */
class ToggleKeyboardClickListener implements View.OnClickListener {
    final WeiboShareActivity activity;

    ToggleKeyboardClickListener(WeiboShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
