/*
 * Binds six views from SignQRActivity's layout into the activity's fields and makes the location
 * button call locationRefresh on click. unbind clears those same fields.
 */
package cn.branonex.coach.ui;

import android.view.View;

import cn.branonex.coach.R;

public class SignQRActivity$$ViewBinder<T extends cn.branonex.coach.ui.SignQRActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    /**
     * Each view is looked up with findRequiredView and then cast to the field's type with
     * castView. The quoted string names the field, and the method for the button, in the error
     * raised when an id is absent from the inflated layout.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivQR, "field 'mIvQR'");
        target.mIvQR = finder.castView(view, R.id.ivQR, "field 'mIvQR'");
        view = finder.findRequiredView(source, R.id.tvInfo, "field 'mTvInfo'");
        target.mTvInfo = finder.castView(view, R.id.tvInfo, "field 'mTvInfo'");
        view = finder.findRequiredView(source, R.id.ivUpdate, "field 'ivUpdate'");
        target.ivUpdate = finder.castView(view, R.id.ivUpdate, "field 'ivUpdate'");
        view = finder.findRequiredView(source, R.id.sign_qr_location, "field 'locationView'");
        target.locationView = finder.castView(view, R.id.sign_qr_location, "field 'locationView'");
        view = finder.findRequiredView(source, R.id.sign_qr_location_progress, "field 'locationProgress'");
        target.locationProgress = finder.castView(view, R.id.sign_qr_location_progress, "field 'locationProgress'");
        view = finder.findRequiredView(source, R.id.sign_qr_location_btn, "field 'locationBtn' and method 'locationRefresh'");
        target.locationBtn = finder.castView(view, R.id.sign_qr_location_btn, "field 'locationBtn'");
        // The debouncing listener filters rapid repeated taps, so a burst of clicks runs
        // locationRefresh once instead of restarting location several times.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                android.view.View v
              ) {
                target.locationRefresh();
              }
            });
    }

    /**
     * Only the field references are cleared, so the activity holds no views after unbinding. The
     * click listener set in bind is not removed here.
     */
    @Override public void unbind(T target) {
        target.mIvQR = null;
        target.mTvInfo = null;
        target.ivUpdate = null;
        target.locationView = null;
        target.locationProgress = null;
        target.locationBtn = null;
    }
}
