/*
 * Shows the loaded share image and switches the send button to its orange, white-text look, the
 * same look WeiboTextWatcher gives when the text is valid.
 */
package com.dratetia.share.platform;

import com.dratetia.share.ResourceIds.ColorIds;
import com.dratetia.share.ResourceIds.DrawableIds;

/**
 * <p>
 * Title:
 * <p>
 * Description:显示分享图片类
 */
class ShowImageRunnable implements Runnable {
    final LoadImageRunnable task;

    ShowImageRunnable(LoadImageRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The WeakReference may have been cleared or the bitmap recycled before this runs; then
        // nothing on screen changes.
        if (task.activity.shareBitmap != null && task.activity.shareBitmap.get() != null
                && !task.activity.shareBitmap.get().isRecycled()) {
            task.activity.sharePicView.setImageBitmap(task.activity.shareBitmap.get());
            task.activity.sendButton.setBackgroundResource(
                    DrawableIds.clshare_weibo_share_btn_orange_rounded_rectangle);
            task.activity.sendButton.setTextColor(task.activity.getResources().getColor(
                    ColorIds.clshare_weibo_share_white));
        }
    }
}
