/*
 * Binds VerifyPhoneActivity's views by id. Each required view is looked up and cast into its
 * field, and the clickable ones get a click listener object; unbind clears the fields again.
 * findRequiredView reports the quoted description when an id is missing from the layout.
 */
package cn.branonex.coach.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.branonex.coach.R;

public class VerifyPhoneActivity$$ViewBinder<T extends VerifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.apply_verify_code, "field 'codeView'");
    target.codeView = finder.castView(view, R.id.apply_verify_code, "field 'codeView'");
    view = finder.findRequiredView(source, R.id.apply_verify_desc, "field 'descView'");
    target.descView = finder.castView(view, R.id.apply_verify_desc, "field 'descView'");
    // The send and voice views share onSendClick in the activity, which tells them apart by view
    // id, but each gets its own listener class here.
    view = finder.findRequiredView(source, R.id.apply_verify_send, "field 'sendView' and method 'onSendClick'");
    target.sendView = finder.castView(view, R.id.apply_verify_send, "field 'sendView'");
    view.setOnClickListener(new VerifySendClick(this, target));
    view = finder.findRequiredView(source, R.id.apply_verify_voice, "field 'voiceView' and method 'onSendClick'");
    target.voiceView = finder.castView(view, R.id.apply_verify_voice, "field 'voiceView'");
    view.setOnClickListener(new VerifyVoiceClick(this, target));
    view = finder.findRequiredView(source, R.id.apply_verify_submit, "field 'submitView' and method 'onSubmitClick'");
    target.submitView = finder.castView(view, R.id.apply_verify_submit, "field 'submitView'");
    view.setOnClickListener(new VerifySubmitClick(this, target));
    // The close view is looked up only to attach its listener. It has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.apply_verify_close, "method 'onCloseClick'");
    view.setOnClickListener(new VerifyCloseClick(this, target));
  }

  /**
   * Only the five field references are cleared; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.codeView = null;
    target.descView = null;
    target.sendView = null;
    target.voiceView = null;
    target.submitView = null;
  }
}
