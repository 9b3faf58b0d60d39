/*
 * After each edit, stores the text on the activity, counts how many of 140 characters remain, sets
 * noText and overWordLimit, styles the send button grey or orange and shows the remaining count.
 */
package com.dratetia.share.platform;

import android.text.Editable;
import android.text.TextWatcher;

import com.dratetia.share.ResourceIds.ColorIds;
import com.dratetia.share.ResourceIds.DrawableIds;

/**
 * <p>
 * Title:
 * <p>
 * Description:文字输入监听类
 */
class WeiboTextWatcher implements TextWatcher {
    final WeiboShareActivity activity;

    WeiboTextWatcher(WeiboShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.statusText = s.toString();
        int inputSize = 140 - activity.statusText.length();
        // Examples: empty text gives 140, so noText and grey; 150 characters give -10, so
        // overWordLimit and grey; 20 characters give 120, both flags false and orange.
        if (inputSize < 0 || inputSize == 140) {// 字数超出或者无输入
            if (inputSize == 140) {
                activity.noText = true;
                activity.overWordLimit = false;
            } else {
                activity.overWordLimit = true;
                activity.noText = false;
            }
            activity.sendButton.setBackgroundResource(
                    DrawableIds.clshare_weibo_share_btn_grap_rounded_rectangle);
            activity.sendButton.setTextColor(activity.getResources().getColor(
                    ColorIds.clshare_weibo_share_lightgrap));
        } else {// 有输入且未超出字数
            activity.overWordLimit = false;
            activity.noText = false;
            activity.sendButton.setBackgroundResource(
                    DrawableIds.clshare_weibo_share_btn_orange_rounded_rectangle);
            activity.sendButton.setTextColor(activity.getResources().getColor(
                    ColorIds.clshare_weibo_share_white));
        }
        // The count is shown as is, so text over the limit displays a negative number such as -10.
        activity.lastNumText.setText(inputSize + "");
    }
}
