/*
 * Turns the Weibo status reply into one ShareManager callback: a(String) gets a response body and
 * a(d) a failure, each maps it to onSuccess or an error code, releases the manager, finishes the
 * activity and posts the dialog dismissal to the activity's handler.
 */
package com.dratetia.share.platform;

import android.text.TextUtils;

import com.dratetia.share.core.ShareManager;
import com.sina.a.b_2;
import com.sina.a.d;

/**
 * <p>
 * Title:
 * <p>
 * Description:分享结果监听类
 */
class WeiboShareListener implements b_2 {
    final WeiboShareActivity activity;

    WeiboShareListener(WeiboShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        // A null or empty body reports error 0; the parsed result is not used.
        if (TextUtils.isEmpty(response)) {
            ApiError.parse(response);
            if (ShareManager.getInstance().getCallback() != null) {
                ShareManager.getInstance().getCallback().onError(0);
            }
        } else if (response.startsWith("{\"created_at\"")) {
            if (ShareManager.getInstance().getCallback() != null) {
                ShareManager.getInstance().getCallback().onSuccess(null);
            }
        } else {
            // Any other body is parsed and its code() is what the callback receives.
            ApiError err = ApiError.parse(response);
            if (ShareManager.getInstance().getCallback() != null) {
                ShareManager.getInstance().getCallback().onError(err.code());
            }
        }
        ShareManager.getInstance().release();
        // finish drops the handler's pending callbacks, so the dismiss is posted after it.
        activity.finish();
        if (activity.loadingDialog != null) {
            activity.handler.post(new WeiboSuccessDismissRunnable(this));
        }
    }

    @Override
    public void a(d exception) {
        ApiError err = ApiError.parse(exception.getMessage());
        if (err != null) {
            // Codes are compared as strings: 10016 and 10014 both become 1008, and any other
            // parsed code goes out as err.code().
            switch (String.valueOf(err.errorCode)) {
                case "10016":
                    if (ShareManager.getInstance().getCallback() != null) {
                        ShareManager.getInstance().getCallback().onError(1008);
                    }
                    break;
                case "10014":
                    if (ShareManager.getInstance().getCallback() != null) {
                        ShareManager.getInstance().getCallback().onError(1008);
                    }
                    break;
                default:
                    if (ShareManager.getInstance().getCallback() != null) {
                        ShareManager.getInstance().getCallback().onError(err.code());
                    }
                    break;
            }
        } else {
            // When the message cannot be parsed into an ApiError, error 1014 is reported.
            if (ShareManager.getInstance().getCallback() != null) {
                ShareManager.getInstance().getCallback().onError(1014);
            }
        }
        ShareManager.getInstance().release();
        // finish drops the handler's pending callbacks, so the dismiss is posted after it.
        activity.finish();
        if (activity.loadingDialog != null) {
            activity.handler.post(new WeiboErrorDismissRunnable(this));
        }
    }
}
