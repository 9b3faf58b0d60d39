/*
 * Copies the four search-screen views out of the inflated layout into the activity's fields, and
 * clears those fields again on unbind. Each lookup is required, so a layout missing any of these
 * ids fails at bind time instead of leaving a null field.
 */
package cn.branonex.coach.ui;

import android.support.v4.view.SmoothViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.branonex.coach.R;
import cn.branonex.coach.view.PagerSlidingTabStrip;

public class StudentSearchActivity$$ViewBinder<T extends StudentSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.poi_search_keyword, "field 'poiSearchKeyword'");
    target.poiSearchKeyword = finder.castView(view, R.id.poi_search_keyword, "field 'poiSearchKeyword'");
    view = finder.findRequiredView(source, R.id.abs_toolbar, "field 'absToolbar'");
    target.absToolbar = finder.castView(view, R.id.abs_toolbar, "field 'absToolbar'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Only drops the field references; the views themselves and anything attached to them are left
   * as they are.
   */
  @Override public void unbind(T target) {
    target.poiSearchKeyword = null;
    target.absToolbar = null;
    target.tabs = null;
    target.viewpager = null;
  }
}
