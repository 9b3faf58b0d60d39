/*
 * Forwards a click on the image page to the owning fragment's callback, together with that
 * fragment's image URL; while no callback is attached the click does nothing.
 */
package cn.branonex.coach.fragment;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ProgressImageFragment owner;

    ImageClickListener(ProgressImageFragment progressImageFragment) {
        this.owner = progressImageFragment;
    }

    @Override
    public void onClick(View view) {
        if (owner.callback != null) {
            owner.callback.onImageClick(view, owner.imageUrl);
        }
    }
}
