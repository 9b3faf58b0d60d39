package cn.branonex.coach.ui;

import android.view.View;

class UserInfoClick implements View.OnClickListener {
  final UserInfomationActivity activity;

  UserInfoClick(UserInfomationActivity activity) {
    this.activity = activity;
  }

  /**
   * Every tap is passed on to the activity's tap counter.
   */
  @Override
  public void onClick(View v) {
    activity.countTap();
  }
}
