/*
 * Debounced click handler that calls the login screen's loginWithCode. The base class drops rapid
 * repeat taps, so a burst of taps triggers it once.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginWithCodeClickListener extends DebouncingOnClickListener {

    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginWithCodeClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.loginWithCode();
    }
}
