/*
 * Shows the success layout, with Butter Knife wiring its one button to login.
 */
package cn.branonex.coach.ui;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.R;

/**
 * Shown once the coach information is submitted: the account waits for review, and the coach logs
 * in from here.
 */
public class RegisterSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.register_success_login)
    void login() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finished after starting login, so Back from LoginActivity does not return here.
        finish();
    }
}
