package cn.branonex.coach.ui;

import android.view.View;

import java.util.ArrayList;

class AvatarClick implements View.OnClickListener {
  final StudentActivity activity;

  AvatarClick(StudentActivity activity) {
    this.activity = activity;
  }

  /**
   * Opens the image viewer only when a student with an avatar is loaded. Otherwise the tap does
   * nothing.
   */
  @Override
  public void onClick(View v) {
    ArrayList<String> imgs = new ArrayList<>();
    if (!(activity.student==null || activity.student.getAvatar() == null)) {
      imgs.add(activity.student.getAvatar());
      SingleImageActivity.start(activity.context, imgs);
    }
  }
}
