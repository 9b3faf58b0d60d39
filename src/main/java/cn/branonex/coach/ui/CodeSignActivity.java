/*
 * Takes a student's sign-up code and sends it one of two ways, depending on whether an Order came
 * in the launch intent: straight to signWithCode for that order, or to queryByCode, whose callback
 * is given the typed code. Loading is shown before either request goes out. A RESULT_OK coming
 * back under REQUEST_CONFIRM closes this screen as well.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.Order;
import cn.branonex.coach.utils.ToastUtils;

import com.android.volley.extend.CachePolicy;

/**
 * Signs a student up with the code the student shows. With an order the code is sent for that
 * order at once; without one the code is looked up first and confirmed on CodeSignConfirmActivity.
 */
public class CodeSignActivity extends BaseActivity {

    /**
     * Request code the confirm screen is expected to come back with; onActivityResult acts only on
     * this value together with RESULT_OK.
     */
    static final int REQUEST_CONFIRM = 12;

    @Bind(R.id.code_sign_info) TextView infoView;
    @Bind(R.id.code_sign_input) EditText codeInput;

    /**
     * Null when launched without an order; this null decides which request verifyCode sends.
     */
    Order order;

    /**
     * order may be null; onCreate then reads the extra back as null.
     */
    public static void launch(Activity activity, Order order) {
        Intent intent = new Intent(activity, CodeSignActivity.class);
        intent.putExtra("order", order);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_sign);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        setTitleVisible(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("报名码");

        order = getIntent().getParcelableExtra("order");
        // Both the order and its requirement must be present for the student line, e.g. the name
        // and cert name filled into the format; otherwise the line is hidden rather than left
        // blank.
        if (order != null && order.getRequirement() != null) {
            infoView.setText(String.format("学员%s %s", order.getRequirement().getName(), order.getRequirement().getCertName()));
            infoView.setVisibility(View.VISIBLE);
        } else {
            infoView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.code_sign_submit)
    void verifyCode() {
        // Trimmed, so input made only of spaces counts as empty and no request is sent.
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastWithView("请输入报名码");
            return;
        }
        showLoading();
        if (order != null) {
            // The tag carries the order id, so it differs for each order.
            CoachApi.addRequest(CoachApi.signWithCode(order.getId(), code, new SignCodeCallback(this)), "sign with code " + order.getId());
        } else {
            // The typed code travels with the callback because the lookup's answer is handled
            // there.
            CoachApi.addRequest(CoachApi.queryByCode(code, CachePolicy.NETWORK_ONLY, new CodeVerifyCallback(this, code)), "query by code");
        }
    }

    @OnClick(R.id.code_sign_help)
    void onCodeHelpClicked() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.code_sign_help)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The confirm screen has signed the student up.
        if (requestCode == REQUEST_CONFIRM && resultCode == RESULT_OK) {
            finish();
        }
    }
}
