/*
 * When the avatar view of OrderActivity is tapped, opens the current order's requirement avatar in
 * SingleImageActivity.
 */
package cn.branonex.coach.ui;

import android.view.View;

import java.util.ArrayList;

class OrderAvatarClickListener implements View.OnClickListener {
    final OrderActivity activity;

    OrderAvatarClickListener(OrderActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> avatars = new ArrayList<String>();
        // Nothing happens until an order is loaded and its requirement has an avatar; the viewer
        // is then given a one-element list.
        if (!(this.activity.order == null || this.activity.order.getRequirement().getAvatar() == null)) {
            avatars.add(this.activity.order.getRequirement().getAvatar());
            SingleImageActivity.start(this.activity.context, avatars);
        }
    }
}
