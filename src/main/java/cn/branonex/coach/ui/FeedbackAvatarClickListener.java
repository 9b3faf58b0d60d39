/*
 * Opens the feedback's query avatar in SingleImageActivity as a one-item list. Nothing happens
 * when feedback has not loaded or has no avatar, and getQuery() must be non-null once feedback is
 * set.
 */
package cn.branonex.coach.ui;

import android.view.View;

import java.util.ArrayList;

class FeedbackAvatarClickListener implements View.OnClickListener {
  final FeedbackActivity activity;

  FeedbackAvatarClickListener(FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    ArrayList<String> avatars = new ArrayList<>();
    if (activity.feedback != null && activity.feedback.getQuery().getAvatar() != null) {
      avatars.add(activity.feedback.getQuery().getAvatar());
      SingleImageActivity.start(activity.context, avatars);
    }
  }
}
