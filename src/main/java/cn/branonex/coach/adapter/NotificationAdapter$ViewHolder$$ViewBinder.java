/*
 * Attaches the five widgets of a notification row to the matching fields of a
 * NotificationAdapter.ViewHolder, and detaches them again. bind looks up each id inside source
 * with findRequiredView, which throws rather than returning null when the layout lacks that id.
 * castView then converts the view to the field's declared type, and the quoted field name only
 * labels the error message. unbind clears the same five fields so the holder stops referencing the
 * row's views.
 */
package cn.branonex.coach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.branonex.coach.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class NotificationAdapter$ViewHolder$$ViewBinder<T extends NotificationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notification_avatar, "field 'notificationAvatar'");
    target.notificationAvatar = finder.castView(view, R.id.notification_avatar, "field 'notificationAvatar'");
    view = finder.findRequiredView(source, R.id.notification_name, "field 'notificationName'");
    target.notificationName = finder.castView(view, R.id.notification_name, "field 'notificationName'");
    view = finder.findRequiredView(source, R.id.notification_content, "field 'notificationContent'");
    target.notificationContent = finder.castView(view, R.id.notification_content, "field 'notificationContent'");
    view = finder.findRequiredView(source, R.id.notification_time, "field 'notificationTime'");
    target.notificationTime = finder.castView(view, R.id.notification_time, "field 'notificationTime'");
    view = finder.findRequiredView(source, R.id.notification_see_detail, "field 'notificationSeeDetail'");
    target.notificationSeeDetail = finder.castView(view, R.id.notification_see_detail, "field 'notificationSeeDetail'");
  }

  /**
   * Must mirror bind field for field, or a field set there would keep its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.notificationAvatar = null;
    target.notificationName = null;
    target.notificationContent = null;
    target.notificationTime = null;
    target.notificationSeeDetail = null;
  }
}
