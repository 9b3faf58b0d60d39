/*
 * Binds QrCodeSettingActivity's view fields to views found by id in the given source and attaches
 * the two click handlers. bind looks up each required view, casts it to the field's declared type
 * and stores it on the target. unbind nulls the same eleven fields, so bind must run before the
 * activity reads any of them.
 */
package cn.branonex.coach.ui;

import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.branonex.coach.R;

public class QrCodeSettingActivity$$ViewBinder<T extends QrCodeSettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails if an id is missing from the inflated layout, so every id listed here
     * must exist in activity_qrcode_setting; the description string names the field, and the
     * method where one is wired, in that failure.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.qrcode_setting_grid, "field 'qrcodeSettingGrid'");
        target.qrcodeSettingGrid = finder.castView(view, R.id.qrcode_setting_grid, "field 'qrcodeSettingGrid'");
        view = finder.findRequiredView(source, R.id.qrcode_setting_fee, "field 'qrcodeSettingFee'");
        target.qrcodeSettingFee = finder.castView(view, R.id.qrcode_setting_fee, "field 'qrcodeSettingFee'");
        view = finder.findRequiredView(source, R.id.qrcode_setting_onboard, "field 'qrcodeSettingOnboard'");
        target.qrcodeSettingOnboard = finder.castView(view, R.id.qrcode_setting_onboard, "field 'qrcodeSettingOnboard'");
        view = finder.findRequiredView(source, R.id.qrcode_setting_pickup_text, "field 'qrcodeSettingPickupText'");
        target.qrcodeSettingPickupText = finder.castView(view, R.id.qrcode_setting_pickup_text, "field 'qrcodeSettingPickupText'");
        // This view gets both a field and a click handler, so the same looked-up view is cast for
        // the field and then given the listener.
        view = finder.findRequiredView(source, R.id.qrcode_setting_pickup, "field 'qrcodeSettingPickup' and method 'onPickupClick'");
        target.qrcodeSettingPickup = finder.castView(view, R.id.qrcode_setting_pickup, "field 'qrcodeSettingPickup'");
        // The pickup row's listener calls onPickupClick with no argument.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onPickupClick();
            }
        });
        view = finder.findRequiredView(source, R.id.qrcode_setting_desc, "field 'qrcodeSettingDesc'");
        target.qrcodeSettingDesc = finder.castView(view, R.id.qrcode_setting_desc, "field 'qrcodeSettingDesc'");
        view = finder.findRequiredView(source, R.id.qrcode_setting_open, "field 'qrcodeSettingOpen' and method 'generateQrCode'");
        target.qrcodeSettingOpen = finder.castView(view, R.id.qrcode_setting_open, "field 'qrcodeSettingOpen'");
        // The open button's listener passes the clicked view on, so generateQrCode can check the
        // view's id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.generateQrCode(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.qrcode_setting_favor, "field 'qrcodeSettingFavor'");
        target.qrcodeSettingFavor = finder.castView(view, R.id.qrcode_setting_favor, "field 'qrcodeSettingFavor'");
        view = finder.findRequiredView(source, R.id.qrcode_setting_real_fee, "field 'qrcodeSettingRealFee'");
        target.qrcodeSettingRealFee = finder.castView(view, R.id.qrcode_setting_real_fee, "field 'qrcodeSettingRealFee'");
        view = finder.findRequiredView(source, R.id.qrcode_setting_fee_msg, "field 'qrcodeSettingFeeMsg'");
        target.qrcodeSettingFeeMsg = finder.castView(view, R.id.qrcode_setting_fee_msg, "field 'qrcodeSettingFeeMsg'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.qrcodeSettingGrid = null;
        target.qrcodeSettingFee = null;
        target.qrcodeSettingOnboard = null;
        target.qrcodeSettingPickupText = null;
        target.qrcodeSettingPickup = null;
        target.qrcodeSettingDesc = null;
        target.qrcodeSettingOpen = null;
        target.swipeRefreshLayout = null;
        target.qrcodeSettingFavor = null;
        target.qrcodeSettingRealFee = null;
        target.qrcodeSettingFeeMsg = null;
    }
}
