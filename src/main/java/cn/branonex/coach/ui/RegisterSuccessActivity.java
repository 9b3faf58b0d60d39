package cn.branonex.coach.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown once the coach information is submitted: the account waits for review, and the coach logs
 * in from here.
 */
public class RegisterSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView message = new TextView(this);
        message.setText("注册成功，资料审核中");
        message.setGravity(Gravity.CENTER);
        Button login = new Button(this);
        login.setText("去登录");
        login.setOnClickListener(this);
        root.addView(message);
        root.addView(login);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
