/*
 * Binds the code field and the resend and voice links of ResetPwdCodeActivity. Both links are kept
 * as fields because the activity disables the resend link during the countdown, and each gets its
 * own listener that calls onCodeClick with the clicked view. The next button calls checkCode
 * through a debouncing listener, and unbind nulls the three fields.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.branonex.coach.R;

public class ResetPwdCodeActivity$$ViewBinder<T extends ResetPwdCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reset_pwd_code, "field 'resetPwdCode'");
    target.resetPwdCode = finder.castView(view, R.id.reset_pwd_code, "field 'resetPwdCode'");
    // One onCodeClick serves both links and tells them apart by view id, so these ids must stay in
    // step with the check made there.
    view = finder.findRequiredView(source, R.id.reset_pwd_code_resend, "field 'resetPwdCodeResend' and method 'onCodeClick'");
    target.resetPwdCodeResend = finder.castView(view, R.id.reset_pwd_code_resend, "field 'resetPwdCodeResend'");
    view.setOnClickListener(new ResetPwdCodeResendClickListener(this, target));
    view = finder.findRequiredView(source, R.id.reset_pwd_code_voice, "field 'resetPwdCodeVoice' and method 'onCodeClick'");
    target.resetPwdCodeVoice = finder.castView(view, R.id.reset_pwd_code_voice, "field 'resetPwdCodeVoice'");
    view.setOnClickListener(new ResetPwdCodeVoiceClickListener(this, target));
    view = finder.findRequiredView(source, R.id.reset_pwd_code_next, "method 'checkCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkCode();
      }
    });
  }

  @Override public void unbind(T target) {
    target.resetPwdCode = null;
    target.resetPwdCodeResend = null;
    target.resetPwdCodeVoice = null;
  }
}
