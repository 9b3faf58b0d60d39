/*
 * Click listener with an empty onClick, so a view given it swallows taps and nothing changes.
 */
package com.dratetia.share.platform;

import android.view.View;

/**
 * <p>
 * Title:
 * <p>
 * Description:空点击监听类
 */
class NoopClickListener implements android.view.View.OnClickListener {
    final WeiboShareActivity activity;

    NoopClickListener(WeiboShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
