/*
 * Send button handler: checks in order the limit flag, then the empty flag, then sendEnabled,
 * showing a toast for the first two and calling sendShare only when all pass.
 */
package com.dratetia.share.platform;

import android.view.View;
import android.widget.Toast;

import com.dratetia.share.ResourceIds.StringIds;

/**
 * <p>
 * Title:
 * <p>
 * Description:检查字数后发送分享的点击类
 */
class WordLimitClickListener implements View.OnClickListener {
    final WeiboShareActivity activity;

    WordLimitClickListener(WeiboShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.overWordLimit) {
            Toast.makeText(activity.appContext,
                    activity.getResources().getString(StringIds.clshare_weibo_share_overnum_tips),
                    Toast.LENGTH_SHORT).show();
        } else if (activity.noText) {
            Toast.makeText(activity.appContext,
                    activity.getResources().getString(StringIds.clshare_weibo_share_noword_tips),
                    Toast.LENGTH_SHORT).show();
        } else if (activity.sendEnabled) {
            // sendEnabled is set by LoadImageRunnable once the image has loaded; until then taps
            // with valid text do nothing.
            activity.sendShare();
        }
    }
}
