/*
 * Opens the image viewer on the avatar of the student behind a feedback entry when its view is
 * clicked, using the owning adapter's context.
 */
package cn.branonex.coach.adapter;

import android.view.View;

import cn.branonex.coach.model.Feedback;
import cn.branonex.coach.ui.SingleImageActivity;

import java.util.ArrayList;

class AlreadyQuoteAvatarClickListener implements View.OnClickListener {

    final AlreadyQuoteAdapter adapter;
    final Feedback feedback;

    AlreadyQuoteAvatarClickListener(AlreadyQuoteAdapter adapter, Feedback feedback) {
        this.adapter = adapter;
        this.feedback = feedback;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> imgs = new ArrayList<>();
        // Nothing opens when the feedback is null or its query has no avatar; otherwise the viewer
        // gets a one-element list holding that avatar.
        if (feedback != null && feedback.getQuery().getAvatar() != null){
            imgs.add(feedback.getQuery().getAvatar());
            SingleImageActivity.start(adapter.context, imgs);
        }
    }
}
