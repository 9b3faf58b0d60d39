/*
 * First registration page: it takes a phone number, SMS code and password. The send-code button
 * validates the number and requests an SMS code, and SendCodeListener starts a 60-second cooldown.
 * The next button validates the number and asks the server whether it is registered;
 * CheckPhoneListener then calls register(), whose RegisterListener logs in and hands the result to
 * RegisterActivity. The agreement link opens the service terms in WebActivity.
 */
package cn.branonex.coach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.prefs.UserPrefs;
import cn.branonex.coach.ui.WebActivity;
import cn.branonex.coach.utils.CLCountDownTimer;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.ValidationUtils;

import com.android.volley.extend.ObjectRequest;

public class RegisterPhoneFragment extends BaseVolleyFragment implements View.OnClickListener {

    EditText phoneInput;
    EditText codeInput;
    EditText passwordInput;
    Button sendCodeButton;
    Button nextButton;
    View agreementView;

    /**
     * Shared with SendCodeListener and CountDownListener, which save and reset the cooldown start
     * time in it.
     */
    UserPrefs prefs;

    /**
     * 验证码发送的 Timer
     */
    CLCountDownTimer countDownTimer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate, before the view exists, so the listeners can use it once a reply
        // arrives.
        prefs = PrefsFactory.getUserPrefs();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_one, container, false);

        // 记下控件
        phoneInput = (EditText) rootView.findViewById(R.id.register_phone);
        codeInput = (EditText) rootView.findViewById(R.id.register_code);
        passwordInput = (EditText) rootView.findViewById(R.id.register_password);
        sendCodeButton = (Button) rootView.findViewById(R.id.register_send_code);
        nextButton = (Button) rootView.findViewById(R.id.register_one_next);
        agreementView = rootView.findViewById(R.id.register_agreement);


        // 给按钮添加监听事件
        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        agreementView.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_send_code:
                onSendCodeClick();
                break;
            case R.id.register_one_next:
                onNextClick();
                break;
            case R.id.register_agreement:
                showAgreement();
                break;
        }
    }

    /**
     * 点击了下一步按钮
     */
    private void onNextClick() {
        String phone = phoneInput.getText().toString();
        // Only the phone is validated locally; code and password are sent as typed when
        // CheckPhoneListener calls register.
        if (validatePhone(phone)) {
            checkPhoneRegistered(phone);
        }
    }

    /**
     * 点击了发送验证码按钮
     */
    private void onSendCodeClick() {
        String phone = phoneInput.getText().toString();
        if (validatePhone(phone)) {
            requestVerifyCode(phone);
        }
    }

    /**
     * 验证手机号是否合法
     */
    boolean validatePhone(String phone) {
        boolean checkResult = false;
        // Empty input and a number ValidationUtils rejects each show their own toast and return
        // false.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号码");
        } else if (!ValidationUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast("手机号码格式不确定");
        } else {
            checkResult = true;
        }
        return checkResult;
    }

    /**
     * 检查手机号码是否已注册
     */
    public void checkPhoneRegistered(final String phone) {
        // Disabled so repeated taps do not send several checks; CheckPhoneListener re-enables it
        // on any reply or error.
        nextButton.setEnabled(false);
        ObjectRequest request = CoachApi.checkPhoneRegistered(phone, new CheckPhoneListener(this, phone));
        CoachApi.addRequest(request, "check phone " + phone);
    }

    /**
     * 请求验证码接口
     */
    private void requestVerifyCode(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // A null request from sendSmsCaptchaWithTimer is not queued.
        ObjectRequest request = CoachApi.sendSmsCaptchaWithTimer(phone, false, new SendCodeListener(this));
        if (request != null) {
            CoachApi.addRequest(request, "get verify code " + phone);
        }
    }


    private void showAgreement() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("title", "服务协议");
        intent.putExtra("url", getString(R.string.html_fwxy_url));
        intent.putExtra("extra_show_share", false);
        startActivity(intent);
    }

    /**
     * The name comes from CheckPhoneListener as 教练 plus the phone from index 7 on, e.g.
     * 12345678901 gives 教练8901.
     */
    final void register(final String name, final String password, final String phone, final String code) {
        // The button stays disabled until RegisterListener gets a reply; the dialog opened below
        // is closed by RegisterListener on failure or by LoginListener after the login.
        nextButton.setEnabled(false);
        ObjectRequest request = CoachApi.register(name, password, phone, code, new RegisterListener(this, phone, password));
        CoachApi.addRequest(request, "register " + name + ", " + phone);
        showLoadingDialog();
    }


}
