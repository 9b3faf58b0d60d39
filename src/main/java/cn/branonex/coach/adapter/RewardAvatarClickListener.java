/*
 * Opens the claimed student's avatar in the single-image screen, started from the adapter's
 * context with a one-element list holding the URL.
 */
package cn.branonex.coach.adapter;

import android.view.View;

import cn.branonex.coach.model.Student;
import cn.branonex.coach.ui.SingleImageActivity;

import java.util.ArrayList;

class RewardAvatarClickListener implements View.OnClickListener {
    final RewardStudentAdapter adapter;
    final Student item;

    RewardAvatarClickListener(RewardStudentAdapter adapter, Student item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> list = new ArrayList<String>();
        // A null student or avatar leaves the list empty, and nothing is opened.
        if (item != null && item.getAvatar() != null) {
            list.add(item.getAvatar());
            SingleImageActivity.start(adapter.context, list);
        }
    }

}
