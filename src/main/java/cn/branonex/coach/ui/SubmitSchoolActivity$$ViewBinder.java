/*
 * Binds the school name and field inputs of SubmitSchoolActivity; binding fails if either view is
 * missing from the layout, and unbind clears both so the activity stops holding them.
 */
package cn.branonex.coach.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.branonex.coach.R;

// Generated code from Butter Knife. Do not modify!
public class SubmitSchoolActivity$$ViewBinder<T extends SubmitSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.submit_school_name, "field 'schoolInput'");
    target.schoolInput = finder.castView(view, R.id.submit_school_name, "field 'schoolInput'");
    view = finder.findRequiredView(source, R.id.submit_school_field, "field 'fieldInput'");
    target.fieldInput = finder.castView(view, R.id.submit_school_field, "field 'fieldInput'");
  }

  @Override public void unbind(T target) {
    target.schoolInput = null;
    target.fieldInput = null;
  }
}
