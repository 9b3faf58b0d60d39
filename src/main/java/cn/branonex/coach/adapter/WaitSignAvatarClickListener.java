/*
 * Opens the image viewer on a waiting requirement's avatar when clicked, using the owning
 * adapter's context.
 */
package cn.branonex.coach.adapter;

import android.view.View;

import cn.branonex.coach.model.Requirement;
import cn.branonex.coach.ui.SingleImageActivity;

import java.util.ArrayList;

class WaitSignAvatarClickListener implements View.OnClickListener {

    final WaitSignAdapter adapter;
    final Requirement requirement;

    WaitSignAvatarClickListener(WaitSignAdapter adapter, Requirement requirement) {
        this.adapter = adapter;
        this.requirement = requirement;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> imgs = new ArrayList<>();
        // Nothing opens for a null requirement or a missing avatar; otherwise the viewer gets a
        // one-element list.
        if (requirement != null && requirement.getAvatar() != null) {
            imgs.add(requirement.getAvatar());
            SingleImageActivity.start(adapter.context, imgs);
        }
    }
}
