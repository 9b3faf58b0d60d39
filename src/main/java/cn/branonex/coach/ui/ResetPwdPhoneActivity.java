/*
 * Reads a phone number, checks it and asks for an SMS code; the reply goes to
 * ResetPwdPhoneListener along with the number. The field can be prefilled from the start intent.
 * Like the code screen, it closes on the reset_pwd_success local broadcast, so both earlier reset
 * screens go away once the password is set.
 */
package cn.branonex.coach.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.ValidationUtils;

/**
 * First step of the password reset: the phone number. A code is sent to it by SMS, then
 * ResetPwdPhoneListener opens the code screen.
 */
public class ResetPwdPhoneActivity extends BaseActivity {
    public static final String EXTRA_PHONE = "phone";

    /**
     * @param phone prefilled number, or null to let the user type it
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, ResetPwdPhoneActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        context.startActivity(intent);
    }

    /**
     * Looked up by id in onCreate rather than bound by annotation.
     */
    EditText phoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_phone);
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);
        setTitle("修改密码");

        phoneView = (EditText) findViewById(R.id.reset_pwd_phone);
        String phone = getIntent().getStringExtra(EXTRA_PHONE);
        // A null extra and an empty one both leave the field blank.
        if (!TextUtils.isEmpty(phone)) {
            phoneView.setText(phone);
        }
        findViewById(R.id.reset_pwd_phone_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
    }

    void sendCode() {
        // Trimmed before checking and sending, so leading or trailing spaces never reach
        // ValidationUtils or the server.
        String phone = phoneView.getText().toString().trim();
        // Checks run in order, empty first and format second, so an empty field shows the empty
        // message rather than the format one.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号码");
        } else if (!ValidationUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast("手机号码格式不对");
        } else {
            showLoading();
            // false asks for an SMS code; a voice code can only be requested on the next screen.
            CoachApi.addRequest(CoachApi.sendSmsCaptcha(phone, false, new ResetPwdPhoneListener(this, phone)),
                    getRequestTagPrefix() + "send reset code");
        }
    }

    @Override
    protected boolean shouldRegisterReceiver(IntentFilter filter) {
        filter.addAction("cn.branonex.coach.reset_pwd_success");
        return true;
    }

    @Override
    protected void onLocalBroadcast(Intent intent) {
        if ("cn.branonex.coach.reset_pwd_success".equals(intent.getAction())) {
            finish();
        }
    }
}
