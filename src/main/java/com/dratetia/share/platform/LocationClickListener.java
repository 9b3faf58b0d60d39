/*
 * Click listener that holds one WeiboShareActivity and calls its toggleLocation on every click,
 * whichever view was clicked.
 */
package com.dratetia.share.platform;

import android.view.View;

/**
 * <p>
 * Title:
 * <p>
 * Description:点击后调用 toggleLocation 的监听类
 */
class LocationClickListener implements android.view.View.OnClickListener {
    final WeiboShareActivity activity;

    LocationClickListener(WeiboShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleLocation();
    }
}
