/*
 * Binds SettingsActivity's views for ButterKnife. The change-password row, the logout row and the
 * info row are each stored in a field and given a debounced click listener that calls the matching
 * activity method. The version text is stored in a field only, and unbind sets all four fields
 * back to null.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.branonex.coach.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the description string if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.settings_change_pwd, "field 'settingsChangePwd' and method 'changePwd'");
    target.settingsChangePwd = finder.castView(view, R.id.settings_change_pwd, "field 'settingsChangePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changePwd();
      }
    });
    view = finder.findRequiredView(source, R.id.settings_logout, "field 'settingsLogout' and method 'logout'");
    target.settingsLogout = finder.castView(view, R.id.settings_logout, "field 'settingsLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logout();
      }
    });
    view = finder.findRequiredView(source, R.id.llInfo, "field 'llInfo' and method 'enterInfo'");
    target.llInfo = finder.castView(view, R.id.llInfo, "field 'llInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.enterInfo();
      }
    });
    // The version text gets no click handler.
    view = finder.findRequiredView(source, R.id.settings_version_text, "field 'versionText'");
    target.versionText = finder.castView(view, R.id.settings_version_text, "field 'versionText'");
  }

  /**
   * Click listeners already set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.settingsChangePwd = null;
    target.settingsLogout = null;
    target.llInfo = null;
    target.versionText = null;
  }
}
