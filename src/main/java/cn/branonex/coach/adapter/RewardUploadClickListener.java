/*
 * Sends a click on a claimed student's upload control to the adapter's OnRewardActionListener,
 * with the row position and student.
 */
package cn.branonex.coach.adapter;

import android.view.View;

import cn.branonex.coach.model.Student;

class RewardUploadClickListener implements View.OnClickListener {
    final RewardStudentAdapter adapter;
    final int position;
    final Student item;

    RewardUploadClickListener(RewardStudentAdapter adapter, int position, Student item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Read at click time; without a listener the click does nothing.
        if (adapter.listener != null) {
            adapter.listener.onUpload(view, position, item);
        }
    }
}
