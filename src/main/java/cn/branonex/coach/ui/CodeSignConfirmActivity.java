/*
 * Shows the student and sign-up code that a lookup found, then sends signWithCode for that order
 * with the same code when submit is pressed. Order and code arrive in the intent built by
 * launchForResult. Loading is shown before the request goes out, and ConfirmVerifyCallback
 * receives the answer.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.Order;
import cn.branonex.coach.model.Requirement;

/**
 * Shows the order found for a sign-up code and signs the student up when confirmed. signCode is
 * the code that was looked up.
 */
public class CodeSignConfirmActivity extends BaseActivity {

    @Bind(R.id.code_confirm_name) TextView nameView;
    @Bind(R.id.code_confirm_info) TextView infoView;

    Order order;
    /**
     * Read from the "info" extra; launchForResult writes the code under that key, so the two must
     * stay in step.
     */
    String signCode;

    public static void launchForResult(Activity activity, Order order, String signCode, int requestCode) {
        Intent intent = new Intent(activity, CodeSignConfirmActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("info", signCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_sign_confirm);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        setTitleVisible(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("确认报名");

        order = getIntent().getParcelableExtra("order");
        signCode = getIntent().getStringExtra("info");
        // A null order and an order without a requirement both take the else branch and show only
        // the code; nameView then keeps whatever the layout gave it.
        Requirement requirement = order == null ? null : order.getRequirement();
        if (requirement != null) {
            nameView.setText(requirement.getName());
            // E.g. the cert name, two spaces and the phone, then the code on a second line.
            infoView.setText(String.format("%s  %s\n报名码 %s", requirement.getCertName(), requirement.getTel(), signCode));
        } else {
            infoView.setText(String.format("报名码 %s", signCode));
        }
    }

    @OnClick(R.id.code_confirm_submit)
    void verifyCode() {
        // Without an order there is nothing to sign against, so the click does nothing and no
        // loading is shown.
        if (order == null) {
            return;
        }
        showLoading();
        CoachApi.addRequest(CoachApi.signWithCode(order.getId(), signCode, new ConfirmVerifyCallback(this)), "sign with code " + order.getId());
    }
}
