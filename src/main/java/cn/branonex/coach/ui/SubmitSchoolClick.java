package cn.branonex.coach.ui;

import android.view.View;

class SubmitSchoolClick implements View.OnClickListener {
  final SubmitSchoolActivity activity;

  SubmitSchoolClick(SubmitSchoolActivity activity) {
    this.activity = activity;
  }

  /**
   * Each tap submits. There is no debounce here.
   */
  @Override
  public void onClick(View v) {
    activity.submit();
  }
}
