/*
 * Attaches the five widgets of a student row to the fields of a StudentListAdapter.ItemViewHolder,
 * and clears them again. Each id must exist under source, or findRequiredView throws. The phone
 * view is stored as found, without castView, because its field is a plain View; the other four are
 * cast to their declared TextView type. unbind nulls the same fields.
 */
package cn.branonex.coach.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.branonex.coach.R;

public class StudentListAdapter$ItemViewHolder$$ViewBinder<T extends StudentListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stu_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.stu_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.stu_item_practice, "field 'practice'");
    target.practice = finder.castView(view, R.id.stu_item_practice, "field 'practice'");
    view = finder.findRequiredView(source, R.id.stu_item_last_time, "field 'lastTime'");
    target.lastTime = finder.castView(view, R.id.stu_item_last_time, "field 'lastTime'");
    view = finder.findRequiredView(source, R.id.stu_item_phone, "field 'phone'");
    target.phone = view;
    view = finder.findRequiredView(source, R.id.stu_item_subject, "field 'subject'");
    target.subject = finder.castView(view, R.id.stu_item_subject, "field 'subject'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.practice = null;
    target.lastTime = null;
    target.phone = null;
    target.subject = null;
  }
}
