/*
 * Fetches the share image through BitmapUtil, decodes it and keeps it in a WeakReference on the
 * activity, then marks sending as allowed and posts ShowImageRunnable to the activity's handler to
 * display it.
 */
package com.dratetia.share.platform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dratetia.share.util.BitmapUtil;

import java.lang.ref.WeakReference;

/**
 * <p>
 * Title:
 * <p>
 * Description:加载分享图片类
 */
class LoadImageRunnable implements Runnable {
    final WeiboShareActivity activity;

    LoadImageRunnable(WeiboShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // A failure while loading or decoding is printed and skipped, leaving shareBitmap as
            // it was.
            byte[] dataArrays = BitmapUtil.loadBytes(activity.getApplicationContext(), activity.shareImageUrl);
            Bitmap shareBitmapTmp = BitmapFactory.decodeByteArray(dataArrays, 0, dataArrays.length);
            activity.shareBitmap = new WeakReference<Bitmap>(shareBitmapTmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity.shareBitmap != null) {
            activity.sendEnabled = true;
            activity.handler.post(new ShowImageRunnable(this));
        }
    }
}
