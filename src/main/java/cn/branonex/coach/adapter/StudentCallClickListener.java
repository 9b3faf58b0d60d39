/*
 * Dials the phone number of the bound student through the browser helper, using the adapter's
 * context, when the row's call view is clicked.
 */
package cn.branonex.coach.adapter;

import android.view.View;

import cn.branonex.coach.model.Student;
import cn.branonex.coach.utils.BrowserUtils;

class StudentCallClickListener implements View.OnClickListener {

    final StudentListAdapter adapter;
    final Student student;

    StudentCallClickListener(StudentListAdapter adapter, Student student) {
        this.adapter = adapter;
        this.student = student;
    }

    @Override
    public void onClick(View view) {
        BrowserUtils.callPhone(adapter.context, student.getTel());
    }
}
