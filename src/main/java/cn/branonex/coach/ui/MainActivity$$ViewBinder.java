/*
 * Binds a MainActivity's views to its fields and tab click handlers, and clears them again. bind
 * fetches each view from source through the finder, stores it on the target, and gives each of the
 * three tabs a debouncing click listener that calls its handler; unbind nulls the same four
 * fields.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.branonex.coach.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id bound
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tab_mine, "field 'tabMine' and method 'onMineClick'");
    target.tabMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onMineClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_train, "field 'tabTrain' and method 'onTrainClick'");
    // The two text tabs are cast to their field type; tabMine is a plain View and needs no cast.
    target.tabTrain = finder.castView(view, R.id.tab_train, "field 'tabTrain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onTrainClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_student, "field 'tabStudent' and method 'onStudentClick'");
    target.tabStudent = finder.castView(view, R.id.tab_student, "field 'tabStudent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onStudentClick(v);
      }
    });
    // The indicator is only stored in a field and gets no click listener.
    target.mineIndicator = finder.findRequiredView(source, R.id.tab_mine_indicator, "field 'mineIndicator'");
  }

  @Override public void unbind(T target) {
    target.tabMine = null;
    target.tabTrain = null;
    target.tabStudent = null;
    target.mineIndicator = null;
  }
}
