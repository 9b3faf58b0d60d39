/*
 * Reacts to the two row buttons of RewardLeftActivity's student list. Upload opens StudentActivity
 * for the student's order, and give-up records the student on the activity, then asks for
 * confirmation in a dialog whose request code is RewardLeftActivity.REQUEST_GIVEUP.
 */
package cn.branonex.coach.ui;

import android.view.View;

import cn.branonex.coach.R;
import cn.branonex.coach.adapter.RewardStudentAdapter;
import cn.branonex.coach.model.Student;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

/**
 * Row actions of RewardLeftActivity. Giving up asks first; the activity sends the request on the
 * positive button.
 */
class RewardItemActionListener implements RewardStudentAdapter.OnRewardActionListener {
    final RewardLeftActivity activity;

    RewardItemActionListener(RewardLeftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpload(View view, int position, Student student) {
        // Students without an order are skipped, since StudentActivity loads by order id.
        if (student.getOrder() != null) {
            StudentActivity.start(activity, student.getOrder().getId());
        }
    }

    @Override
    public void onGiveUp(View view, int position, Student student) {
        // Stored before the dialog shows, so the activity knows which student a positive answer
        // refers to.
        activity.selectedStudent = student;
        SimpleDialogFragment.createBuilder(activity, activity.getSupportFragmentManager())
                .setMessage(String.format("确定放弃学员%s的奖励?", student.getName()))
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.cancel)
                .setRequestCode(RewardLeftActivity.REQUEST_GIVEUP)
                .show();
    }
}
