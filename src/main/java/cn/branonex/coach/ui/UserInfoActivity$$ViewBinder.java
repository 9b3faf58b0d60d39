/*
 * Connects the profile screen's layout to UserInfoActivity. Each bound id is looked up as a
 * required view and cast to the matching field's type. Three ids also get debounced click
 * listeners that call onAvatarClick, onServiceClick and onDescClick. unbind clears the eighteen
 * field references, while the click listeners stay on the views.
 */
package cn.branonex.coach.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.branonex.coach.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reads from source, the activity being bound, and writes straight into a
   * package-visible field of target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description passed with each lookup names the field or method in the error raised when
    // the layout lacks that id.
    view = finder.findRequiredView(source, R.id.userinfo_avatar, "field 'userinfoAvatar'");
    target.userinfoAvatar = finder.castView(view, R.id.userinfo_avatar, "field 'userinfoAvatar'");
    // This view both fills a field and carries a click handler, so its lookup message names both.
    view = finder.findRequiredView(source, R.id.userinfo_avatar_layout, "field 'userinfoAvatarLayout' and method 'onAvatarClick'");
    target.userinfoAvatarLayout = finder.castView(view, R.id.userinfo_avatar_layout, "field 'userinfoAvatarLayout'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap opens the avatar dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAvatarClick();
      }
    });
    view = finder.findRequiredView(source, R.id.userinfo_name, "field 'userinfoName'");
    target.userinfoName = finder.castView(view, R.id.userinfo_name, "field 'userinfoName'");
    view = finder.findRequiredView(source, R.id.userinfo_gender, "field 'userinfoGender'");
    target.userinfoGender = finder.castView(view, R.id.userinfo_gender, "field 'userinfoGender'");
    view = finder.findRequiredView(source, R.id.userinfo_teach_age, "field 'userinfoTeachAge'");
    target.userinfoTeachAge = finder.castView(view, R.id.userinfo_teach_age, "field 'userinfoTeachAge'");
    view = finder.findRequiredView(source, R.id.userinfo_school, "field 'userinfoSchool'");
    target.userinfoSchool = finder.castView(view, R.id.userinfo_school, "field 'userinfoSchool'");
    view = finder.findRequiredView(source, R.id.userinfo_place, "field 'userinfoPlace'");
    target.userinfoPlace = finder.castView(view, R.id.userinfo_place, "field 'userinfoPlace'");
    view = finder.findRequiredView(source, R.id.userinfo_service, "field 'userinfoService'");
    target.userinfoService = finder.castView(view, R.id.userinfo_service, "field 'userinfoService'");
    view = finder.findRequiredView(source, R.id.userinfo_service_layout, "field 'userinfoServiceLayout' and method 'onServiceClick'");
    target.userinfoServiceLayout = finder.castView(view, R.id.userinfo_service_layout, "field 'userinfoServiceLayout'");
    // Taps on the service row start the special-services editor through onServiceClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onServiceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.userinfo_coach_id, "field 'userinfoCoachId'");
    target.userinfoCoachId = finder.castView(view, R.id.userinfo_coach_id, "field 'userinfoCoachId'");
    view = finder.findRequiredView(source, R.id.userinfo_cert_type, "field 'userinfoCertType'");
    target.userinfoCertType = finder.castView(view, R.id.userinfo_cert_type, "field 'userinfoCertType'");
    view = finder.findRequiredView(source, R.id.userinfo_valid_date, "field 'userinfoValidDate'");
    target.userinfoValidDate = finder.castView(view, R.id.userinfo_valid_date, "field 'userinfoValidDate'");
    // The root containers are bound apart from their text views, so the activity can hide a whole
    // row, label included, for users without coach info.
    view = finder.findRequiredView(source, R.id.userinfo_teach_age_root, "field 'userinfoTeachAgeRoot'");
    target.userinfoTeachAgeRoot = finder.castView(view, R.id.userinfo_teach_age_root, "field 'userinfoTeachAgeRoot'");
    view = finder.findRequiredView(source, R.id.userinfo_place_root, "field 'userinfoPlaceRoot'");
    target.userinfoPlaceRoot = finder.castView(view, R.id.userinfo_place_root, "field 'userinfoPlaceRoot'");
    view = finder.findRequiredView(source, R.id.userinfo_service_root, "field 'userinfoServiceRoot'");
    target.userinfoServiceRoot = finder.castView(view, R.id.userinfo_service_root, "field 'userinfoServiceRoot'");
    view = finder.findRequiredView(source, R.id.userinfo_coach_root, "field 'userinfoCoachRoot'");
    target.userinfoCoachRoot = finder.castView(view, R.id.userinfo_coach_root, "field 'userinfoCoachRoot'");
    view = finder.findRequiredView(source, R.id.userinfo_desc, "field 'userinfoDesc'");
    target.userinfoDesc = finder.castView(view, R.id.userinfo_desc, "field 'userinfoDesc'");
    view = finder.findRequiredView(source, R.id.userinfo_desc_root, "field 'userinfoDescRoot'");
    // The field is declared as a plain View, so no cast is needed.
    target.userinfoDescRoot = view;
    // This container only triggers onDescClick and has no field, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.userinfo_desc_container, "method 'onDescClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDescClick();
      }
    });
  }

  /**
   * After this call, any access to these fields from the activity sees null.
   */
  @Override public void unbind(T target) {
    target.userinfoAvatar = null;
    target.userinfoAvatarLayout = null;
    target.userinfoName = null;
    target.userinfoGender = null;
    target.userinfoTeachAge = null;
    target.userinfoSchool = null;
    target.userinfoPlace = null;
    target.userinfoService = null;
    target.userinfoServiceLayout = null;
    target.userinfoCoachId = null;
    target.userinfoCertType = null;
    target.userinfoValidDate = null;
    target.userinfoTeachAgeRoot = null;
    target.userinfoPlaceRoot = null;
    target.userinfoServiceRoot = null;
    target.userinfoCoachRoot = null;
    target.userinfoDesc = null;
    target.userinfoDescRoot = null;
  }
}
