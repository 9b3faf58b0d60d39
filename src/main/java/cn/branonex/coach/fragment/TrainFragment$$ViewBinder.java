/*
 * Binds the training fragment's tab layout, pager, loading-tips view and content view to fields by
 * id. Each view is required, and all but contentView are cast to the field type. unbind nulls the
 * four fields.
 */
package cn.branonex.coach.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.branonex.coach.R;
import cn.branonex.coach.view.LoadingDataTipsView;

public class TrainFragment$$ViewBinder<T extends TrainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tlTitle, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tlTitle, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vpContainer, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vpContainer, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tips_view, "field 'tipsView'");
    target.tipsView = finder.castView(view, R.id.tips_view, "field 'tipsView'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    // contentView is a plain View, so it is stored without a cast.
    target.contentView = view;
  }

  /**
   * Only field references are cleared; the views keep their adapters and listeners.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tipsView = null;
    target.contentView = null;
  }
}
