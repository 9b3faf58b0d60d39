/*
 * Confirmation screen shown after a withdrawal. It is opened through start with a message, which
 * is displayed under the fixed title 提现成功. Tapping the back view finishes it.
 */
package cn.branonex.coach.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.R;

/**
 * 描述：提现结果页处理
 */
public class CashoutResultActivity extends BaseActivity {

    static final String EXTRA_MESSAGE = "message";

    public static void start(Context ctx, String message) {
        Intent i = new Intent(ctx, CashoutResultActivity.class);
        i.putExtra(EXTRA_MESSAGE, message);
        ctx.startActivity(i);
    }

    @Bind(R.id.cashout_success_msg)
    TextView cashoutSuccessMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashout_result);
        ButterKnife.bind(this);

        setupTranslucentStatusBar();
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);
        setTitle("提现成功");

        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        // If the extra is missing, message is null and the TextView shows empty text.
        cashoutSuccessMsg.setText(message);
    }

    @OnClick(R.id.cashout_success_back)
    void onBackClick() {
        finish();
    }
}
