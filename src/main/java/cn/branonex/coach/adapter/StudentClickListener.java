package cn.branonex.coach.adapter;

import android.view.View;

import cn.branonex.coach.model.Student;

class StudentClickListener implements View.OnClickListener {
    final int position;
    final Student student;
    final RewardStudentAdapter adapter;

    StudentClickListener(RewardStudentAdapter rewardStudentAdapter, int i, Student student) {
        this.adapter=rewardStudentAdapter;
        this.position = i;
        this.student = student;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onGiveUp(view, position, student);
        }
    }
}
