/*
 * Passes a click on a student row's phone button to the adapter's OnLearningActionListener with
 * the row position and student.
 */
package cn.branonex.coach.adapter;

import android.view.View;

import cn.branonex.coach.model.Student;

class LearningPhoneClickListener implements View.OnClickListener {
    final LearningStudentAdapter adapter;
    final int position;
    final Student item;

    LearningPhoneClickListener(LearningStudentAdapter adapter, int position, Student item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the click does nothing.
        if (adapter.listener != null) {
            adapter.listener.onPhoneClick(view, position, item);
        }
    }
}
