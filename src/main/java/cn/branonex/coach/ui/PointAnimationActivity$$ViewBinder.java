/*
 * Binds the three fields of PointAnimationActivity by id. findRequiredView fails with the
 * description if a view is missing, and castView converts it to the field's type. unbind sets the
 * same three fields to null and leaves the views themselves untouched.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.branonex.coach.R;

public class PointAnimationActivity$$ViewBinder<T extends PointAnimationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_quote_star_score, "field 'starScore'");
    target.starScore = finder.castView(view, R.id.mine_quote_star_score, "field 'starScore'");
    view = finder.findRequiredView(source, R.id.mine_quote_star_container, "field 'starContainer'");
    target.starContainer = finder.castView(view, R.id.mine_quote_star_container, "field 'starContainer'");
    view = finder.findRequiredView(source, R.id.mine_quote_star_score_msg, "field 'starScoreMsg'");
    target.starScoreMsg = finder.castView(view, R.id.mine_quote_star_score_msg, "field 'starScoreMsg'");
  }

  @Override
  public void unbind(T target) {
    target.starScore = null;
    target.starContainer = null;
    target.starScoreMsg = null;
  }
}
