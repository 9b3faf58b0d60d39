/*
 * Reads the phone and code from the start intent, takes the new password, and sends all three in
 * one resetPassword request whose reply goes to ResetPwdResultListener. The request is tagged with
 * the activity's request tag prefix.
 */
package cn.branonex.coach.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.utils.ToastUtils;

/**
 * Last step of the password reset: the new password, sent with the phone and the checked code.
 * ResetPwdResultListener closes the screen and broadcasts reset_pwd_success.
 */
public class ResetPwdActivity extends BaseActivity {
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_CAPTCHA = "captcha";

    /**
     * Both extras come from the caller; resetPasswd reads them back as they are, and a missing one
     * is passed on as null.
     */
    public static void start(Context context, String phone, String captcha) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_CAPTCHA, captcha);
        context.startActivity(intent);
    }

    EditText resetPwdPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);
        setTitle("设置新密码");
    }

    /**
     * Invoked through the binder's submit listener. Only an empty password is refused; there is no
     * length or format check and the text is not trimmed, so spaces count as a password.
     */
    void resetPasswd() {
        String password = resetPwdPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入新密码");
            return;
        }
        showLoading();
        CoachApi.addRequest(CoachApi.resetPassword(getIntent().getStringExtra(EXTRA_PHONE),
                getIntent().getStringExtra(EXTRA_CAPTCHA), password, new ResetPwdResultListener(this)),
                getRequestTagPrefix() + "reset password");
    }
}
