/*
 * Groups the student list by the first letter of each student's pinyin and hands the groups to
 * StudentListFragment's adapter. The spinner stops after every reply. On a reply with data,
 * sectionIndexMap is cleared and rebuilt in step with the sections, and the empty view is updated
 * after replies and errors alike.
 */
package cn.branonex.coach.fragment;

import android.util.Pair;

import cn.branonex.coach.model.Student;
import cn.branonex.coach.model.json.StudentListResult;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import java.util.ArrayList;

/**
 * 学员列表
 */
class StudentListResponseListener extends ResponseListener {
    final StudentListFragment fragment;

    StudentListResponseListener(StudentListFragment studentListFragment) {
        this.fragment = studentListFragment;
    }

    @Override
    public void onResponse(Object o) {
        handleStudents((StudentListResult) o);
    }

    public void handleStudents(StudentListResult response) {
        fragment.refreshLayout.setRefreshing(false);

        if (response != null && response.getData() != null) {
            ArrayList<Pair<String, ArrayList<Student>>> sections = new ArrayList<Pair<String, ArrayList<Student>>>();
            fragment.sectionIndexMap.clear();
            char firstChar = "A".charAt(0);
            char lastChar = "Z".charAt(0);
            // Scans A to Z with one pass over all students per letter, comparing
            // case-insensitively, so sections come out in alphabetical order and only non-empty
            // letters become sections. Example: pinyins li, Liu and wang give L with two students
            // at index 0 and W at index 1. A null pinyin, or one that does not start with A to Z,
            // is left out of every section.
            for (int i = firstChar; i <= lastChar; i++) {
                String c = ((char) i) + "";
                ArrayList<Student> items = new ArrayList<Student>();
                for (Student student : response.getData()) {
                    String p = student.getPinyin();
                    if (p != null && p.toLowerCase().startsWith(c.toLowerCase())) {
                        items.add(student);
                    }
                }
                if (items.size() > 0) {
                    fragment.sectionIndexMap.put(c, sections.size());
                    sections.add(new Pair<String, ArrayList<Student>>(c, items));
                }
            }
            fragment.adapter.setSections(sections);
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.showEmptyView();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.showEmptyView();
        fragment.refreshLayout.setRefreshing(false);
        VolleyErrorHandler.handleError(volleyError);
    }
}
