/*
 * Generated binder that fills AutoFeedbackListActivity's @Bind fields from its layout. bind looks
 * up each required view by id and casts it to the field's type. unbind clears the same four fields
 * so the activity no longer holds the views.
 */
package cn.branonex.coach.ui;

import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import butterknife.ButterKnife;

import cn.branonex.coach.R;
import cn.branonex.coach.view.LoadMoreListView;

// Generated code from Butter Knife. Do not modify!
public class AutoFeedbackListActivity$$ViewBinder<T extends AutoFeedbackListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Per Butter Knife, findRequiredView throws with this description if the id is absent, and
    // castView throws if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.alert_msg, "field 'alertMsg'");
    target.alertMsg = finder.castView(view, R.id.alert_msg, "field 'alertMsg'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  /**
   * This must clear exactly the fields that bind sets; a field added to one needs adding to the
   * other.
   */
  @Override public void unbind(T target) {
    target.alertMsg = null;
    target.listview = null;
    target.swipeRefreshLayout = null;
    target.root = null;
  }
}
