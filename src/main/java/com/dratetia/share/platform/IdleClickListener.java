/*
 * Click listener whose onClick does nothing; attaching it makes a view consume taps without any
 * effect.
 */
package com.dratetia.share.platform;

import android.view.View;

/**
 * <p>
 * Title:
 * <p>
 * Description:无操作点击类
 */
class IdleClickListener implements View.OnClickListener {
    final WeiboShareActivity activity;

    IdleClickListener(WeiboShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
