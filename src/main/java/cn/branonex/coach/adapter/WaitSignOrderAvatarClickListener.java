/*
 * Opens the image viewer on a requirement's avatar for an order row when clicked, using the owning
 * adapter's context.
 */
package cn.branonex.coach.adapter;

import android.view.View;

import cn.branonex.coach.model.Order;
import cn.branonex.coach.model.Requirement;
import cn.branonex.coach.ui.SingleImageActivity;

import java.util.ArrayList;

class WaitSignOrderAvatarClickListener implements View.OnClickListener {

    final WaitSignAdapter adapter;
    final Order order;
    final Requirement requirement;

    WaitSignOrderAvatarClickListener(WaitSignAdapter adapter, Order order, Requirement requirement) {
        this.adapter = adapter;
        this.order = order;
        this.requirement = requirement;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> imgs = new ArrayList<>();
        // Opens only when the order is non-null and the requirement has an avatar; the image
        // always comes from the requirement.
        if (order != null && requirement.getAvatar() != null){
            imgs.add(requirement.getAvatar());
            SingleImageActivity.start(adapter.context, imgs);
        }
    }
}
