/*
 * Sends a give-up tap on a reward student row to the adapter's listener, with the position and
 * Student captured when the row was bound. The listener is read at tap time, and a tap while none
 * is set does nothing.
 */
package cn.branonex.coach.adapter;

import android.view.View;

import cn.branonex.coach.model.Student;

class RewardGiveUpClickListener implements View.OnClickListener {
    final int position;
    final Student student;
    final RewardStudentAdapter adapter;

    RewardGiveUpClickListener(RewardStudentAdapter rewardStudentAdapter, int position, Student student) {
        this.adapter=rewardStudentAdapter;
        this.position = position;
        this.student = student;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onGiveUp(view, position, student);
        }
    }
}
