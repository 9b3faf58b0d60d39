/*
 * Connects LoginActivity's phone and code inputs and its three buttons to the layout for
 * ButterKnife. Each view is found by ID, cast to its field's type and stored. The send, voice and
 * submit views also get debounced click listeners that call codeLogin, voiceLogin and
 * loginWithCode, and unbind clears the fields.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.branonex.coach.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_phone, "field 'loginPhone'");
    target.loginPhone = finder.castView(view, R.id.login_phone, "field 'loginPhone'");
    view = finder.findRequiredView(source, R.id.login_code, "field 'loginCode'");
    target.loginCode = finder.castView(view, R.id.login_code, "field 'loginCode'");
    // This view is both stored as mTvSend and wired to codeLogin, so the description names the
    // field and the method for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.login_send, "field 'mTvSend' and method 'codeLogin'");
    target.mTvSend = finder.castView(view, R.id.login_send, "field 'mTvSend'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.codeLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.login_voice, "field 'mVoice' and method 'voiceLogin'");
    target.mVoice = finder.castView(view, R.id.login_voice, "field 'mVoice'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.voiceLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.login_submit, "field 'mBtSubmit' and method 'loginWithCode'");
    target.mBtSubmit = finder.castView(view, R.id.login_submit, "field 'mBtSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.loginWithCode();
        }
      });
  }

  /**
   * Clears only the fields; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.loginPhone = null;
    target.loginCode = null;
    target.mTvSend = null;
    target.mVoice = null;
    target.mBtSubmit = null;
  }
}
