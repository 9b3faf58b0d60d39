/*
 * Wires CodeSignResultActivity: bind stores infoView from source and attaches click listeners to
 * the upload and rules views, which are not kept as fields; unbind clears infoView only.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.branonex.coach.R;

public class CodeSignResultActivity$$ViewBinder<T extends CodeSignResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code_result_info, "field 'infoView'");
    target.infoView = finder.castView(view, R.id.code_result_info, "field 'infoView'");
    // Each listener receives this binder and the target activity.
    view = finder.findRequiredView(source, R.id.code_result_upload, "method 'onUploadClick'");
    view.setOnClickListener(new UploadClickListener(this, target));
    view = finder.findRequiredView(source, R.id.code_result_rules, "method 'onRulesClick'");
    view.setOnClickListener(new RulesClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.infoView = null;
  }
}
